/*
 * Creates the listener and the command handler on enable; each registers itself with the server.
 */
package me.oliver.pointer;

import org.bukkit.plugin.java.JavaPlugin;

public class PointerMain extends JavaPlugin {

    public void onEnable() {
        new PointerEvent(this);
        new PointerCms(this);
    }

    public void onDisable() {

    }

}
