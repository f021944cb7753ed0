// Stand-in for a Bukkit item stack; getItemMeta gives a copy.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    /**
     * The amount is dropped here, unlike Bukkit, which keeps it.
     */
    public ItemStack(Material type, int amount) { this.type = type; }
    public Material getType() { return type; }
    public boolean hasItemMeta() { return meta != null; }
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }
    public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }
    public String toString() { return type + (meta == null ? "" : " " + meta); }

    /**
     * Shares the meta object, unlike Bukkit's clone, which copies it.
     */
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, 1);
        copy.meta = meta;
        return copy;
    }
}
