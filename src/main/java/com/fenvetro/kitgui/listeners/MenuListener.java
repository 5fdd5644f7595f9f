package com.fenvetro.kitgui.listeners;

import com.fenvetro.kitgui.KitGUI;
import com.fenvetro.kitgui.utilities.menu.MenuBuilder;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class MenuListener implements Listener {

    private final KitGUI plugin;

    public MenuListener(KitGUI plugin) {
        this.plugin = plugin;
    }

    /**
     * Items in a menu never move. The clicked slot's action runs with the real click type.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getInventory().getHolder() instanceof MenuBuilder) {
            event.setCancelled(true);
            ((MenuBuilder) event.getInventory().getHolder())
                    .runSlot((Player) event.getWhoClicked(), event.getRawSlot(), event.getClick());
        }
    }

    /**
     * Runs the close action. A menu with a base inventory, such as a preview, reopens the base on the
     * next tick and clears its cached mark, so closing the base later cancels its refresh task.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!(event.getInventory().getHolder() instanceof MenuBuilder)) {
            return;
        }
        MenuBuilder menu = (MenuBuilder) event.getInventory().getHolder();
        Player player = (Player) event.getPlayer();
        if (menu.getCloseAction() != null) {
            menu.getCloseAction().onClose(player, menu);
        }

        MenuBuilder base = menu.getBaseInventory();
        if (base != null) {
            plugin.getServer().getScheduler().runTask(plugin, () -> {
                base.setCached(false);
                base.openInventory(player);
            });
        }
    }
}
