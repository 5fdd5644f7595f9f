// Stand-in for Essentials: one kit, its items and its cooldown.
package com.earth2me.essentials;

import java.util.Map;

public class Kit {

    private final String name;
    private final Map<String, Object> values;

    public Kit(String name, Essentials ess) throws Exception {
        this.name = name.toLowerCase();
        this.values = ess.getSettings().getKit(name);
        if (values == null) {
            throw new Exception("Kit " + name + " does not exist.");
        }
    }

    public String getName() {
        return name;
    }

    public Iterable<?> getItems() {
        return (Iterable<?>) values.get("items");
    }

    /** 0 when claimable, -1 when a once-only kit was claimed, else when it is claimable again. */
    public long getNextUse(User user) {
        long last = user.getKitTimestamp(name);
        long delay = Long.parseLong(String.valueOf(values.getOrDefault("delay", 0)));
        if (last == 0) {
            return 0;
        }
        if (delay < 0) {
            return -1;
        }
        long next = last + delay * 1000;
        return next > System.currentTimeMillis() ? next : 0;
    }
}
