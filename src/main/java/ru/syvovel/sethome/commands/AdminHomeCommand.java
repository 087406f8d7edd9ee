/*
 * Sends an admin to a named home of another player through HomeCommand; with no home name it
 * returns false, so the usage is shown.
 */
package ru.syvovel.sethome.commands;

import java.util.UUID;

import org.bukkit.command.CommandSender;

import ru.syvovel.sethome.SetHomePlugin;

public class AdminHomeCommand extends AdminHomesCommand {

    public AdminHomeCommand(SetHomePlugin plugin) {
        super(plugin);
    }

    @Override
    protected boolean run(CommandSender sender, UUID owner, String[] args) {
        return args.length > 0 && new HomeCommand(plugin).run(sender, owner, args);
    }
}
