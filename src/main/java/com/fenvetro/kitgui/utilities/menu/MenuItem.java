/*
 * Base type for a menu entry. It holds the ItemStack that is shown, the MenuBuilder that owns it
 * once placed, and an abstract click hook. DisplayItem ignores clicks and is used for decorative
 * slots.
 */
package com.fenvetro.kitgui.utilities.menu;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public abstract class MenuItem {

    private MenuBuilder builder;
    private int slot;

    private ItemStack item;

    public MenuItem(ItemStack item) {
        this.item = item;
    }

    public MenuBuilder getBuilder() {
        return builder;
    }

    protected void setBuilder(MenuBuilder builder) {
        this.builder = builder;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getSlot() {
        return slot;
    }

    protected void setSlot(int slot) {
        this.slot = slot;
    }

    /**
     * clickType is null when called through the two-argument runSlot.
     */
    public abstract void onClick(Player player, ClickType clickType);

    public static class DisplayItem extends MenuItem {

        public DisplayItem(ItemStack item) {
            super(item);
        }

        @Override
        public void onClick(Player player, ClickType clickType) {}
    }

}
