// Stand-in for the Minecraft server: loads the plug-in, then plays one console line an action.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    public static final List<Player> players = new ArrayList<>();
    public static final List<ShapedRecipe> recipes = new ArrayList<>();
    public static final Map<String, Command> commands = new HashMap<>();
    public static final CommandSender console = new CommandSender("console");
    private static final List<Listener> listeners = new ArrayList<>();

    public static List<Player> getOnlinePlayers() { return players; }
    public Bukkit getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public static void broadcastMessage(String message) { players.forEach(player -> player.sendMessage(message)); }

    public void addRecipe(ShapedRecipe recipe) {
        recipes.add(recipe);
        System.out.println("[server] recipe added: " + recipe);
    }

    /**
     * Matching handlers run in registration order, and an exception from one stops the whole call.
     * Bukkit instead orders handlers by priority, honours ignoreCancelled, and logs a failing
     * handler before moving on to the next.
     */
    public static void callEvent(Object event) throws Exception {
        for(Listener listener : listeners) {
            for(Method method : listener.getClass().getMethods()) {
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    // Starts afresh and enables the plug-in that plugin.yml names.
    public static JavaPlugin load() throws Exception {
        players.clear();
        recipes.clear();
        listeners.clear();
        commands.clear();
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        for(Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            commands.put((String) name, new Command((String) name));
        }
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        load();
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine()) {
            try {
                run(in.nextLine().trim().split(" +"));
            } catch (Exception e) {
                System.out.println("[server] failed: " + e);
            }
        }
    }

    private static void run(String[] words) throws Exception {
        Player player = players.stream().filter(online -> online.getName().equals(words[1])).findFirst().orElse(null);
        switch(words[0]) {
            case "join":
                players.add(new Player(words[1]));
                break;
            case "cmd":
                System.out.println("[server] returned " + commands.get(words[2]).execute(player == null ? console : player, words[2], new String[0]));
                break;
            case "give":
                player.addItem(new ItemStack(Material.valueOf(words[2]), 1));
                break;
            case "craft":
                ShapedRecipe recipe = recipes.get(recipes.size() - 1);
                callEvent(new CraftItemEvent(recipe, player));
                player.addItem(recipe.getResult());
                break;
            case "use":
                PlayerInteractEvent click = new PlayerInteractEvent(player, player.slots[Integer.parseInt(words[2])]);
                callEvent(click);
                System.out.println("[server] cancelled: " + click.isCancelled());
                break;
            case "die":
                List<ItemStack> drops = new ArrayList<>(Arrays.asList(player.slots));
                drops.removeIf(Objects::isNull);
                Arrays.fill(player.slots, null);
                callEvent(new PlayerDeathEvent(player, drops));
                System.out.println("[server] drops: " + drops);
                break;
            case "respawn":
                callEvent(new PlayerRespawnEvent(player));
                break;
            case "inv":
                for(int i = 0; i < player.slots.length; i++) {
                    if(player.slots[i] != null) {
                        System.out.println("[server] slot " + i + ": " + player.slots[i]);
                    }
                }
                System.out.println("[server] compass points at " + player.getCompassTarget());
        }
    }
}
