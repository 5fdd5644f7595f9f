/*
 * Builds an ItemStack from a configuration section, reading the keys material, amount, name, lore
 * and flags. Placeholders and color codes are applied to the name and lore. The item starts as
 * AIR, and an error partway through is printed while the partly built item is still returned.
 */
package com.fenvetro.kitgui.utilities.util;

import com.fenvetro.kitgui.language.Placeholder;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemUtil {

    private ItemUtil() {}

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(ConfigurationSection section, Placeholder... placeholders) {
        ItemStack item = new ItemStack(Material.AIR);

        // Deep values flatten nested keys into dotted paths, but only the top-level keys are
        // looked up below.
        Map<String, Object> values = section.getValues(true);

        try {
            if (values.containsKey("material")) {
                // The material is either a numeric id or an enum name in any case, with an
                // optional durability after a semicolon, e.g. "wool;14" sets WOOL with durability
                // 14.
                String[] parts = values.get("material").toString().split(";");

                if(NumberUtil.isInteger(parts[0])) {
                    item.setTypeId(Integer.valueOf(parts[0]));
                } else {
                    item.setType(Material.valueOf(parts[0].toUpperCase()));
                }

                if(parts.length > 1) {
                    item.setDurability(Short.valueOf(parts[1]));
                }
            }

            if(values.containsKey("amount")) {
                item.setAmount(Integer.valueOf(values.get("amount").toString()));
            }

            ItemMeta meta = item.getItemMeta();

            if(values.containsKey("name")) {
                meta.setDisplayName(StringUtil.tl(values.get("name").toString(), placeholders));
            }
            if(values.containsKey("lore")) {
                meta.setLore(StringUtil.tl((List<String>) values.get("lore"), placeholders));
            }
            if(values.containsKey("flags")) {
                ((List<?>)values.get("flags"))
                        .forEach(flag -> meta
                                .addItemFlags(ItemFlag.valueOf(flag.toString().toUpperCase())));
            }

            // Bukkit's getItemMeta returns a copy, so the edited meta must be written back or the
            // name, lore and flags are lost.
            item.setItemMeta(meta);
        } catch (NullPointerException | IllegalArgumentException | ClassCastException e) {
            e.printStackTrace();
        }

        return item;
    }

}
