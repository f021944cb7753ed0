// Stand-in for the Bukkit death event.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this class extends no Event class.
 */
public class PlayerDeathEvent {

    private final Player entity;
    private final List<ItemStack> drops;

    public PlayerDeathEvent(Player entity, List<ItemStack> drops) { this.entity = entity; this.drops = drops; }
    public Player getEntity() { return entity; }
    public List<ItemStack> getDrops() { return drops; }
}
