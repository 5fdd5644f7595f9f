// Stand-in for the Bukkit API: the materials in use, with their legacy ids.
package org.bukkit;

/**
 * Only these materials exist here, so any other name or id gives null.
 */
public enum Material {
    AIR(0), STONE(1), CHEST(54), ENDER_CHEST(130), STAINED_GLASS_PANE(160), BARRIER(166),
    IRON_PICKAXE(257), IRON_AXE(258), DIAMOND(264), IRON_SWORD(267), BREAD(297), COOKED_BEEF(364);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
