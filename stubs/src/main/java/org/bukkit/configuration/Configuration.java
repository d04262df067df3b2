// Stand-in: Bukkit API (org.bukkit.configuration.Configuration): a root section with defaults.
package org.bukkit.configuration;

/**
 * Bukkit's Configuration is an interface implemented by MemoryConfiguration, while this stub is a
 * concrete class extending MemorySection.
 */
public class Configuration extends MemorySection {
  private Configuration defaults;
  private final ConfigurationOptions options = new ConfigurationOptions();

  public Configuration getDefaults() {
    return defaults;
  }

  public void setDefaults(Configuration defaults) {
    this.defaults = defaults;
  }

  @Override public void addDefault(String path, Object value) {
    if (defaults == null) {
      defaults = new Configuration();
    }
    defaults.set(path, value);
  }

  public ConfigurationOptions options() {
    return options;
  }

  /** Copies every default value that is not set into this configuration. */
  protected void copyDefaults() {
    if (options.copyDefaults() && defaults != null) {
      for (String key : defaults.getKeys(true)) {
        Object value = defaults.get(key);
        if (!(value instanceof ConfigurationSection) && get(key, null) == null) {
          set(key, value);
        }
      }
    }
  }

  public class ConfigurationOptions {
    private boolean copyDefaults;
    private String header;

    public boolean copyDefaults() {
      return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
      copyDefaults = value;
      return this;
    }

    public String header() {
      return header;
    }

    public ConfigurationOptions header(String value) {
      header = value;
      return this;
    }
  }
}
