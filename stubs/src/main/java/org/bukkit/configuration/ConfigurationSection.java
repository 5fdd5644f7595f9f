// Stand-in for the Bukkit API: a section of configuration, addressed by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    private final Map<String, Object> map = new LinkedHashMap<>();
    private ConfigurationSection defaults;

    /**
     * Keys from the defaults never show up here, whereas Bukkit's MemorySection adds them when the
     * root's copyDefaults option is on.
     */
    public Set<String> getKeys(boolean deep) {
        return getValues(deep).keySet();
    }

    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((key, value) -> {
            values.put(key, value);
            if (deep && value instanceof ConfigurationSection) {
                ((ConfigurationSection) value).getValues(true).forEach((path, child) -> values.put(key + "." + path, child));
            }
        });
        return values;
    }

    public Object get(String path) {
        Object value = find(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    private Object find(String path) {
        String[] keys = path.split("\\.", 2);
        Object value = map.get(keys[0]);
        if (keys.length == 1) {
            return value;
        }
        return value instanceof ConfigurationSection ? ((ConfigurationSection) value).find(keys[1]) : null;
    }

    /** A map becomes a section; null removes the path. */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.", 2);
        if (keys.length > 1) {
            if (!(map.get(keys[0]) instanceof ConfigurationSection)) {
                map.put(keys[0], new ConfigurationSection());
            }
            ((ConfigurationSection) map.get(keys[0])).set(keys[1], value);
        } else if (value instanceof Map) {
            ConfigurationSection section = new ConfigurationSection();
            ((Map<?, ?>) value).forEach((key, child) -> section.set(String.valueOf(key), child));
            map.put(path, section);
        } else if (value == null) {
            map.remove(path);
        } else {
            map.put(path, value);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean isSet(String path) {
        return find(path) != null;
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new ConfigurationSection();
        }
        defaults.set(path, value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    /**
     * Each item becomes text here, nulls and nested maps included; Bukkit's getStringList keeps
     * only strings and primitive wrappers and skips the rest.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            ((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
        }
        return list;
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /** Nested maps of the values, the defaults first copied in when asked. */
    protected Map<String, Object> toMap(boolean copyDefaults) {
        if (copyDefaults && defaults != null) {
            defaults.getValues(false).forEach((key, value) -> map.putIfAbsent(key, value));
        }
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((key, value) -> values.put(key,
                value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap(false) : value));
        return values;
    }
}
