// Stand-in: Bukkit API (org.bukkit.plugin.PluginDescriptionFile): what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
  private final Map<String, Object> map;

  public PluginDescriptionFile(InputStream stream) {
    Object loaded = new Yaml().load(stream);
    if (!(loaded instanceof Map)) {
      // Bukkit throws InvalidDescriptionException and also checks name, version and main; this
      // stub checks only for a map.
      throw new IllegalArgumentException("plugin.yml is not a map");
    }
    @SuppressWarnings("unchecked") Map<String, Object> yaml = (Map<String, Object>) loaded;
    this.map = yaml;
  }

  public PluginDescriptionFile(String name, String version, String main) {
    this.map = new LinkedHashMap<>();
    map.put("name", name);
    map.put("version", version);
    map.put("main", main);
  }

  public String getName() {
    // Spaces in the name stay, while Bukkit replaces them with underscores.
    return String.valueOf(map.get("name"));
  }

  public String getVersion() {
    return String.valueOf(map.get("version"));
  }

  public String getMain() {
    return String.valueOf(map.get("main"));
  }

  public String getFullName() {
    return getName() + " v" + getVersion();
  }

  public String getDescription() {
    return (String) map.get("description");
  }

  public String getWebsite() {
    return (String) map.get("website");
  }

  public List<String> getDepend() {
    return list("depend");
  }

  public List<String> getSoftDepend() {
    return list("softdepend");
  }

  private List<String> list(String key) {
    Object value = map.get(key);
    if (value instanceof List) {
      List<String> out = new ArrayList<>();
      for (Object item : (List<?>) value) {
        out.add(String.valueOf(item));
      }
      return out;
    }
    return value == null ? Collections.emptyList() : Collections.singletonList(String.valueOf(value));
  }

  @SuppressWarnings("unchecked")
  public Map<String, Map<String, Object>> getCommands() {
    Object value = map.get("commands");
    return value instanceof Map ? (Map<String, Map<String, Object>>) value : Collections.emptyMap();
  }

  @SuppressWarnings("unchecked")
  public Map<String, Map<String, Object>> getPermissions() {
    // Bukkit returns a list of Permission objects here.
    Object value = map.get("permissions");
    return value instanceof Map ? (Map<String, Map<String, Object>>) value : Collections.emptyMap();
  }
}
