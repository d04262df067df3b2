package dev.eldetro.dsw.utils;

import dev.eldetro.dsw.DeluxeSellwands;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Reads and writes the custom tags of an item. The keys form the tag's path;
 * values are kept as text in the item's persistent data.
 */
public class NBTEditor {

    private static NamespacedKey key(Object... keys) {
        StringBuilder path = new StringBuilder();
        for (Object key : keys) {
            if (path.length() > 0) {
                path.append('.');
            }
            path.append(key);
        }
        return new NamespacedKey(DeluxeSellwands.getInstance(), path.toString());
    }

    /** A copy of the item with the value set under the keys. */
    public static ItemStack set(ItemStack item, Object value, Object... keys) {
        ItemStack changed = item.clone();
        ItemMeta meta = changed.getItemMeta();
        PersistentDataContainer container = meta.getPersistentDataContainer();
        if (value == null) {
            container.remove(key(keys));
        } else {
            container.set(key(keys), PersistentDataType.STRING, String.valueOf(value));
        }
        changed.setItemMeta(meta);
        return changed;
    }

    /** The value under the keys, or null when the item has none. */
    public static String getString(ItemStack item, Object... keys) {
        if (item == null || !item.hasItemMeta()) {
            return null;
        }
        return item.getItemMeta().getPersistentDataContainer().get(key(keys), PersistentDataType.STRING);
    }

    /** The value under the keys as a number, 0 when the item has none. */
    public static double getDouble(ItemStack item, Object... keys) {
        String value = getString(item, keys);
        return value == null ? 0 : Double.parseDouble(value);
    }

    /** The value under the keys as a whole number, 0 when the item has none. */
    public static int getInt(ItemStack item, Object... keys) {
        String value = getString(item, keys);
        return value == null ? 0 : (int) Double.parseDouble(value);
    }
}
