// Stand-in for a Bukkit command sender: prints and keeps each message.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

    private final String name;
    public final List<String> messages = new ArrayList<>();

    public CommandSender(String name) { this.name = name; }
    public String getName() { return name; }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }
}
