// Stand-in: Bukkit API (org.bukkit.persistence.PersistentDataType), the value types the plug-ins store.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
  PersistentDataType<String, String> STRING = new PrimitivePersistentDataType<>(String.class);
  PersistentDataType<Integer, Integer> INTEGER = new PrimitivePersistentDataType<>(Integer.class);
  PersistentDataType<Double, Double> DOUBLE = new PrimitivePersistentDataType<>(Double.class);

  Class<T> getPrimitiveType();

  Class<Z> getComplexType();

  /**
   * Bukkit's PersistentDataType also converts values with toPrimitive and fromPrimitive; this stub
   * has neither.
   */
  final class PrimitivePersistentDataType<T> implements PersistentDataType<T, T> {
    private final Class<T> type;

    PrimitivePersistentDataType(Class<T> type) {
      this.type = type;
    }

    @Override public Class<T> getPrimitiveType() {
      return type;
    }

    @Override public Class<T> getComplexType() {
      return type;
    }
  }
}
