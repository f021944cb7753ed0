// Stand-in for the Bukkit plug-in base class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public class JavaPlugin {

    public Command getCommand(String name) { return Bukkit.commands.get(name); }
    public Bukkit getServer() { return new Bukkit(); }
    public void onEnable() {}
}
