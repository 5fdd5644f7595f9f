// Stand-in for the Bukkit API: the sounds in use, by their 1.12 names.
package org.bukkit;

public enum Sound {
    BLOCK_CHEST_OPEN, ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO, ENTITY_ITEM_BREAK
}
