/*
 * Keeps the visible kits read from Essentials, each paired with its parsed item stacks, along with
 * the per-player menu refresh tasks keyed by UUID. load takes kit names from the Essentials kits
 * section, skips those listed as hidden in Settings, and builds an item array for each. destroy
 * cancels the tasks and clears both maps before a reload. Cooldown queries go to Essentials: the
 * configured delay gives the total and the player's next use gives the remaining time.
 */
package com.fenvetro.kitgui.objects;

import com.earth2me.essentials.Kit;
import com.earth2me.essentials.MetaItemStack;
import com.earth2me.essentials.textreader.SimpleTextInput;
import com.fenvetro.kitgui.KitGUI;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

public class KitManager {

    private final KitGUI plugin;

    /**
     * A LinkedHashMap keeps the section's key order, so the menu lists kits in that order.
     */
    private final Map<Kit, ItemStack[]> kits;
    private final Map<UUID, BukkitTask> tasks;

    public KitManager(KitGUI plugin) {
        this.plugin = plugin;
        this.tasks = new HashMap<>();
        this.kits = new LinkedHashMap<>();
    }

    public void load() {
        ConfigurationSection section = getKitsSection();
        // A missing section disables the whole plugin, and onEnable then sees isEnabled return
        // false.
        if (section == null) {
            plugin.getLogger().severe("Could not locate the kits section from Essentials!");
            plugin.getServer().getPluginManager().disablePlugin(plugin);
            return;
        }
        section.getKeys(false).forEach(kit -> {
            try {
                // Hidden kit names are matched without regard to case.
                if (!plugin.getSettings().getHiddenKits().stream().anyMatch(name -> name.equalsIgnoreCase(kit))) {
                    Kit essKit = new Kit(kit.toLowerCase(), plugin.getEssentials());
                    kits.put(essKit, parseItems(section.getStringList(kit + ".items")));
                }
            } catch (Exception e) {
                plugin.getLogger().severe("Failed to load kits from Essentials!");
                plugin.getServer().getPluginManager().disablePlugin(plugin);
            }
        });
    }

    public void destroy() {
        tasks.values().forEach(BukkitTask::cancel);
        tasks.clear();
        kits.clear();
    }

    private ItemStack[] parseItems(List<String> values) {
        // Sized to the configured line count; the index advances only for stacks that parse and
        // are not air, so any slots after the last stored stack stay null.
        ItemStack[] items = new ItemStack[values.size()];
        SimpleTextInput input = new SimpleTextInput(values);
        AtomicInteger count = new AtomicInteger();
        input.getLines().forEach(item -> {
            try {
                // Lines read as "<item> [amount] [meta...]": "diamond_sword 1 sharpness:5" gives
                // amount 1 and passes the parts from index 2 on as meta, and a bare name defaults
                // to amount 1.
                String[] parts = item.split(" +");
                ItemStack stack = plugin.getEssentials().getItemDb().get(parts[0], parts.length <= 1 ? 1 : Integer.parseInt(parts[1]));

                if (stack != null && stack.getType() != Material.AIR) {
                    MetaItemStack mStack = new MetaItemStack(stack);
                    if (parts.length > 2) {
                        mStack.parseStringMeta(null, plugin.getEssentials().getSettings().allowUnsafeEnchantments(), parts, 2, plugin.getEssentials());
                    }
                    items[count.getAndIncrement()] = mStack.getItemStack();
                }
            } catch (Exception e) {
                // A bad line is printed and skipped without stopping the other lines.
                e.printStackTrace();
            }
        });
        return items;
    }

    public Kit getKit(String name) {
        // Returns null when no loaded kit has the name; callers catch the exception that follows.
        return kits.keySet().stream().filter(kit -> kit.getName().equalsIgnoreCase(name)).findAny().orElse(null);
    }

    public long getTotalCooldown(String kit) {
        if (plugin
                .getEssentials()
                .getSettings()
                .getKit(kit).containsKey("delay")
        ) {
            long delay = Long.valueOf(plugin
                    .getEssentials()
                    .getSettings()
                    .getKit(kit)
                    .get("delay")
                    .toString()
            );
            // The delay is in seconds: -1 passes through unchanged (shown as "Once" in the menu),
            // while 60 becomes 60000 ms.
            return delay == -1 ? delay : delay * 1000;
        }
        return 0;
    }

    public long getRemainingCooldown(Player player, String kit) {
        try {
            // Any exception, including the one from a null kit returned by getKit, gives 0, which
            // isCooldown treats as available.
            return getKit(kit).getNextUse(plugin.getEssentials().getUser(player));
        } catch (Exception e) {
            return 0L;
        }
    }

    public ConfigurationSection getKitsSection() {
        try {
            // When getKits exists, the separate Essentials kits config is read; if the method is
            // absent, NoSuchMethodException leads to the kits section of the main config.
            if (plugin.getEssentials().getClass().getMethod("getKits") == null) {
                return null;
            }
            return plugin.getEssentials().getKits().getConfig().getConfigurationSection("kits");
        } catch (NoSuchMethodException e) {
            return plugin.getEssentials().getConfig().getConfigurationSection("kits");
        }
    }

    public boolean isCooldown(Player player, String kit) {
        long cooldown = getRemainingCooldown(player, kit);
        // Both -1 and any positive value count as unavailable.
        return cooldown == -1 || cooldown > 0;
    }

    public Map<Kit, ItemStack[]> getKits() {
        return kits;
    }

    /**
     * Returns the live map, which KitMenu adds tasks to and removes them from.
     */
    public Map<UUID, BukkitTask> getTasks() {
        return tasks;
    }
}
