/*
 * Lists the player's own homes and is the base of the other commands: onCommand admits only
 * players and calls run with the sender's own UUID, and subclasses override run to act on that
 * owner. Tab completion offers the player's home names for the first argument.
 */
package ru.syvovel.sethome.commands;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;

import ru.syvovel.sethome.SetHomePlugin;

public class HomesCommand implements CommandExecutor, TabCompleter {

    protected final SetHomePlugin plugin;

    public HomesCommand(SetHomePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) {
            return run(player, player.getUniqueId(), args);
        }
        sender.sendMessage(plugin.getMessage("players-only"));
        return true;
    }

    // Runs for the sender on the owner's homes; false shows the usage
    protected boolean run(CommandSender sender, UUID owner, String[] args) {
        Set<String> homes = plugin.getHomeManager().getHomes(owner);
        sender.sendMessage(homes.isEmpty() ? plugin.getMessage("no-homes")
                : plugin.getMessage("homes-list", "%homes%", String.join(", ", homes)));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return sender instanceof Player player && args.length == 1
                ? matching(plugin.getHomeManager().getHomes(player.getUniqueId()), args[0]) : List.of();
    }

    /**
     * Keeps the options that start with typed, case-sensitively and in the options' order; for a,
     * ab, b and typed "a" it gives a, ab, and an empty typed keeps all.
     */
    static List<String> matching(Collection<String> options, String typed) {
        return options.stream().filter(option -> option.startsWith(typed)).toList();
    }
}
