// Stand-in: SuperBoosters API (BoosterManager), boosters by name and the active ones, kept in memory.
package me.swanis.boosters.booster;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BoosterManager {

    private final Map<String, Booster> boosters = new HashMap<>();
    private final Set<Booster> active = new HashSet<>();
    private final Map<UUID, Set<Booster>> activePersonal = new HashMap<>();

    public Booster getBooster(String name) {
        return name == null ? null : boosters.computeIfAbsent(name, Booster::new);
    }

    public void activate(Booster booster) {
        active.add(booster);
    }

    public void activate(UUID player, Booster booster) {
        activePersonal.computeIfAbsent(player, uuid -> new HashSet<>()).add(booster);
    }

    /** The booster when it runs for the whole server, else null. */
    public Booster getActiveBooster(Booster booster) {
        return active.contains(booster) ? booster : null;
    }

    /** The booster when it runs for this player, else null. */
    public Booster getActivePersonalBooster(UUID player, Booster booster) {
        return activePersonal.getOrDefault(player, new HashSet<>()).contains(booster) ? booster : null;
    }
}
