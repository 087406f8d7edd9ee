/*
 * Lists any player's homes for senders with sethomesjsl.admin and is the base of the admin
 * commands, which override run. onCommand checks the permission and takes the first argument as a
 * player name, which may belong to an offline player. It then calls run with that player's UUID
 * and the remaining arguments.
 */
package ru.syvovel.sethome.commands;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.entity.Player;

import ru.syvovel.sethome.SetHomePlugin;

public class AdminHomesCommand extends HomesCommand {

    public AdminHomesCommand(SetHomePlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("sethomesjsl.admin")) {
            sender.sendMessage(plugin.getMessage("no-permission"));
            return true;
        }
        // No player name returns false, so the usage is shown.
        return args.length > 0 && run(sender, Bukkit.getOfflinePlayer(args[0]).getUniqueId(),
                Arrays.copyOfRange(args, 1, args.length));
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            return matching(Bukkit.getOnlinePlayers().stream().map(Player::getName).toList(), args[0]);
        }
        return args.length == 2 && sender.hasPermission("sethomesjsl.admin") ? matching(
                plugin.getHomeManager().getHomes(Bukkit.getOfflinePlayer(args[0]).getUniqueId()), args[1]) : List.of();
    }
}
