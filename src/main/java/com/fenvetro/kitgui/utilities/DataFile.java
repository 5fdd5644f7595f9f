package com.fenvetro.kitgui.utilities;

import com.fenvetro.kitgui.KitGUI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file in the plugin's data folder. An absent file reads as empty and is created on save().
 */
public class DataFile extends YamlConfiguration {

    private final File file;

    public DataFile(KitGUI plugin, String name) {
        this.file = new File(plugin.getDataFolder(), name);
        reload();
    }

    public void reload() {
        try {
            load(file);
        } catch (FileNotFoundException ignored) {
            // Nothing saved yet.
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
