// Stand-in: Bukkit API (org.bukkit.configuration.serialization.ConfigurationSerialization): "==" typed maps.
package org.bukkit.configuration.serialization;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ConfigurationSerialization {
  public static final String SERIALIZED_TYPE_KEY = "==";
  private static final Map<String, Class<? extends ConfigurationSerializable>> ALIASES = new HashMap<>();

  static {
    // Bukkit also registers further built-in types here, such as Vector.
    registerClass(org.bukkit.inventory.ItemStack.class);
  }

  private ConfigurationSerialization() {
  }

  public static void registerClass(Class<? extends ConfigurationSerializable> type) {
    ALIASES.put(getAlias(type), type);
  }

  public static String getAlias(Class<?> type) {
    return type == org.bukkit.inventory.ItemStack.class ? "org.bukkit.inventory.ItemStack" : type.getName();
  }

  public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
    Class<? extends ConfigurationSerializable> type = ALIASES.get(String.valueOf(args.get(SERIALIZED_TYPE_KEY)));
    if (type == null) {
      throw new IllegalArgumentException("Unknown serialized type " + args.get(SERIALIZED_TYPE_KEY));
    }
    try {
      // Bukkit also tries valueOf(Map) and a Map constructor.
      Method method = type.getMethod("deserialize", Map.class);
      return (ConfigurationSerializable) method.invoke(null, args);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Cannot deserialize " + type.getName(), e);
    }
  }
}
