// Stand-in for the Bukkit API: the particles in use.
package org.bukkit;

public enum Particle {
    SPELL_WITCH, VILLAGER_HAPPY, VILLAGER_ANGRY, SMOKE_NORMAL
}
