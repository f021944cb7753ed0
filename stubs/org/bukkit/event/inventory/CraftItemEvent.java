// Stand-in for the Bukkit craft event.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Unlike Bukkit's, this class holds no inventory view, only the recipe and the player.
 */
public class CraftItemEvent {

    private final ShapedRecipe recipe;
    private final Player whoClicked;

    public CraftItemEvent(ShapedRecipe recipe, Player whoClicked) { this.recipe = recipe; this.whoClicked = whoClicked; }
    public ShapedRecipe getRecipe() { return recipe; }
    public Player getWhoClicked() { return whoClicked; }
}
