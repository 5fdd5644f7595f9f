/*
 * Intercepts player commands whose first word matches a configured alias before the server runs
 * them. For players with essentials.kit the command is cancelled. With no argument it opens the
 * kit menu, "reload" with kitgui.admin reloads the plugin, and any other arguments are passed to
 * the configured executor command.
 */
package com.fenvetro.kitgui.listeners;

import com.fenvetro.kitgui.KitGUI;
import com.fenvetro.kitgui.language.Language;
import com.fenvetro.kitgui.objects.KitMenu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {

    private final KitGUI plugin;

    public CommandListener(KitGUI plugin) {
        this.plugin = plugin;
    }

    @EventHandler(ignoreCancelled = true)
    public void onCommandPreprocess(PlayerCommandPreprocessEvent event) {
        String message = event.getMessage();
        // isCommand compares against lower-cased aliases, so the message is lowered first.
        if (!isCommand(message.toLowerCase())) {
            return;
        }

        Player player = event.getPlayer();
        // Without essentials.kit the event is not cancelled, so the original command reaches the
        // server unchanged.
        if (player.hasPermission("essentials.kit")) {
            event.setCancelled(true);
            String[] args = message.split(" ");
            if (args.length > 1) {
                if (args[1].equalsIgnoreCase("reload") && player.hasPermission("kitgui.admin")) {
                    plugin.reloadData();
                    Language.PLUGIN_RELOADED.send(player);
                    return;
                }
                StringBuilder builder = new StringBuilder();
                // Copies every word after the alias; for example "/kits tools x" with an executor
                // of kit runs "kit tools x " with a trailing space.
                for (int i = 1; i < args.length; i++) {
                    builder.append(args[i]);
                    builder.append(" ");
                }
                player.performCommand(plugin.getSettings().getExecutor() + " " + builder);
                return;
            }
            // Open Menu
            new KitMenu(plugin, event.getPlayer()).open();
        }
    }

    private boolean isCommand(String message) {
        for (String command : plugin.getSettings().getCommands()) {
            // Requiring a following space or an exact match stops "/kitsfoo" from matching the
            // alias "kits".
            if (message.startsWith("/" + command.toLowerCase() + " ")
                    || message.equalsIgnoreCase("/" + command.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
