// Stand-in for the Bukkit API: configuration read from and written to a YAML file with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() {
        return options;
    }

    /** An absent file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
            // nothing saved yet
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }

    /** Replaces every value with the file's. */
    public void load(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            getKeys(false).forEach(key -> set(key, null));
            // A YAML root that is not a map fails here with a ClassCastException, where Bukkit
            // throws InvalidConfigurationException.
            Map<?, ?> values = new Yaml().load(in);
            if (values != null) {
                values.forEach((key, value) -> set(String.valueOf(key), value));
            }
        }
    }

    public void save(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        if (options.header != null) {
            for (String line : options.header.split("\n")) {
                text.append("# ").append(line).append('\n');
            }
        }
        Map<String, Object> values = toMap(options.copyDefaults);
        if (!values.isEmpty()) {
            DumperOptions dumper = new DumperOptions();
            dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
            text.append(new Yaml(dumper).dump(values));
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
