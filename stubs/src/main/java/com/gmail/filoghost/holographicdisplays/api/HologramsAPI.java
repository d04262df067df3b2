// Stand-in: HolographicDisplays API (HologramsAPI), holograms kept in memory per plug-in.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramsAPI {

    private static final Map<Plugin, List<Hologram>> holograms = new ConcurrentHashMap<>();

    /**
     * Nothing is checked here, while HolographicDisplays rejects a null plugin, location or world
     * and any call made off the main server thread.
     */
    public static Hologram createHologram(Plugin plugin, Location location) {
        List<Hologram> own = holograms.computeIfAbsent(plugin, p -> new ArrayList<>());
        Hologram hologram = new Hologram() {
            private final List<String> lines = new ArrayList<>();
            private boolean deleted;

            @Override public Location getLocation() {
                return location;
            }

            @Override public void insertTextLine(int index, String text) {
                lines.add(index, text);
            }

            /** An item line, kept as the item's text. */
            @Override public void insertItemLine(int index, org.bukkit.inventory.ItemStack item) {
                lines.add(index, String.valueOf(item));
            }

            @Override public List<String> getLines() {
                return lines;
            }

            @Override public void delete() {
                deleted = true;
                own.remove(this);
            }

            @Override public boolean isDeleted() {
                return deleted;
            }
        };
        own.add(hologram);
        return hologram;
    }

    public static Collection<Hologram> getHolograms(Plugin plugin) {
        return new ArrayList<>(holograms.getOrDefault(plugin, new ArrayList<>()));
    }
}
