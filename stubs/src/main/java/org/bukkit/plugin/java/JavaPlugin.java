// Stand-in, not the real Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final ConfigurationSection description =
            new ConfigurationSection(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
    private final Map<String, Command> commands = new HashMap<>();
    private YamlConfiguration config;

    public void onEnable() {}
    public void onDisable() {}

    public File getDataFolder() { return new File("plugins", description.getString("name")); }
    public Logger getLogger() { return Logger.getLogger(description.getString("name")); }
    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public YamlConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        }
        return config;
    }

    /**
     * replace is ignored, so an existing file is kept even when Bukkit would overwrite it.
     */
    public void saveResource(String name, boolean replace) {
        File file = new File(getDataFolder(), name);
        try {
            getDataFolder().mkdirs();
            if (!file.exists()) {
                Files.copy(getClass().getResourceAsStream("/" + name), file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Command getCommand(String name) {
        // Unlisted names still get a Command, where Bukkit returns null.
        return commands.computeIfAbsent(name, key -> new Command(description.getString("commands." + key + ".usage")));
    }
}
