// Stand-in for a Bukkit shaped recipe.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ShapedRecipe {

    private final ItemStack result;
    private String shape;

    public ShapedRecipe(ItemStack result) { this.result = result.clone(); }
    public ItemStack getResult() { return result.clone(); }
    public void shape(String... rows) { shape = String.join("/", rows); }
    /**
     * Does not check that the key appears in the shape, which Bukkit does.
     */
    public void setIngredient(char key, Material ingredient) { shape += " " + key + "=" + ingredient; }
    public String toString() { return shape + " -> " + result; }
}
