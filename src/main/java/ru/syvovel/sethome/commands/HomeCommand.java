/*
 * Starts a teleport to one of the owner's homes, named by the first argument or "home" by default.
 * The sender must be a player, the home must exist and the teleport cooldown must be over, checked
 * in that order, and each failed check sends its own message. Only when all three pass does the
 * cooldown manager schedule the teleport.
 */
package ru.syvovel.sethome.commands;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.syvovel.sethome.SetHomePlugin;

public class HomeCommand extends HomesCommand {

    public HomeCommand(SetHomePlugin plugin) {
        super(plugin);
    }

    @Override
    protected boolean run(CommandSender sender, UUID owner, String[] args) {
        String name = args.length > 0 ? args[0] : "home";
        Location home = plugin.getHomeManager().getHome(owner, name);
        if (!(sender instanceof Player player)) {
            sender.sendMessage(plugin.getMessage("players-only"));
        } else if (home == null) {
            player.sendMessage(plugin.getMessage("home-not-found", "%name%", name));
        } else if (plugin.getCooldownManager().isOnCooldown(player)) {
            player.sendMessage(plugin.getMessage("cooldown",
                    "%seconds%", String.valueOf(plugin.getCooldownManager().getRemainingCooldown(player))));
        } else {
            plugin.getCooldownManager().scheduleTeleport(player, home, name);
        }
        return true;
    }
}
