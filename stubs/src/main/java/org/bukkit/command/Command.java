// Stand-in, not the real Bukkit API.
package org.bukkit.command;

import java.util.List;

public class Command {
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public Command(String usage) { this.usage = usage; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }

    public void execute(CommandSender sender, String label, String[] args) {
        // Usage is sent raw, without PluginCommand's permission check or <command> substitution.
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage);
        }
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return tabCompleter.onTabComplete(sender, this, alias, args);
    }
}
