// Stand-in for Essentials: item meta from kit tokens name:<text> and lore:<line>|<line>, '_' for spaces.
package com.earth2me.essentials;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MetaItemStack {

    private final ItemStack stack;

    public MetaItemStack(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    /**
     * Only name and lore are parsed here, and sender, allowUnsafe and ess are ignored; Essentials
     * also parses enchantments and other item meta.
     */
    public void parseStringMeta(CommandSource sender, boolean allowUnsafe, String[] string, int fromArg, Essentials ess) throws Exception {
        ItemMeta meta = stack.getItemMeta();
        for (int i = fromArg; i < string.length; i++) {
            String[] token = string[i].split(":", 2);
            String value = token.length < 2 ? "" : ChatColor.translateAlternateColorCodes('&', token[1].replace('_', ' '));
            if (token[0].equalsIgnoreCase("name")) {
                meta.setDisplayName(value);
            } else if (token[0].equalsIgnoreCase("lore")) {
                meta.setLore(Arrays.asList(value.split("\\|")));
            } else {
                throw new Exception("Unknown item meta: " + string[i]);
            }
        }
        stack.setItemMeta(meta);
    }
}
