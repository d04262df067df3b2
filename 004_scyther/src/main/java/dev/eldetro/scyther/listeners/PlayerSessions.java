/*
 * Keeps per-player state in the shared maps on the Scyther instance across joins and quits. On
 * join it creates the player's crop tracker if needed, refreshes the stored name and opens a
 * payout balance of zero; on quit it deposits any positive balance through the economy and resets
 * it.
 */
package dev.eldetro.scyther.listeners;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.utils.harvest.CropTracker;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerSessions implements Listener {
    private Scyther main;

    public PlayerSessions(Scyther main) {
        this.main = main;
    }

    @EventHandler
    public void playerJoin(PlayerJoinEvent pe) {
        Player p = pe.getPlayer();

        if (p == null) return;

        // cropTrackerMap is keyed by the UUID string, while cropTrackerTop, uuidNames and
        // periodicalPayouts use the UUID itself; the top entry is seeded with the tracker's total
        // only when the tracker is first created.
        if (!main.cropTrackerMap.containsKey(p.getUniqueId().toString())) {
            CropTracker cropTracker = new CropTracker(main);
            main.cropTrackerMap.put(p.getUniqueId().toString(), cropTracker);
            main.cropTrackerTop.put(p.getUniqueId(), main.cropTrackerMap.get(p.getUniqueId().toString()).getTotalAll());
        }

        // The name is written when none is stored or when it differs in more than letter case.
        if (!main.uuidNames.containsKey(p.getUniqueId()) || (main.uuidNames.containsKey(p.getUniqueId())
                && !main.uuidNames.get(p.getUniqueId()).equalsIgnoreCase(p.getName()))) {
            main.uuidNames.put(p.getUniqueId(), p.getName());
        }

        if (!main.periodicalPayouts.containsKey(p.getUniqueId())) {
            main.periodicalPayouts.put(p.getUniqueId(), 0.0);
        }
    }

    @EventHandler
    public void playerQuit(PlayerQuitEvent pe) {
        Player p = pe.getPlayer();

        if (main.periodicalPayouts.containsKey(p.getUniqueId())) {
            // A zero or negative balance is left as it is and nothing is deposited.
            if (main.periodicalPayouts.get(p.getUniqueId()) <= 0) return;

            Scyther.econ.depositPlayer(p, main.periodicalPayouts.get(p.getUniqueId()));
            main.periodicalPayouts.put(p.getUniqueId(), 0.0);
        }
    }
}
