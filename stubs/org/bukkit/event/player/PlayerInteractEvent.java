// Stand-in for the Bukkit click event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent {

    private final Player player;
    private final ItemStack item;
    /**
     * This is a plain flag that starts false. Bukkit reads it from the block-use result, which
     * starts as denied when no block was clicked.
     */
    private boolean cancelled;

    public PlayerInteractEvent(Player player, ItemStack item) { this.player = player; this.item = item; }
    public Player getPlayer() { return player; }
    public ItemStack getItem() { return item; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
