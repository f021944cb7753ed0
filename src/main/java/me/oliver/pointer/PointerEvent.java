/*
 * Implements the Target Pointer compass: a registered recipe yields a compass with a uses counter
 * and a hidden random id. Right-clicking it spends one use and aims the player's compass at the
 * static target set by PointerCms, removing the item once no uses remain. On death, pointers are
 * moved from the drops into a per-player stash and returned on respawn.
 */
package me.oliver.pointer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.IntStream;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.libs.org.apache.commons.codec.DecoderException;
import org.bukkit.craftbukkit.libs.org.apache.commons.codec.binary.Hex;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class PointerEvent implements Listener {

    private PointerMain plugin;

    public PointerEvent(PointerMain plugin) {
        this.plugin=plugin;
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
        // Runs after plugin is assigned, because createCompassCraft registers the recipe through
        // it.
        createCompassCraft();
    }

    public static Player target = null;

    /**
     * Pointers taken from a dead player's drops, held until that player respawns; keyed by the
     * Player object.
     */
    private static HashMap<Player, List<ItemStack>> crafted = new HashMap<Player, List<ItemStack>>();

    /**
     * Result item of the most recently registered recipe; replaced by each createCompass call.
     */
    public static ItemStack targetpointer = null;

    @EventHandler
    public void ccomplete(CraftItemEvent e) {
        if("Target Pointer".equalsIgnoreCase(e.getRecipe().getResult().getItemMeta().getDisplayName())) {
            // Registers a new recipe whose result has a fresh hidden id, so the next pointer
            // crafted differs from this one.
            createCompassCraft();
            Bukkit.broadcastMessage("§e" + e.getWhoClicked().getName() + " finished the Target Pointer! Be aware. §r");
        }
    }

    @EventHandler
    public void death(PlayerDeathEvent e) {

        // Iterates over a copy because matching stacks are removed from the live drop list inside
        // the loop.
        List<ItemStack> cd = new ArrayList<ItemStack>(e.getDrops());
        for(ItemStack i : cd) {
            if(i!=null && i.hasItemMeta()) {
                if("Target Pointer".equalsIgnoreCase(i.getItemMeta().getDisplayName())) {
                    e.getDrops().remove(i);

                    if(crafted.containsKey(e.getEntity())) {
                        List<ItemStack> a = crafted.get(e.getEntity());
                        a.add(i);
                        crafted.put(e.getEntity(), a);
                    } else {
                        crafted.put(e.getEntity(), new ArrayList<ItemStack>(Arrays.asList(i)));
                    }
                }
            }
        }
    }

    @EventHandler
    public void respawn(PlayerRespawnEvent e) {
        if(crafted.containsKey(e.getPlayer())) {
            for(ItemStack i : crafted.get(e.getPlayer())) {
                e.getPlayer().getInventory().addItem(i);
            }
            // Clears the stash so a later respawn does not hand the same items back.
            crafted.remove(e.getPlayer());
        } else {
            return;
        }
    }

    @EventHandler
    public void compassclick(PlayerInteractEvent e) {
        if(e.getItem()!=null && e.getItem().getType().equals(Material.COMPASS) && e.getItem().hasItemMeta()) {
            if("Target Pointer".equalsIgnoreCase(e.getItem().getItemMeta().getDisplayName())) {

                if(target==null) {
                    e.getPlayer().sendMessage("A target has not been set yet.");
                    return;
                }
                // Works on a clone; only its updated lore is copied onto the held stack, and null
                // means no uses were left.
                ItemStack checkitem = damageCompass(e.getItem().clone());
                if(checkitem!=null)  {
                    e.getItem().setItemMeta(checkitem.getItemMeta());
                    e.getPlayer().setCompassTarget(target.getLocation());
                } else {
                    // Finds the first slot holding a stack equal to the exhausted pointer, clears
                    // it and cancels the interaction.
                    for(int i = 0;i < e.getPlayer().getInventory().getSize(); i++) {
                        if(e.getPlayer().getInventory().getItem(i)!=null && e.getItem().equals(e.getPlayer().getInventory().getItem(i))) {
                            e.setCancelled(true);
                            e.getPlayer().getInventory().setItem(i, null);
                            break;
                        }
                    }
                }
            }
        }
    }

    public void createCompass() {
        ItemStack compass = new ItemStack(Material.COMPASS, 1);
        ItemMeta itemMeta = compass.getItemMeta();
        itemMeta.setDisplayName("Target Pointer");
        // Second lore line is an invisible random id so every crafted compass is unique
        itemMeta.setLore(new ArrayList<String>(Arrays.asList("Uses: 10", hideText(UUID.randomUUID() + ""))));
        compass.setItemMeta(itemMeta);
        targetpointer=compass;
    }

    public void createCompassCraft() {
        createCompass();
        ShapedRecipe compasscraft = new ShapedRecipe(targetpointer);
        // Gold ingots sit on the four edge centres around a compass; the '*' corners are given no
        // ingredient.
        compasscraft.shape("*G*", "GCG", "*G*");
        compasscraft.setIngredient('G', Material.GOLD_INGOT);
        compasscraft.setIngredient('C', Material.COMPASS);
        plugin.getServer().addRecipe(compasscraft);
    }

    public ItemStack damageCompass(ItemStack i) {
        ItemMeta itemMeta = i.getItemMeta();

        String uses = itemMeta.getLore().get(0);
        // For lore "Uses: 10", splitting on the colon gives " 10", and stripping spaces parses to
        // 10.
        int usos = Integer.valueOf(uses.split(":")[1].replace(" ", ""));

        // A pointer at zero is not used again; any other count is lowered by one and written back,
        // with the hidden id kept as the second lore line.
        if(usos==0) {
            return null;
        } else {
            usos--;
        }

        itemMeta.setLore(new ArrayList<String>(Arrays.asList("Uses: " + usos, itemMeta.getLore().get(1))));
        i.setItemMeta(itemMeta);
        return i;
    }

    // Hex-encodes the text and prefixes every digit with a color code so it renders invisibly
    @Nonnull
    public static String hideText(@Nonnull String text) {
        Objects.requireNonNull(text, "text can not be null!");

        StringBuilder output = new StringBuilder();
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // For input "A", UTF-8 gives byte 0x41, hex "41", and the output is "§4§1".
        String hex = Hex.encodeHexString(bytes);
        for(char c : hex.toCharArray()) {
            output.append('§').append(c);
        }
        return output.toString();
    }

    @Nonnull
    public static String revealText(@Nonnull String text) {
        Objects.requireNonNull(text, "text can not be null!");
        if (text.isEmpty()) {
            return text;
        }
        char[] chars = text.toCharArray();
        // Each hidden character is a two-character pair, so the odd positions hold the hex digits;
        // with "§4§1", positions 1 and 3 give "41", which decodes back to "A".
        char[] hexChars = new char[chars.length / 2];
        IntStream.range(0, chars.length)
                .filter(value -> value % 2 != 0)
                .forEach(value -> hexChars[value / 2] = chars[value]);

        try {
            return new String(Hex.decodeHex(hexChars), StandardCharsets.UTF_8);
        } catch (DecoderException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Couldn't decode text", e);
        }
    }
}
