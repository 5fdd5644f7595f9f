// Stand-in for the Bukkit API: a plug-in as the server and other plug-ins see it.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;

public interface Plugin {

    String getName();

    boolean isEnabled();

    PluginDescriptionFile getDescription();

    Logger getLogger();

    /** True when the plug-in handled the command. */
    boolean onCommand(CommandSender sender, String label, String[] args);
}
