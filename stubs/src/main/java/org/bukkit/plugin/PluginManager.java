// Stand-in for the Bukkit API: the plug-ins, their enabling and disabling, and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Plugin> plugins = new ArrayList<>();
    private final Map<Plugin, List<Listener>> listeners = new LinkedHashMap<>();

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    /** Runs onDisable, then cancels the plug-in's tasks and drops its listeners. */
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(false);
            Bukkit.getScheduler().cancelTasks(plugin);
            listeners.remove(plugin);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.computeIfAbsent(plugin, key -> new ArrayList<>()).add(listener);
    }

    /** Hands the event to each @EventHandler method that takes it; what a handler throws is logged. */
    public void callEvent(Object event) {
        // Cancellation is read once before any handler runs, so a handler that cancels does not
        // stop later ignoreCancelled handlers, unlike Bukkit, which checks before each one.
        boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
        new LinkedHashMap<>(listeners).forEach((plugin, list) -> new ArrayList<>(list).forEach(listener -> {
            // Only public methods count and there is no priority order, unlike Bukkit.
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler != null && method.getParameterTypes()[0].isInstance(event) && !(cancelled && handler.ignoreCancelled())) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        plugin.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e.getCause());
                    }
                }
            }
        }));
    }
}
