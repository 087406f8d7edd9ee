/*
 * Holds all homes in one in-memory YAML tree tied to homes.yml in the plugin's data folder, with
 * each home under its owner's UUID, then its name, and keyed by world, x, y, z, yaw and pitch.
 * loadHomes must run first, since the tree is null until then. Changes reach the file only through
 * saveHomes.
 */
package ru.syvovel.sethome.managers;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

import ru.syvovel.sethome.SetHomePlugin;

public class HomeManager {

    private final File file;
    private YamlConfiguration homes;

    public HomeManager(SetHomePlugin plugin) {
        file = new File(plugin.getDataFolder(), "homes.yml");
    }

    public void loadHomes() {
        homes = YamlConfiguration.loadConfiguration(file);
    }

    public void saveHomes() {
        try {
            homes.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setHome(UUID owner, String name, Location loc) {
        String path = owner + "." + name + ".";
        homes.set(path + "world", loc.getWorld().getName());
        homes.set(path + "x", loc.getX());
        homes.set(path + "y", loc.getY());
        homes.set(path + "z", loc.getZ());
        homes.set(path + "yaw", loc.getYaw());
        homes.set(path + "pitch", loc.getPitch());
    }

    public Location getHome(UUID owner, String name) {
        ConfigurationSection home = homes.getConfigurationSection(owner + "." + name);
        // A world that is not loaded gives null from Bukkit.getWorld, so the Location has no
        // world; missing numbers read as 0.
        return home == null ? null : new Location(Bukkit.getWorld(home.getString("world")), home.getDouble("x"),
                home.getDouble("y"), home.getDouble("z"),
                (float) home.getDouble("yaw"), (float) home.getDouble("pitch"));
    }

    public boolean deleteHome(UUID owner, String name) {
        // Checking first is what lets the result tell a removed home from one that never existed.
        if (!getHomes(owner).contains(name))
            return false;
        homes.set(owner + "." + name, null);
        return true;
    }

    public Set<String> getHomes(UUID owner) {
        ConfigurationSection section = homes.getConfigurationSection(owner.toString());
        return section == null ? Set.of() : section.getKeys(false);
    }
}
