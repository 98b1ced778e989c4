// Stand-in for the server API's plugin.yml reader; snakeyaml does the parsing.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream) {
        yaml = new Yaml().load(stream);
    }

    /**
     * A description holding a name alone, for the stand-in plug-ins that ship no plugin.yml.
     */
    public PluginDescriptionFile(String name) {
        yaml = Map.of("name", name);
    }

    public String getName() {
        return (String) yaml.get("name");
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getAPIVersion() {
        // A missing api-version gives the text "null"; Bukkit gives null.
        return String.valueOf(yaml.get("api-version"));
    }

    public String getMain() {
        return (String) yaml.get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
    }
}
