/*
 * Maps the particle names used in config.yml onto Bukkit's Particle constants of the same name. It
 * spawns the particle, with the given offsets, speed and count, only for the players passed in.
 */
package com.fenvetro.kitgui.utilities.effects;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * Particle names for config.yml, shown only to the given players.
 */
public enum ParticleEffect {

    SPELL_WITCH, VILLAGER_HAPPY, VILLAGER_ANGRY, SMOKE_NORMAL;

    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, Player... players) {
        // Enum valueOf throws IllegalArgumentException when the server's Particle enum has no
        // constant with this name.
        Particle particle = Particle.valueOf(name());
        for (Player player : players) {
            player.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed);
        }
    }
}
