/*
 * Reads plugin settings straight from the plugin's current configuration on every call and stores
 * nothing but the plugin reference. Kit names and item statuses are lowercased before being used
 * as keys. The kit item, particle and sound entries are semicolon-separated strings that come back
 * already split into parts, the array shape that EffectUtil.sendSound and sendParticle take.
 */
package com.fenvetro.kitgui.utilities;

import com.fenvetro.kitgui.KitGUI;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

public final class Settings {

    private final KitGUI plugin;

    public Settings(KitGUI plugin) {
        this.plugin = plugin;
    }

    public List<String> getCommands() {
        return plugin.getConfig().getStringList("settings.commands.menu");
    }

    public List<String> getHiddenKits() {
        return plugin.getConfig().getStringList("settings.kits.hidden");
    }

    public String[] getCustomType(String kit) {
        // A missing kit entry falls back to an empty default, so the caller gets an array and
        // never null from the split.
        return plugin.getConfig().getString("settings.kits.items." + kit.toLowerCase(), "").split(";");
    }

    public String getExecutor() {
        // Keeps only the first space-separated word of the configured executor, e.g. "kit give"
        // yields "kit".
        return plugin.getConfig().getString("settings.commands.executor").split(" ")[0];
    }

    public ConfigurationSection getItemSection(String status) {
        return plugin.getConfig().getConfigurationSection("items." + status.toLowerCase());
    }

    public ConfigurationSection getSpacerSection() {
        return plugin.getConfig().getConfigurationSection("items.spacer");
    }

    public String getInventoryTitle() {
        return plugin.getConfig().getString("settings.inventory.title");
    }

    public int getInventorySize() {
        // Returns -1 when no size is configured, so callers can tell an unset size from a real
        // one.
        return plugin.getConfig().getInt("settings.inventory.size", -1);
    }

    public boolean isPreviewerEnabled() {
        return plugin.getConfig().getBoolean("settings.previewer.enabled", true);
    }

    public String getPreviewerTitle() {
        return plugin.getConfig().getString("settings.previewer.title");
    }

    public boolean isOnlyShowPermission() {
        return plugin.getConfig().getBoolean("settings.kits.hide-without-permission", false);
    }

    public String[] getParticle(String id) {
        // Unlike the kit lookups, the id is used as given, without lowercasing.
        return plugin.getConfig().getString("settings.particles." + id, "").split(";");
    }

    public String[] getSound(String id) {
        return plugin.getConfig().getString("settings.sounds." + id, "").split(";");
    }

}
