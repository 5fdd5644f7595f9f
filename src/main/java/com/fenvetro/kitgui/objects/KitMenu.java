/*
 * Builds and opens the kit selection inventory for one player. open starts a repeating task,
 * stored in KitManager under the player's UUID, that clears the menu every 10 ticks and adds an
 * item for each kit again, so icons and cooldown text stay current. Right-clicking an item
 * previews the kit's contents when the previewer is enabled; otherwise the click checks permission
 * and cooldown before running the configured executor command. Closing the menu cancels the task
 * unless the menu was marked cached for a preview.
 */
package com.fenvetro.kitgui.objects;

import com.earth2me.essentials.Kit;
import com.earth2me.essentials.utils.DateUtil;
import com.fenvetro.kitgui.KitGUI;
import com.fenvetro.kitgui.language.Language;
import com.fenvetro.kitgui.language.Placeholder;
import com.fenvetro.kitgui.utilities.Settings;
import com.fenvetro.kitgui.utilities.menu.MenuBuilder;
import com.fenvetro.kitgui.utilities.menu.MenuItem;
import com.fenvetro.kitgui.utilities.util.EffectUtil;
import com.fenvetro.kitgui.utilities.util.ItemUtil;
import com.fenvetro.kitgui.utilities.util.NumberUtil;
import com.fenvetro.kitgui.utilities.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class KitMenu {

    private final KitGUI plugin;
    private final Player player;
    private Settings settings;
    private KitManager kitManager;

    public KitMenu(KitGUI plugin, Player player) {
        this.plugin = plugin;
        this.player = player;
        this.settings = plugin.getSettings();
        this.kitManager = plugin.getKitManager();
    }

    public void open() {
        Map<Kit, ItemStack[]> kits = kitManager.getKits();
        int size = settings.getInventorySize();

        // A negative configured size means the size is worked out by NumberUtil from the kit
        // count.
        MenuBuilder menu = new MenuBuilder(StringUtil.tl(
                settings.getInventoryTitle(),
                new Placeholder("<amount>", kits.size())),
                size < 0 ? NumberUtil.getCompatibleSize(kits.size()) : size);

        // runTaskTimer starts at once with a 10-tick period; the returned task is stored so the
        // close action and KitManager.destroy can cancel it.
        plugin.getKitManager().getTasks().put(player.getUniqueId(), new BukkitRunnable() {
            @Override
            public void run() {
                // Clearing first lets each pass rebuild every item from the current permission and
                // cooldown state.
                menu.clear();
                if (!player.isOnline()) {
                    cancel();
                }

                kits.keySet().forEach(kit -> {
                    // With only-show-permission on, kits whose essentials.kits.<name> permission
                    // the player lacks are left out entirely.
                    if (settings.isOnlyShowPermission() && !player.hasPermission("essentials.kits." + kit.getName())) {
                        return;
                    }

                    menu.addItem(new MenuItem(getKitItem(kit.getName())) {
                        @Override
                        public void onClick(Player player, ClickType clickType) {
                            String name = kit.getName();
                            Placeholder[] placeholders = getPlaceholders(name);
                            // Preview Kit
                            if (clickType.isRightClick() && settings.isPreviewerEnabled()) {
                                // The preview's size comes from the length of the kit's item
                                // array.
                                MenuBuilder sub = new MenuBuilder(StringUtil.tl(
                                        settings.getPreviewerTitle(),
                                        placeholders),
                                        NumberUtil.getCompatibleSize(kits.get(kit).length));

                                Arrays.asList(kits.get(kit)).forEach(sub::addDisplayItem);
                                sub.setEmptySlots(ItemUtil.deserialize(settings.getSpacerSection()));

                                // Marking the main menu cached means the close action, which
                                // checks isCached, leaves the refresh task running while the
                                // preview, built with the menu as its base, is shown.
                                menu.setCached(true);
                                sub.setBaseInventory(menu);
                                sub.openInventory(player);
                            // Claim Kit
                            } else {
                                if (!player.hasPermission("essentials.kits." + name)) {
                                    player.closeInventory();
                                    sendEffects("no-permission");
                                    Language.KIT_NO_PERMISSION.send(player, placeholders);
                                } else if (kitManager.isCooldown(player, name.toLowerCase())) {
                                    player.closeInventory();
                                    sendEffects("unavailable");
                                    Language.KIT_ON_COOLDOWN.send(player, placeholders);
                                } else {
                                    // Claiming is handed to the executor command, so Essentials
                                    // runs its own checks and hands out the items.
                                    player.performCommand(settings.getExecutor() + " " + name);
                                    sendEffects("available");
                                    Language.KIT_REDEEMED.send(player, placeholders);
                                }
                            }
                        }
                    });
                });

                // Spacers are set after the kit items, filling whatever slots remain.
                menu.setEmptySlots(ItemUtil.deserialize(settings.getSpacerSection()));
            }
        }.runTaskTimer(plugin, 0L, 10L));

        menu.setCloseAction(new MenuBuilder.MenuCloseAction() {
            @Override
            public void onClose(Player player, MenuBuilder builder) {
                BukkitTask task = kitManager.getTasks().get(player.getUniqueId());
                // A cached menu keeps its task; otherwise the task is cancelled and its entry
                // removed from the shared map.
                if (!menu.isCached() && task != null) {
                    task.cancel();
                    kitManager.getTasks().remove(player.getUniqueId());
                }
            }
        });

        menu.openInventory(player);
        sendEffects("menu-opened");
        Language.MENU_OPENED.send(player);
    }

    private ItemStack getKitItem(String kit) {
        boolean permission = player.hasPermission("essentials.kits." + kit);
        boolean cooldown = kitManager.isCooldown(player, kit);

        // Chooses the item template by state: no-permission comes before unavailable, and
        // unavailable before available.
        ItemStack item = ItemUtil.deserialize(settings.getItemSection(
                !permission ? "no-permission" : cooldown ? "unavailable" : "available"),
                getPlaceholders(kit));

        String[] customType = settings.getCustomType(kit);
        // A per-kit custom material applies only in the available state, and an empty first
        // element keeps the template; for example {"wool","14"} sets WOOL with durability 14.
        if (permission && !cooldown && !customType[0].isEmpty()) {
            item.setType(Material.valueOf(customType[0].toUpperCase()));
            if (customType.length > 1) {
                item.setDurability(Short.valueOf(customType[1]));
            }
        }

        return item;
    }

    private Placeholder[] getPlaceholders(String kit) {
        try {
            // getKit returns null for an unknown name; the exception that follows is caught below.
            Kit essKit = kitManager.getKit(kit.toLowerCase());
            List<Placeholder> placeholders = new ArrayList<>();

            placeholders.add(new Placeholder("<cooldown>", DateUtil.formatDateDiff(kitManager.getRemainingCooldown(player, essKit.getName()))));
            // For example, "tools" shows as "Tools".
            placeholders.add(new Placeholder("<kit>", WordUtils.capitalize(kit)));

            long total = kitManager.getTotalCooldown(essKit.getName());

            // A total of -1 shows "Once"; any other total is passed to formatDateDiff, offset from
            // the current time.
            placeholders.add(new Placeholder("<total>", total == -1 ? "Once" : DateUtil.formatDateDiff(System.currentTimeMillis() - total)));
            // The count is the length of the parsed item array.
            placeholders.add(new Placeholder("<items>", kitManager.getKits().get(essKit).length));

            return placeholders.toArray(new Placeholder[placeholders.size()]);
        } catch (Exception e) {
            // Any failure gives an empty array, so callers still go on, only without placeholders.
            return new Placeholder[0];
        }
    }

    private void sendEffects(String id) {
        // Particles appear slightly offset from the player's position; cloning first keeps add
        // from changing the Location returned by getLocation.
        EffectUtil.sendParticle(player, player.getLocation().clone().add(0.4, 0.2, 0.4), settings.getParticle(id));
        EffectUtil.sendSound(player, settings.getSound(id));
    }
}
