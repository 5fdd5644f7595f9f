// Stand-in for the Bukkit server: loads plug-ins, then runs typed player actions, one scheduler tick after each line.
package org.bukkit;

import com.earth2me.essentials.Essentials;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.TickScheduler;

public class Server {

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final TickScheduler scheduler = new TickScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();

    private Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Registers Essentials if asked, loads the plug-in of each loader's plugin.yml, then enables them in order. */
    public static Server start(File folder, PrintStream out, boolean essentials, ClassLoader... loaders) throws Exception {
        Server server = new Server(out);
        if (essentials) {
            server.load(new Essentials(), new PluginDescriptionFile("Essentials", "2", Essentials.class.getName()), folder);
        }
        for (ClassLoader loader : loaders) {
            try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
                PluginDescriptionFile description = new PluginDescriptionFile(in);
                server.load((JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance(), description, folder);
            }
        }
        for (Plugin plugin : server.pluginManager.getPlugins()) {
            server.pluginManager.enablePlugin(plugin);
        }
        return server;
    }

    private void load(JavaPlugin plugin, PluginDescriptionFile description, File folder) {
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        pluginManager.addPlugin(plugin);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        // Each enabled plug-in's onCommand is offered the first word as its label until one
        // returns true, unlike Bukkit, which routes commands by their registered names and
        // aliases.
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin.isEnabled() && plugin.onCommand(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                return true;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** Runs one typed line (see README), then one tick. */
    public void handle(String line) throws InterruptedException {
        String[] words = line.trim().split(" +");
        Player player = players.get(words[0]);
        String action = words.length > 1 ? words[1] : "";
        if (words[0].equals("join")) {
            players.put(action, new Player(action, Arrays.asList(words).subList(2, words.length), out));
        } else if (words[0].equals("wait")) {
            // The scheduler advances only during handled lines, unlike a Bukkit server, which
            // ticks about 20 times a second on its own. For example, wait 0.5 gives round(0.5*20)
            // = 10 passes of 50 ms with 9 ticks inside the loop, plus the tick at the end of
            // handle, for 10 ticks in all.
            for (long ticks = Math.round(Double.parseDouble(action) * 20); ticks > 0; ticks--) {
                Thread.sleep(50);
                if (ticks > 1) {
                    scheduler.tick();
                }
            }
        } else if (player != null && action.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.substring(line.indexOf('/')));
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                dispatchCommand(player, event.getMessage().substring(1));
            }
        } else if (player != null && action.equals("click")) {
            click(player, Integer.parseInt(words[2]), ClickType.valueOf(words.length > 3 ? words[3].toUpperCase() : "LEFT"));
        } else if (player != null && action.equals("close")) {
            player.closeInventory();
        } else if (player != null && action.equals("look")) {
            Inventory top = player.getOpenInventory().getTopInventory();
            out.println(player.getName() + " sees " + ChatColor.stripColor(top.getTitle()) + " [" + top.getSize() + " slots]");
            for (int slot = 0; slot < top.getSize(); slot++) {
                if (top.getItem(slot) != null) {
                    out.println("  " + slot + ": " + ChatColor.stripColor(top.getItem(slot).toString()));
                }
            }
        } else {
            out.println("Unknown line: " + line);
        }
        scheduler.tick();
    }

    /** A click that no listener cancels takes the item out of its slot. */
    private void click(Player player, int slot, ClickType type) {
        Inventory top = player.getOpenInventory().getTopInventory();
        InventoryClickEvent event = new InventoryClickEvent(top, player, slot, type);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && slot < top.getSize() && top.getItem(slot) != null) {
            out.println(player.getName() + " took " + ChatColor.stripColor(top.getItem(slot).toString()));
            top.setItem(slot, null);
        }
    }

    /** Disables the plug-ins, the last loaded first. */
    public void stop() {
        List<Plugin> plugins = Arrays.asList(pluginManager.getPlugins());
        Collections.reverse(plugins);
        plugins.forEach(pluginManager::disablePlugin);
    }

    /** Loads every jar in ./plugins, then reads typed lines from standard input until it ends. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        List<ClassLoader> loaders = new ArrayList<>();
        for (File jar : jars == null ? new File[0] : jars) {
            loaders.add(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        Server server = start(new File("."), System.out, true, loaders.toArray(new ClassLoader[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println("Bad line: " + line + " (" + e + ")");
            }
        }
        server.stop();
        System.exit(0);
    }
}
