// Stand-in for Essentials: items by material name or legacy id.
package com.earth2me.essentials;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemDb {

    public ItemStack get(String name, int amount) throws Exception {
        // Only enum names and legacy ids resolve here, unlike Essentials, which also accepts its
        // item aliases.
        Material material = name.matches("\\d+") ? Material.getMaterial(Integer.parseInt(name)) : Material.getMaterial(name.toUpperCase());
        if (material == null) {
            throw new Exception("Unknown item name: " + name);
        }
        return new ItemStack(material, amount);
    }
}
