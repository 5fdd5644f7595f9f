// Stand-in for Essentials: what it keeps of a player, here the kit claim times.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;

public class User {

    private final Map<String, Long> kitTimestamps = new HashMap<>();

    public long getKitTimestamp(String name) {
        return kitTimestamps.getOrDefault(name.toLowerCase(), 0L);
    }

    public void setKitTimestamp(String name, long time) {
        kitTimestamps.put(name.toLowerCase(), time);
    }
}
