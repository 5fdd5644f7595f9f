/*
 * Boots the kit menu plugin: it requires an enabled Essentials instance, then creates the config
 * and language files, loads settings and the kit list, and registers listeners and metrics only if
 * loading kits did not disable the plugin. The order matters: Settings must exist before
 * KitManager.load reads hidden kits from it, and Language.init needs the language file created in
 * setupFiles. reloadData re-reads both files and rebuilds the kits, while onDisable closes open
 * menus and cancels the refresh tasks.
 */
package com.fenvetro.kitgui;

import com.earth2me.essentials.Essentials;
import com.fenvetro.kitgui.language.Language;
import com.fenvetro.kitgui.listeners.CommandListener;
import com.fenvetro.kitgui.listeners.MenuListener;
import com.fenvetro.kitgui.objects.KitManager;
import com.fenvetro.kitgui.utilities.DataFile;
import com.fenvetro.kitgui.utilities.Settings;
import com.fenvetro.kitgui.utilities.menu.MenuBuilder;
import com.fenvetro.kitgui.utilities.metrics.Metrics;

import java.util.Arrays;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class KitGUI extends JavaPlugin {

    private Essentials essentials;
    private KitManager kitManager;
    private Settings settings;
    private DataFile config;
    private DataFile language;

    @Override
    public void onEnable() {
        // Without Essentials nothing else can work, so the plugin disables itself and returns
        // before touching any files.
        if (!setupEssentials()) {
            getLogger().severe("Disabling due to no Essentials dependency found!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        setupFiles();

        settings = new Settings(this);
        kitManager = new KitManager(this);
        kitManager.load();
        // load disables the plugin itself when the Essentials kits section is missing or a kit
        // fails to load; this check then keeps listeners from being registered.
        if (!isEnabled()) {
            return;
        }

        registerListeners(new MenuListener(this), new CommandListener(this));

        new Metrics(this);
    }

    @Override
    public void onDisable() {
        getServer().getOnlinePlayers().forEach(player -> {
            // Only inventories held by a MenuBuilder are closed, so inventories opened by other
            // plugins stay untouched.
            if (player.getOpenInventory().getTopInventory().getHolder() instanceof MenuBuilder) {
                player.closeInventory();
            }
        });
        // kitManager is still null when enabling stopped at the Essentials check.
        if (kitManager != null) {
            kitManager.destroy();
        }
        getServer().getScheduler().cancelTasks(this);
    }

    private boolean setupEssentials() {
        Plugin plugin = getServer().getPluginManager().getPlugin("Essentials");
        if (plugin != null && plugin.isEnabled()) {
            essentials = (Essentials) plugin;
        }
        // Stays null, and so returns false, when Essentials is absent or not yet enabled.
        return essentials != null;
    }

    private void setupFiles() {
        saveDefaultConfig();
        config = new DataFile(this, "config.yml");
        language = new DataFile(this, "language.yml");
        Language.init(this);
    }

    public void reloadData() {
        getConfig().reload();
        getLanguage().reload();
        Language.init(this);
        // destroy cancels every per-player refresh task and empties the kit map before load
        // refills it from Essentials.
        kitManager.destroy();
        kitManager.load();
    }

    private void registerListeners(Listener... listeners) {
        Arrays.stream(listeners).forEach(listener -> getServer().getPluginManager().registerEvents(listener, this));
    }

    public Essentials getEssentials() {
        return essentials;
    }
    public KitManager getKitManager() {
        return kitManager;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Returns the DataFile wrapper instead of the Bukkit config, so reloadData can call reload on
     * it.
     */
    @Override
    public DataFile getConfig() {
        return config;
    }

    public DataFile getLanguage() {
        return language;
    }
}
