// Stand-in for Essentials: its settings that the kits use.
package com.earth2me.essentials;

import java.util.Map;

public class Settings {

    private final Essentials ess;

    public Settings(Essentials ess) {
        this.ess = ess;
    }

    public Map<String, Object> getKit(String name) {
        return ess.getKits().getKit(name);
    }

    public boolean allowUnsafeEnchantments() {
        return ess.getConfig().getBoolean("unsafe-enchantments", false);
    }
}
