// Stand-in for the Bukkit API: a stack of items with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    @Deprecated
    public void setTypeId(int id) {
        setType(Material.getMaterial(id));
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** Null for AIR, which has no meta. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        // Once meta is set, this gives that same object, so changes to it reach the item without
        // setItemMeta, unlike Bukkit, which hands out a copy.
        return meta == null ? new ItemMeta() : meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        String text = type + (durability == 0 ? "" : ":" + durability) + " x" + amount;
        if (meta != null) {
            text += (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"")
                    + (meta.getLore() == null ? "" : " " + meta.getLore())
                    + (meta.getItemFlags().isEmpty() ? "" : " " + meta.getItemFlags());
        }
        return text;
    }
}
