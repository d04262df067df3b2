package dev.eldetro.scyther.utils;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Reads and writes custom tags on items. A tag is named by its keys joined with dots and kept in
 * the item's persistent data.
 */
public class NBTEditor {

    private static final String NAMESPACE = "nbteditor";

    /**
     * The tag named by the keys, as found on the item.
     */
    private static NamespacedKey tagKey(Object... keys) {
        StringBuilder path = new StringBuilder();
        for (Object key : keys) {
            if (key == null) {
                throw new IllegalArgumentException("An NBT key is null");
            }
            if (path.length() > 0) {
                path.append('.');
            }
            path.append(key);
        }
        return new NamespacedKey(NAMESPACE, path.toString());
    }

    /**
     * The int tag, or 0 when the item has none.
     */
    public static int getInt(ItemStack item, Object... keys) {
        Integer value = get(item, PersistentDataType.INTEGER, keys);
        return value == null ? 0 : value;
    }

    /**
     * The double tag, or 0.0 when the item has none.
     */
    public static double getDouble(ItemStack item, Object... keys) {
        Double value = get(item, PersistentDataType.DOUBLE, keys);
        return value == null ? 0.0 : value;
    }

    /**
     * The string tag, or null when the item has none.
     */
    public static String getString(ItemStack item, Object... keys) {
        return get(item, PersistentDataType.STRING, keys);
    }

    private static <T> T get(ItemStack item, PersistentDataType<T, T> type, Object... keys) {
        if (item == null || !item.hasItemMeta()) {
            return null;
        }
        PersistentDataContainer container = item.getItemMeta().getPersistentDataContainer();
        NamespacedKey key = tagKey(keys);
        return container.has(key, type) ? container.get(key, type) : null;
    }

    /**
     * Sets the tag to an Integer, Double or String value (null removes it) on a copy of the item
     * and returns the copy.
     */
    public static ItemStack set(ItemStack item, Object value, Object... keys) {
        ItemStack copy = item.clone();
        ItemMeta meta = copy.getItemMeta();
        PersistentDataContainer container = meta.getPersistentDataContainer();
        NamespacedKey key = tagKey(keys);
        if (value == null) {
            container.remove(key);
        } else if (value instanceof Integer) {
            container.set(key, PersistentDataType.INTEGER, (Integer) value);
        } else if (value instanceof Double) {
            container.set(key, PersistentDataType.DOUBLE, (Double) value);
        } else if (value instanceof String) {
            container.set(key, PersistentDataType.STRING, (String) value);
        } else {
            throw new IllegalArgumentException("No NBT type for " + value.getClass().getName());
        }
        copy.setItemMeta(meta);
        return copy;
    }
}
