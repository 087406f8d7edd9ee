/*
 * Bukkit plugin entry point: on enable it writes the default config if absent, loads language
 * strings, builds the home and cooldown managers, loads stored homes, and binds seven commands to
 * their executors and five of them to tab completers. Commands reach the managers through the
 * getters, and a static reference to the running instance is also kept. The language manager is
 * loaded before any command is registered because every getMessage call depends on it. On disable,
 * homes are saved back if the home manager was ever created.
 */
package ru.syvovel.sethome;

import org.bukkit.plugin.java.JavaPlugin;

import ru.syvovel.sethome.commands.AdminDelHomeCommand;
import ru.syvovel.sethome.commands.AdminHomeCommand;
import ru.syvovel.sethome.commands.AdminHomesCommand;
import ru.syvovel.sethome.commands.DelHomeCommand;
import ru.syvovel.sethome.commands.HomeCommand;
import ru.syvovel.sethome.commands.HomesCommand;
import ru.syvovel.sethome.commands.SetHomeCommand;
import ru.syvovel.sethome.managers.CooldownManager;
import ru.syvovel.sethome.managers.HomeManager;
import ru.syvovel.sethome.managers.LangManager;

/**
 * Home management plugin
 */
public class SetHomePlugin extends JavaPlugin {

    /**
     * Null until onEnable runs.
     */
    private static SetHomePlugin instance;
    private HomeManager homeManager;
    private CooldownManager cooldownManager;
    private LangManager langManager;

    @Override
    public void onEnable() {
        // Assigned first so getInstance already returns this plugin during the rest of setup.
        instance = this;

        // Save default config
        saveDefaultConfig();

        // Initialize language manager
        langManager = new LangManager(this);
        langManager.load();

        // Initialize managers
        homeManager = new HomeManager(this);
        cooldownManager = new CooldownManager(this);

        // Load homes data
        homeManager.loadHomes();

        // Register commands
        getCommand("sethome").setExecutor(new SetHomeCommand(this));
        // getCommand returns null for a name not declared in plugin.yml, so every name used here
        // must be declared there or this line throws a NullPointerException.
        getCommand("home").setExecutor(new HomeCommand(this));
        getCommand("delhome").setExecutor(new DelHomeCommand(this));
        getCommand("homes").setExecutor(new HomesCommand(this));

        // Register tab completers
        getCommand("home").setTabCompleter(new HomeCommand(this));
        // The home and delhome tab completers are new objects, separate from their executors,
        // whereas each admin command below shares one object for both roles.
        getCommand("delhome").setTabCompleter(new DelHomeCommand(this));

        // Register admin commands
        AdminHomesCommand adminHomesCmd = new AdminHomesCommand(this);
        getCommand("adminhomes").setExecutor(adminHomesCmd);
        getCommand("adminhomes").setTabCompleter(adminHomesCmd);

        AdminHomeCommand adminHomeCmd = new AdminHomeCommand(this);
        getCommand("adminhome").setExecutor(adminHomeCmd);
        getCommand("adminhome").setTabCompleter(adminHomeCmd);

        AdminDelHomeCommand adminDelHomeCmd = new AdminDelHomeCommand(this);
        getCommand("admindelhome").setExecutor(adminDelHomeCmd);
        getCommand("admindelhome").setTabCompleter(adminDelHomeCmd);

        getLogger().info("SetHomesJSL plugin enabled!");
    }

    @Override
    public void onDisable() {
        // The null check covers a disable after onEnable failed before homeManager was assigned.
        if (homeManager != null) {
            homeManager.saveHomes();
        }
        getLogger().info("SetHomesJSL plugin disabled.");
    }

    public static SetHomePlugin getInstance() {
        return instance;
    }

    public HomeManager getHomeManager() {
        return homeManager;
    }

    public CooldownManager getCooldownManager() {
        return cooldownManager;
    }

    public LangManager getLangManager() {
        return langManager;
    }

    /**
     * Get a message with prefix
     */
    public String getMessage(String key) {
        return langManager.getPrefix() + langManager.get(key);
    }

    /**
     * Get a message with prefix and replacements
     */
    public String getMessage(String key, String... replacements) {
        // Replacements pass straight to LangManager; callers supply alternating placeholder and
        // value pairs, for example "%name%", homeName.
        return langManager.getPrefix() + langManager.get(key, replacements);
    }

    /**
     * Helper method to colorize text
     */
    public static String colorize(String text) {
        // Every ampersand becomes the section sign used by Minecraft formatting codes, so "&aHi"
        // turns into "§aHi"; a literal ampersand cannot survive.
        return text.replace("&", "§");
    }
}
