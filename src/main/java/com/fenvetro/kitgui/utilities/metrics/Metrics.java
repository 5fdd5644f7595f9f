package com.fenvetro.kitgui.utilities.metrics;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics. The build shades bStats into this package.
 */
public class Metrics extends org.bstats.bukkit.Metrics {

    /**
     * The plugin's id on bStats: set it to the id bStats gives the plugin.
     */
    public static final int SERVICE_ID = 0;

    public Metrics(JavaPlugin plugin) {
        super(plugin, SERVICE_ID);
    }
}
