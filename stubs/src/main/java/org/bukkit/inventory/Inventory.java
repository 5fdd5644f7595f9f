// Stand-in for the Bukkit API: the slots of a chest or a player's inventory, and who looks at them.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;
    private final List<Player> viewers = new ArrayList<>();

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /**
     * Fills only the first empty slot and drops the item if none is free; Bukkit merges stacks and
     * returns leftovers.
     */
    public void addItem(ItemStack item) {
        int index = Arrays.asList(items).indexOf(null);
        if (index >= 0) {
            items[index] = item;
        }
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    public void clear(int index) {
        items[index] = null;
    }

    public List<Player> getViewers() {
        return viewers;
    }
}
