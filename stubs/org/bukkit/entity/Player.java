// Stand-in for a Bukkit player, its inventory and spigot() part folded in.
package org.bukkit.entity;

import java.util.Arrays;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {

    public final ItemStack[] slots = new ItemStack[36];
    private String compassTarget;

    public Player(String name) { super(name); }
    public Player getInventory() { return this; }
    public Player spigot() { return this; }
    public String getLocation() { return "(" + 100 * Bukkit.players.indexOf(this) + ", 64, 0)"; }
    public String getCompassTarget() { return compassTarget; }
    public void setCompassTarget(String location) { compassTarget = location; }
    public int getSize() { return slots.length; }
    public ItemStack getItem(int slot) { return slots[slot]; }
    public void setItem(int slot, ItemStack item) { slots[slot] = item; }
    /**
     * Throws when all 36 slots are full. Bukkit's addItem fills matching stacks first and returns
     * whatever did not fit.
     */
    public void addItem(ItemStack item) { slots[Arrays.asList(slots).indexOf(null)] = item; }

    public void sendMessage(ChatMessageType type, BaseComponent... components) {
        sendMessage("[" + type + "] " + BaseComponent.toPlainText(components));
    }
}
