/*
 * Counts down a confirmation window per key in whole seconds. A caller stores the starting seconds
 * in confirmDropTime, then addToDropConfirmation schedules a repeating Bukkit task that lowers the
 * count and clears both maps when it runs out.
 */
package dev.eldetro.scyther.tasks;

import dev.eldetro.scyther.Scyther;

import java.util.HashMap;

import org.bukkit.scheduler.BukkitRunnable;

public class DropConfirmationTask {
	
	public HashMap<String, Integer> confirmDropTime = new HashMap<>();
	public HashMap<String, BukkitRunnable> confirmDropTask = new HashMap<>();
	
	public void addToDropConfirmation(Scyther plugin, String key) {
        if (isNull(key)) {
        	return;
        }
		confirmDropTask.put(key, new BukkitRunnable() {
			int[] decrementStep = { 1 };
			
			@Override
			public void run() {
				// confirmDropTime must already hold key, or unboxing the missing value fails; e.g.
				// a start of 2 becomes 1, then 0, and the second run removes both entries and
				// cancels.
				confirmDropTime.put(key, confirmDropTime.get(key) - decrementStep[0]);
				if (isExpired(confirmDropTime.get(key))) {
					confirmDropTime.remove(key);
					confirmDropTask.remove(key);					
					cancel();
				}
			}
		});
		confirmDropTask.get(key).runTaskTimer(plugin, 20L, 20L);            
	}
					
    private static boolean isNull(Object object) {
		return object == null;
	}
	
    private static boolean isExpired(int time) {
		return time <= 0;
	}
}
