/*
 * Loads lang.yml from the data folder, copying the bundled one there first if none exists, and
 * returns its messages passed through SetHomePlugin.colorize with placeholders replaced.
 */
package ru.syvovel.sethome.managers;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

import ru.syvovel.sethome.SetHomePlugin;

public class LangManager {

    private final SetHomePlugin plugin;
    private YamlConfiguration lang;

    public LangManager(SetHomePlugin plugin) {
        this.plugin = plugin;
    }

    public void load() {
        plugin.saveResource("lang.yml", false);
        lang = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "lang.yml"));
    }

    public String getPrefix() {
        return get("prefix");
    }

    public String get(String key, String... replacements) {
        String text = SetHomePlugin.colorize(lang.getString(key));
        // Arguments go in placeholder, value pairs, and an odd last one is skipped: "%name%", "a"
        // turns "Home %name%" into "Home a".
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        return text;
    }
}
