// Stand-in for Essentials: kits.yml, written from the bundled default when absent.
package com.earth2me.essentials;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class Kits {

    private final YamlConfiguration config;

    public Kits(Essentials ess) {
        File file = new File(ess.getDataFolder(), "kits.yml");
        if (!file.exists()) {
            ess.getDataFolder().mkdirs();
            try (InputStream in = Kits.class.getResourceAsStream("/kits.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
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
