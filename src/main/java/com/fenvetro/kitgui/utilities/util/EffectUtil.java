/*
 * Plays a configured sound or particle effect to a single player from an array of string parts.
 * Any failure to parse a number or look up an effect name is printed and swallowed, so a bad
 * setting never stops the caller.
 */
package com.fenvetro.kitgui.utilities.util;

import com.fenvetro.kitgui.utilities.effects.ParticleEffect;
import com.fenvetro.kitgui.utilities.effects.SoundEffect;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class EffectUtil {

    private EffectUtil() {}

    public static void sendSound(Player player, String[] soundData) {
        try {
            // Expects name, volume and pitch, e.g. ["name", "1.0", "0.5"] plays at volume 1.0 and
            // pitch 0.5; with fewer than three parts nothing is played, and extra parts are
            // ignored.
            if(soundData.length > 2) {
                player.playSound(player.getLocation(), SoundEffect.valueOf(soundData[0].toUpperCase()).getSound(),
                        Float.parseFloat(soundData[1]), Float.parseFloat(soundData[2]));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendParticle(Player player, Location location, String[] particleData) {
        try {
            // Needs at least six parts: the effect name, four floats and an integer, passed to
            // display in that order together with the location and the player.
            if(particleData.length > 5) {
                ParticleEffect.valueOf(particleData[0].toUpperCase())
                        .display(
                                Float.valueOf(particleData[1]),
                                Float.valueOf(particleData[2]),
                                Float.valueOf(particleData[3]),
                                Float.valueOf(particleData[4]),
                                Integer.parseInt(particleData[5]),
                                location,
                                player
                        );
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
