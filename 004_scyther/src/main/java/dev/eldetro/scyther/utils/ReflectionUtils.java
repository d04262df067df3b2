package dev.eldetro.scyther.utils;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reaches the running server's own classes (net.minecraft.server.VERSION) by reflection.
 */
public class ReflectionUtils {

    /**
     * The server's version package, e.g. v1_16_R3: the fourth part of its server class's package.
     */
    public static final String VERSION = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

    /**
     * The server class of this name, or null when the running server has none.
     */
    public static Class<?> getNMSClass(String name) {
        try {
            return Class.forName("net.minecraft.server." + VERSION + "." + name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Sends each packet through the player's connection.
     */
    public static void sendPacket(Player player, Object... packets) {
        try {
            Object handle = player.getClass().getMethod("getHandle").invoke(player);
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            Method sendPacket = connection.getClass().getMethod("sendPacket", getNMSClass("Packet"));
            for (Object packet : packets) {
                sendPacket.invoke(connection, packet);
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
