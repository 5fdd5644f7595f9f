package com.fenvetro.kitgui.utilities.effects;

import org.bukkit.Sound;

/**
 * Sound names for config.yml. Server versions name a sound differently, so each name is tried in turn.
 */
public enum SoundEffect {

    CHEST_OPEN("BLOCK_CHEST_OPEN", "CHEST_OPEN"),
    LEVEL_UP("ENTITY_PLAYER_LEVELUP", "LEVEL_UP"),
    VILLAGER_NO("ENTITY_VILLAGER_NO", "VILLAGER_NO"),
    ITEM_BREAK("ENTITY_ITEM_BREAK", "ITEM_BREAK");

    private final String[] names;

    SoundEffect(String... names) {
        this.names = names;
    }

    public Sound getSound() {
        for (String name : names) {
            for (Sound sound : Sound.values()) {
                if (sound.name().equals(name)) {
                    return sound;
                }
            }
        }
        throw new IllegalArgumentException("No sound " + name() + " on this server");
    }
}
