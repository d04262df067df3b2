// Stand-in: the server's persistent data container (CraftBukkit): values by key, checked against their type.
package org.bukkit.craftbukkit.v1_16_R3.persistence;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class CraftPersistentDataContainer implements PersistentDataContainer {
  private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

  @Override public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
    // The value is stored as given, whereas CraftBukkit converts it with the type's toPrimitive
    // here and with fromPrimitive in get, which this stub never calls.
    values.put(key, value);
  }

  @Override public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
    return type.getComplexType().isInstance(values.get(key));
  }

  @Override public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
    Object value = values.get(key);
    if (value != null && !type.getComplexType().isInstance(value)) {
      throw new IllegalArgumentException("The value under " + key + " is not a " + type.getComplexType().getSimpleName());
    }
    return type.getComplexType().cast(value);
  }

  @Override public void remove(NamespacedKey key) {
    values.remove(key);
  }

  @Override public boolean isEmpty() {
    return values.isEmpty();
  }

  public CraftPersistentDataContainer copy() {
    CraftPersistentDataContainer copy = new CraftPersistentDataContainer();
    copy.values.putAll(values);
    return copy;
  }

  @Override public boolean equals(Object o) {
    return o instanceof CraftPersistentDataContainer && ((CraftPersistentDataContainer) o).values.equals(values);
  }

  @Override public int hashCode() {
    return values.hashCode();
  }
}
