/*
 * Saves the player's current location as a named home, "home" by default, if the sethome cooldown
 * is over and the name is valid, then sets that cooldown.
 */
package ru.syvovel.sethome.commands;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.syvovel.sethome.SetHomePlugin;

public class SetHomeCommand extends HomesCommand {

    public SetHomeCommand(SetHomePlugin plugin) {
        super(plugin);
    }

    @Override
    protected boolean run(CommandSender sender, UUID owner, String[] args) {
        // The cast holds since HomesCommand.onCommand calls run only for players.
        Player player = (Player) sender;
        String name = args.length > 0 ? args[0] : "home";
        if (plugin.getCooldownManager().isOnSethomeCooldown(player)) {
            player.sendMessage(plugin.getMessage("sethome-cooldown",
                    "%seconds%", String.valueOf(plugin.getCooldownManager().getRemainingSethomeCooldown(player))));
        } else if (!name.matches("[\\p{L}\\p{Nd}_-]+")) {
            player.sendMessage(plugin.getMessage("invalid-name"));
        } else {
            plugin.getHomeManager().setHome(owner, name, player.getLocation());
            plugin.getCooldownManager().setSethomeCooldown(player);
            player.sendMessage(plugin.getMessage("home-set", "%name%", name));
        }
        return true;
    }
}
