// Stand-in: Bukkit API (org.bukkit.configuration.file.YamlConfiguration), backed by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.representer.Representer;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

  private static Yaml yaml() {
    DumperOptions dump = new DumperOptions();
    dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    // The indent is fixed at 2 here, whereas Bukkit's YamlConfiguration takes it from
    // options().indent() on each save.
    dump.setIndent(2);
    dump.setWidth(4096);
    LoaderOptions load = new LoaderOptions();
    load.setMaxAliasesForCollections(Integer.MAX_VALUE);
    return new Yaml(new Constructor(load), new Representer(dump), dump, load);
  }

  /**
   * No header is written here, and loadFromString parses none, so the leading comment block of a
   * loaded file is lost on save; Bukkit's YamlConfiguration keeps it as the options header.
   */
  @Override public String saveToString() {
    String dumped = yaml().dump(plain(this));
    return dumped.equals("{}\n") ? "" : dumped;
  }

  private static Object plain(Object value) {
    if (value instanceof ConfigurationSection) {
      Map<String, Object> out = new LinkedHashMap<>();
      for (Map.Entry<String, Object> entry : ((MemorySection) value).getValues(false).entrySet()) {
        out.put(entry.getKey(), plain(entry.getValue()));
      }
      return out;
    }
    if (value instanceof ConfigurationSerializable) {
      Map<String, Object> out = new LinkedHashMap<>();
      out.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(value.getClass()));
      for (Map.Entry<String, Object> entry : ((ConfigurationSerializable) value).serialize().entrySet()) {
        out.put(entry.getKey(), plain(entry.getValue()));
      }
      return out;
    }
    if (value instanceof List) {
      List<Object> out = new java.util.ArrayList<>();
      for (Object item : (List<?>) value) {
        out.add(plain(item));
      }
      return out;
    }
    return value;
  }

  @Override public void loadFromString(String contents) throws InvalidConfigurationException {
    Object loaded;
    try {
      loaded = yaml().load(contents);
    } catch (YAMLException e) {
      throw new InvalidConfigurationException(e.getMessage(), e);
    }
    map.clear();
    if (loaded instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
        set(String.valueOf(entry.getKey()), deserialize(entry.getValue()));
      }
    } else if (loaded != null) {
      throw new InvalidConfigurationException("Top level is not a map", null);
    }
  }

  private static Object deserialize(Object value) {
    if (value instanceof Map) {
      Map<?, ?> in = (Map<?, ?>) value;
      Map<String, Object> out = new LinkedHashMap<>();
      for (Map.Entry<?, ?> entry : in.entrySet()) {
        out.put(String.valueOf(entry.getKey()), deserialize(entry.getValue()));
      }
      if (out.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY)) {
        return ConfigurationSerialization.deserializeObject(out);
      }
      return out;
    }
    if (value instanceof List) {
      List<Object> out = new java.util.ArrayList<>();
      for (Object item : (List<?>) value) {
        out.add(deserialize(item));
      }
      return out;
    }
    return value;
  }

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try {
      if (file.exists()) {
        config.load(file);
      }
    } catch (Exception e) {
      Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
    }
    return config;
  }

  public static YamlConfiguration loadConfiguration(Reader reader) {
    YamlConfiguration config = new YamlConfiguration();
    try {
      config.load(reader);
    } catch (Exception e) {
      Bukkit.getLogger().log(Level.SEVERE, "Cannot load configuration from stream", e);
    }
    return config;
  }
}
