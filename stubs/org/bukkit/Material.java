// Stand-in for the Bukkit item types.
package org.bukkit;

public enum Material { COMPASS, GOLD_INGOT }
