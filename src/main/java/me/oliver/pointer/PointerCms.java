/*
 * Handles the settarget command: a player sender picks a random online player, who is stored in
 * the static target field shared with PointerEvent, sees an action-bar notice, and is named in a
 * broadcast to everyone.
 */
package me.oliver.pointer;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PointerCms implements CommandExecutor {

    private PointerMain plugin;

    public PointerCms(PointerMain plugin){
        this.plugin=plugin;
        plugin.getCommand("settarget").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arg) {
        if(!(sender instanceof Player)) {
            sender.sendMessage("It's necessary that a player executes this command.");
            // Returning false makes Bukkit also show the command's usage message.
            return false;
        }

        if(cmd.getName().equalsIgnoreCase("settarget")) {
            Random ran = new Random();
            // Index in [0, online count); the loop below walks the online collection counting up
            // to it, so with three players and 2 drawn, the third player iterated becomes the
            // target.
            int randomnumber = ran.nextInt(Bukkit.getOnlinePlayers().size());

            int count = 0;

            for(Player random : Bukkit.getOnlinePlayers()) {
                if(count==randomnumber) {
                    PointerEvent.target=random;
                    random.spigot().sendMessage(ChatMessageType.ACTION_BAR,  new ComponentBuilder("YOU ARE THE TARGET").color(ChatColor.DARK_RED).create());
                    break;
                }  else {
                    count++;
                }
            }

            Bukkit.broadcastMessage("§4" + PointerEvent.target.getName() + " is the target! §r");
            return true;
        }
        return false;
    }
}
