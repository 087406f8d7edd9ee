/*
 * Lets an admin delete another player's home: AdminHomesCommand checks the permission and resolves
 * the owner, and a new DelHomeCommand does the deletion.
 */
package ru.syvovel.sethome.commands;

import java.util.UUID;

import org.bukkit.command.CommandSender;

import ru.syvovel.sethome.SetHomePlugin;

public class AdminDelHomeCommand extends AdminHomesCommand {

    public AdminDelHomeCommand(SetHomePlugin plugin) {
        super(plugin);
    }

    @Override
    protected boolean run(CommandSender sender, UUID owner, String[] args) {
        return new DelHomeCommand(plugin).run(sender, owner, args);
    }
}
