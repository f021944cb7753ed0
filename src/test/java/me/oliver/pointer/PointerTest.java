/*
 * Tests the plug-in that plugin.yml names by driving it through the stub server, with two online
 * players, Alice and Bob. Before each test the server reloads, which enables the plug-in again and
 * clears the static target. The tests check the pointer recipe and its hidden id, the settarget
 * command, crafting announcements, counting down uses, pointers kept through death, and the hide
 * and reveal round trip. Each test reads results back from recorded messages, inventory slots and
 * the newest recipe's result.
 */
package me.oliver.pointer;

import static org.junit.Assert.*;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.*;

public class PointerTest {

    private Command settarget;
    /**
     * JUnit 4 creates a new test instance for each test, so every test starts with fresh players
     * and empty message lists.
     */
    private Player alice = new Player("Alice");
    private Player bob = new Player("Bob");

    @Before
    public void load() throws Exception {
        settarget = Bukkit.load().getCommand("settarget");
        // The target is static, so without this reset it would carry over from one test to the
        // next.
        PointerEvent.target = null;
        Bukkit.players.addAll(Arrays.asList(alice, bob));
    }

    /**
     * Takes the last recipe, because crafting is expected to add a newer one that carries the
     * current id, as the crafting test checks.
     */
    private ItemStack newestPointer() { return Bukkit.recipes.get(Bukkit.recipes.size() - 1).getResult(); }
    private String lore(ItemStack item, int line) { return item.getItemMeta().getLore().get(line); }

    /**
     * Gives an item that has meta but no name or lore, which the listeners must treat as an
     * ordinary item.
     */
    private ItemStack unnamed(Material type) {
        ItemStack item = new ItemStack(type, 1);
        item.setItemMeta(item.getItemMeta());
        return item;
    }

    /**
     * Clicks with whatever is in slot 0 and reports whether the listener cancelled the click.
     */
    private boolean use() throws Exception {
        PlayerInteractEvent click = new PlayerInteractEvent(alice, alice.getItem(0));
        Bukkit.callEvent(click);
        return click.isCancelled();
    }

    @Test
    public void enableAddsThePointerRecipe() {
        assertTrue(Bukkit.recipes.get(0).toString().startsWith("*G*/GCG/*G* G=GOLD_INGOT C=COMPASS -> COMPASS \"Target Pointer\" [Uses: 10, "));
        UUID.fromString(PointerEvent.revealText(lore(newestPointer(), 1)));
    }

    @Test
    public void settargetPicksAnyOnlinePlayerAndRefusesTheConsole() {
        assertFalse(settarget.execute(Bukkit.console, "settarget", null));
        assertEquals("[It's necessary that a player executes this command.]", Bukkit.console.messages.toString());
        Set<Player> picked = new HashSet<>();
        // If the pick between two players is fair, the chance of never picking one of them in 100
        // tries is 2^-99.
        for(int i = 0; i < 100; i++) {
            assertTrue(settarget.execute(alice, "settarget", null));
            picked.add(PointerEvent.target);
        }
        assertEquals(2, picked.size());
        assertTrue(PointerEvent.target.messages.contains("[ACTION_BAR] YOU ARE THE TARGET"));
        assertTrue(bob.messages.contains("§4" + PointerEvent.target.getName() + " is the target! §r"));
    }

    @Test
    public void craftingAnnouncesAndRenewsTheHiddenId() throws Exception {
        String id = lore(newestPointer(), 1);
        // The first craft is not the pointer recipe and must not announce anything.
        Bukkit.callEvent(new CraftItemEvent(new ShapedRecipe(unnamed(Material.GOLD_INGOT)), alice));
        Bukkit.callEvent(new CraftItemEvent(Bukkit.recipes.get(0), alice));
        assertTrue(bob.messages.contains("§eAlice finished the Target Pointer! Be aware. §r"));
        assertNotEquals(id, lore(newestPointer(), 1));
    }

    @Test
    public void usingThePointerCountsDownThenRemovesIt() throws Exception {
        // A plain compass must be ignored, so Alice's only message should be the one checked
        // below.
        Bukkit.callEvent(new PlayerInteractEvent(alice, unnamed(Material.COMPASS)));
        alice.addItem(newestPointer());
        use();
        assertEquals("[A target has not been set yet.]", alice.messages.toString());
        PointerEvent.target = bob;
        // A pointer has 10 uses, so the lore counts down from 9 to 0, and the 11th click is
        // cancelled and removes the item.
        for(int uses = 9; uses >= 0; uses--) {
            assertFalse(use());
            assertEquals("Uses: " + uses, lore(alice.getItem(0), 0));
        }
        // Bob is at index 1, so his location is (100, 64, 0).
        assertEquals(bob.getLocation(), alice.getCompassTarget());
        assertTrue(use());
        assertNull(alice.getItem(0));
    }

    @Test
    public void pointersSurviveDeathAndComeBackOnce() throws Exception {
        ItemStack pointer = newestPointer();
        ItemStack gold = unnamed(Material.GOLD_INGOT);
        // The drops list must be mutable, because the listener removes the pointer from it.
        PlayerDeathEvent death = new PlayerDeathEvent(alice, new ArrayList<>(Arrays.asList(pointer, gold)));
        Bukkit.callEvent(death);
        assertEquals(Arrays.asList(gold), death.getDrops());
        Bukkit.callEvent(new PlayerRespawnEvent(alice));
        // The second respawn must not return the pointer again, so slot 1 stays empty.
        Bukkit.callEvent(new PlayerRespawnEvent(alice));
        assertSame(pointer, alice.getItem(0));
        assertNull(alice.getItem(1));
    }

    @Test
    public void hiddenTextReadsBack() {
        // The é checks that text outside ASCII survives the round trip.
        String text = "Target Pointer é";
        assertEquals(text, PointerEvent.revealText(PointerEvent.hideText(text)));
    }
}
