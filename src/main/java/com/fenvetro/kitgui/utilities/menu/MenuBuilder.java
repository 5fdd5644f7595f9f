/*
 * A chest-style menu that is its own InventoryHolder. It creates the Bukkit inventory lazily and
 * keeps a map from slot number to MenuItem beside it. setSlot, clearSlot and clear update the
 * inventory and the map together, and runSlot looks a slot up in the map to call that item's
 * onClick. The cached flag, base menu and close action are only stored here for other code to
 * read.
 */
package com.fenvetro.kitgui.utilities.menu;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class MenuBuilder implements InventoryHolder {

    private Inventory inventory;

    private MenuBuilder baseInventory;

    private boolean cached;

    private String name;
    private int size;
    private MenuCloseAction closeAction;

    private Map<Integer, MenuItem> items;

    public MenuBuilder(String name, int size) {
        this.name = name;
        this.size = size;

        items = new HashMap<>();
    }

    @Override
    public Inventory getInventory() {
        // The inventory is created on first use with this builder as its holder, so inventory
        // events can lead back to the menu through the holder.
        if(inventory == null) {
            inventory = Bukkit.createInventory(this, size, name);
        }
        return inventory;
    }

    public void openInventory(Player player) {
        player.openInventory(getInventory());
    }

    public void closeInventory(Player player) {
        // Closes only when the player is viewing this menu, so a player who has moved to another
        // inventory stays in it.
        if(inventory.getViewers().contains(player)) {
            player.closeInventory();
        }
    }

    /**
     * Overwrites whatever is already in the slot, in both the inventory and the map, and tells the
     * item which builder owns it.
     */
    public void setSlot(int slot, MenuItem item) {
        getInventory().setItem(slot, item.getItem());
        item.setBuilder(this);
        items.put(slot, item);
    }

    public void setDisplaySlot(int slot, ItemStack item) {
        MenuItem.DisplayItem displayItem = new MenuItem.DisplayItem(item);

        setSlot(slot, displayItem);
    }

    public void addItem(MenuItem item) {
        // Scans from slot 0 for the first slot with no ItemStack; with slots 0 to 2 filled the
        // item lands in slot 3, and in a full menu it is not placed at all.
        for(int i = 0; i < getInventory().getSize(); i++) {
            if(getInventory().getItem(i) == null) {
                setSlot(i, item);
                break;
            }
        }
    }

    public void addDisplayItem(ItemStack item) {
        MenuItem.DisplayItem displayItem = new MenuItem.DisplayItem(item);

        addItem(displayItem);
    }

    /**
     * A slot counts as empty here when it has no map entry, and all the filled slots share one
     * DisplayItem instance.
     */
    public void setEmptySlots(ItemStack item) {
        MenuItem.DisplayItem displayItem = new MenuItem.DisplayItem(item);

        for(int i = 0; i < getInventory().getSize(); i++) {
            if(items.get(i) == null) {
                getInventory().setItem(i, displayItem.getItem());

                items.put(i, displayItem);
                displayItem.setBuilder(this);
            }
        }
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public MenuBuilder getBaseInventory() {
        return baseInventory;
    }

    public void setBaseInventory(MenuBuilder baseInventory) {
        this.baseInventory = baseInventory;
    }

    public void clearSlot(int slot) {
        getInventory().clear(slot);
        items.remove(slot);
    }

    public void clear() {
        items.clear();
        getInventory().clear();
    }

    public void runSlot(Player player, int slot) {
        if(items.containsKey(slot)) {
            // This overload passes a null click type, so onClick implementations receive null
            // here.
            items.get(slot).onClick(player, null);
        }
    }

    public void runSlot(Player player, int slot, ClickType clickType) {
        if(items.containsKey(slot)) {
            items.get(slot).onClick(player, clickType);
        }
    }

    public MenuCloseAction getCloseAction() {
        return closeAction;
    }

    public void setCloseAction(MenuCloseAction closeAction) {
        this.closeAction = closeAction;
    }

    /**
     * Returns the live map, so changes made by a caller change which items runSlot finds.
     */
    public Map<Integer, MenuItem> getItems() {
        return items;
    }

    public abstract static class MenuCloseAction {
        public abstract void onClose(Player player, MenuBuilder menu);
    }

}
