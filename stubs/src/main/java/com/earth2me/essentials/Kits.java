// Stand-in for Essentials: kits.yml, written from the bundled default when absent.
package com.earth2me.essentials;

import java.io.File;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class Kits {

    private final YamlConfiguration config;

    public Kits(Essentials ess) {
        ess.saveResource("kits.yml");
        config = YamlConfiguration.loadConfiguration(new File(ess.getDataFolder(), "kits.yml"));
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    /** The kit's values, its name matched case-insensitively; null for no such kit. */
    public Map<String, Object> getKit(String name) {
        ConfigurationSection kits = config.getConfigurationSection("kits");
        String key = kits == null ? null : kits.getKeys(false).stream().filter(name::equalsIgnoreCase).findFirst().orElse(null);
        return key == null ? null : kits.getConfigurationSection(key).getValues(false);
    }
}
