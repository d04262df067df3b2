// Stand-in: Bukkit API (org.bukkit.configuration.MemorySection): a section of nested values with defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
  protected final Map<String, Object> map = new LinkedHashMap<>();
  private final ConfigurationSection parent;
  private final String path;
  private final String name;

  protected MemorySection() {
    this.parent = null;
    this.path = "";
    this.name = "";
  }

  protected MemorySection(ConfigurationSection parent, String name) {
    this.parent = parent;
    this.name = name;
    this.path = parent.getCurrentPath().isEmpty() ? name : parent.getCurrentPath() + "." + name;
  }

  /** The section at the same path in the root's defaults, if any. */
  protected ConfigurationSection defaultSection() {
    MemorySection root = this;
    while (root.parent instanceof MemorySection) {
      root = (MemorySection) root.parent;
    }
    if (!(root instanceof Configuration) || ((Configuration) root).getDefaults() == null) {
      return null;
    }
    ConfigurationSection defaults = ((Configuration) root).getDefaults();
    return path.isEmpty() ? defaults : defaults.getConfigurationSection(path);
  }

  @Override public Set<String> getKeys(boolean deep) {
    Set<String> keys = new LinkedHashSet<>();
    ConfigurationSection defaults = defaultSection();
    // Default keys are added whether or not copyDefaults is on, unlike Bukkit, which adds them
    // only when the root's copyDefaults option is set.
    if (defaults != null && defaults != this) {
      keys.addAll(defaults.getKeys(deep));
    }
    collect(keys, "", deep);
    return keys;
  }

  private void collect(Set<String> keys, String prefix, boolean deep) {
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      keys.add(prefix + entry.getKey());
      if (deep && entry.getValue() instanceof MemorySection) {
        ((MemorySection) entry.getValue()).collect(keys, prefix + entry.getKey() + ".", true);
      }
    }
  }

  @Override public Map<String, Object> getValues(boolean deep) {
    Map<String, Object> values = new LinkedHashMap<>();
    for (String key : getKeys(deep)) {
      values.put(key, get(key));
    }
    return values;
  }

  @Override public boolean contains(String path) {
    return get(path) != null;
  }

  @Override public boolean isSet(String path) {
    return get(path, null) != null;
  }

  @Override public String getCurrentPath() {
    return path;
  }

  @Override public String getName() {
    return name;
  }

  @Override public ConfigurationSection getParent() {
    return parent;
  }

  @Override public Object get(String path) {
    Object value = get(path, null);
    if (value == null) {
      ConfigurationSection defaults = defaultSection();
      if (defaults != null && defaults != this) {
        value = defaults.get(path);
      }
    }
    return value;
  }

  @Override public Object get(String path, Object def) {
    if (path.isEmpty()) {
      return this;
    }
    int dot = path.indexOf('.');
    if (dot < 0) {
      Object value = map.get(path);
      return value == null ? def : value;
    }
    Object child = map.get(path.substring(0, dot));
    if (child instanceof MemorySection) {
      return ((MemorySection) child).get(path.substring(dot + 1), def);
    }
    return def;
  }

  @Override public void set(String path, Object value) {
    int dot = path.indexOf('.');
    if (dot < 0) {
      if (value == null) {
        map.remove(path);
      } else if (value instanceof Map) {
        MemorySection section = (MemorySection) createSection(path);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
          section.set(String.valueOf(entry.getKey()), entry.getValue());
        }
      } else {
        map.put(path, value);
      }
      return;
    }
    String head = path.substring(0, dot);
    Object child = map.get(head);
    if (!(child instanceof MemorySection)) {
      if (value == null) {
        return;
      }
      child = createSection(head);
    }
    ((MemorySection) child).set(path.substring(dot + 1), value);
  }

  @Override public ConfigurationSection createSection(String path) {
    int dot = path.indexOf('.');
    if (dot < 0) {
      MemorySection section = new MemorySection(this, path);
      map.put(path, section);
      return section;
    }
    String head = path.substring(0, dot);
    Object child = map.get(head);
    if (!(child instanceof MemorySection)) {
      child = createSection(head);
    }
    return ((MemorySection) child).createSection(path.substring(dot + 1));
  }

  @Override public String getString(String path) {
    return getString(path, null);
  }

  @Override public String getString(String path, String def) {
    Object value = get(path);
    return value == null || value instanceof ConfigurationSection ? def : String.valueOf(value);
  }

  @Override public boolean isString(String path) {
    return get(path) instanceof String;
  }

  @Override public int getInt(String path) {
    return getInt(path, 0);
  }

  @Override public int getInt(String path, int def) {
    Object value = get(path);
    // A string such as "5" is parsed here, and a value from the defaults section beats def, as in
    // getDouble and getLong; Bukkit returns def for any non-number and skips the defaults when def
    // is passed.
    return value instanceof Number ? ((Number) value).intValue() : parse(value, def).intValue();
  }

  @Override public boolean isInt(String path) {
    return get(path) instanceof Integer;
  }

  @Override public boolean getBoolean(String path) {
    return getBoolean(path, false);
  }

  @Override public boolean getBoolean(String path, boolean def) {
    Object value = get(path);
    return value instanceof Boolean ? (Boolean) value : def;
  }

  @Override public boolean isBoolean(String path) {
    return get(path) instanceof Boolean;
  }

  @Override public double getDouble(String path) {
    return getDouble(path, 0);
  }

  @Override public double getDouble(String path, double def) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).doubleValue() : parse(value, def).doubleValue();
  }

  @Override public boolean isDouble(String path) {
    return get(path) instanceof Double;
  }

  @Override public long getLong(String path) {
    return getLong(path, 0);
  }

  @Override public long getLong(String path, long def) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).longValue() : parse(value, def).longValue();
  }

  @Override public org.bukkit.inventory.ItemStack getItemStack(String path) {
    Object value = get(path);
    return value instanceof org.bukkit.inventory.ItemStack ? (org.bukkit.inventory.ItemStack) value : null;
  }

  private static Number parse(Object value, Number def) {
    if (value instanceof String) {
      try {
        return Double.valueOf((String) value);
      } catch (NumberFormatException e) {
        return def;
      }
    }
    return def;
  }

  @Override public List<?> getList(String path) {
    return getList(path, null);
  }

  @Override public List<?> getList(String path, List<?> def) {
    Object value = get(path);
    return value instanceof List ? (List<?>) value : def;
  }

  @Override public boolean isList(String path) {
    return get(path) instanceof List;
  }

  @Override public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    List<?> values = getList(path);
    if (values != null) {
      for (Object value : values) {
        // Character values are dropped, where Bukkit turns them into strings too.
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
          list.add(String.valueOf(value));
        }
      }
    }
    return list;
  }

  @Override public List<Integer> getIntegerList(String path) {
    List<Integer> list = new ArrayList<>();
    List<?> values = getList(path);
    if (values != null) {
      for (Object value : values) {
        if (value instanceof Number) {
          list.add(((Number) value).intValue());
        } else if (value instanceof String) {
          try {
            list.add(Integer.valueOf((String) value));
          } catch (NumberFormatException ignored) {
            // skipped, as Bukkit does
          }
        }
      }
    }
    return list;
  }

  @Override public ConfigurationSection getConfigurationSection(String path) {
    Object value = get(path, null);
    if (value instanceof ConfigurationSection) {
      return (ConfigurationSection) value;
    }
    // When only the defaults hold a section, that default section itself is returned, so writes to
    // it land in the defaults; Bukkit instead creates a new section at this path.
    Object def = get(path);
    return def instanceof ConfigurationSection && value == null ? (ConfigurationSection) def : null;
  }

  @Override public boolean isConfigurationSection(String path) {
    return get(path) instanceof ConfigurationSection;
  }

  @Override public void addDefault(String path, Object value) {
    MemorySection root = this;
    while (root.parent instanceof MemorySection) {
      root = (MemorySection) root.parent;
    }
    ((Configuration) root).addDefault(getCurrentPath().isEmpty() ? path : getCurrentPath() + "." + path, value);
  }

  @Override public String toString() {
    return getClass().getSimpleName() + "[path='" + path + "']";
  }
}
