// Stand-in, not the real Bukkit API.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    default void sendMessage(String message) { System.out.println("[" + getName() + "] " + message); }

    default boolean hasPermission(String permission) { return true; }
}
