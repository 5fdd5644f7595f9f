// Stand-in for the Bukkit API: a plug-in's name, version and main class, as plugin.yml gives them.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;

    public PluginDescriptionFile(String name, String version, String mainClass) {
        this.name = name;
        this.version = version;
        this.main = mainClass;
    }

    public PluginDescriptionFile(InputStream stream) {
        this(new Yaml().<Map<String, Object>>load(stream));
    }

    private PluginDescriptionFile(Map<String, Object> yaml) {
        // No key is required here, unlike Bukkit, which throws InvalidDescriptionException; a
        // missing version becomes the text "null".
        this((String) yaml.get("name"), String.valueOf(yaml.get("version")), (String) yaml.get("main"));
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }
}
