/*
 * Deletes the owner's home named by the first argument and tells the sender whether it was deleted
 * or not found; with no name it returns false, so the usage is shown.
 */
package ru.syvovel.sethome.commands;

import java.util.UUID;

import org.bukkit.command.CommandSender;

import ru.syvovel.sethome.SetHomePlugin;

public class DelHomeCommand extends HomesCommand {

    public DelHomeCommand(SetHomePlugin plugin) {
        super(plugin);
    }

    @Override
    protected boolean run(CommandSender sender, UUID owner, String[] args) {
        if (args.length == 0) {
            return false;
        }
        boolean deleted = plugin.getHomeManager().deleteHome(owner, args[0]);
        sender.sendMessage(plugin.getMessage(deleted ? "home-deleted" : "home-not-found", "%name%", args[0]));
        return true;
    }
}
