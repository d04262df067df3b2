/*
 * Runs one-second countdowns whose times and tasks are kept in maps on the main plugin instance: a
 * player cooldown, a player inspect cooldown, and a drop confirmation keyed by item ID. Each add
 * method registers a repeating task under the key and starts it. Each run subtracts one from the
 * matching time map; when the count ends, it removes both the time entry and the task entry and
 * cancels itself. A starting time must already be in the time map when the first run fires.
 */
package dev.eldetro.dsw.tasks;

import dev.eldetro.dsw.DeluxeSellwands;

import java.util.UUID;

import org.bukkit.scheduler.BukkitRunnable;

public class DSWTasks {

    private DeluxeSellwands main;

    public void addToCooldown(UUID uuid) {
        main.cooldownTask.put(uuid, new BukkitRunnable() {
            private static int[] cooldownStep;

            static {
                initCooldownStep();
            }

            private static void initCooldownStep() {
                cooldownStep = new int[1];
                cooldownStep[0] = " ".length();
            }

            public void run() {
                main.cooldownTime.put(uuid, (main.cooldownTime.get(uuid) - cooldownStep[0]));
                // Only an exact zero ends this countdown, so a value that starts at zero or below
                // keeps decreasing and the task is never cancelled here.
                if (isZero(main.cooldownTime.get(uuid))) {
                    main.cooldownTime.remove(uuid);
                    main.cooldownTask.remove(uuid);
                    cancel();
                }
            }

            private static boolean isZero(int value) {
                return value == 0;
            }
        });
        // Both timer arguments are 20 ticks, so the first decrement comes a second after
        // scheduling and then one comes every second. A starting value of 3 reaches 0 on the third
        // run and is cleared.
        main.cooldownTask.get(uuid).runTaskTimer(main, 20L, 20L);
    }

    public void addToInspectCooldown(UUID uuid) {
        main.inspectCooldownTask.put(uuid, new BukkitRunnable() {
            private static int[] inspectCooldownStep;

            static {
                initInspectCooldownStep();
            }

            public void run() {
                main.inspectCooldownTime.put(uuid, (main.inspectCooldownTime.get(uuid) - inspectCooldownStep[0]));
                // Same exact-zero rule as the player cooldown: a starting value of zero or below
                // never stops this task.
                if (isZero(main.inspectCooldownTime.get(uuid))) {
                    main.inspectCooldownTime.remove(uuid);
                    main.inspectCooldownTask.remove(uuid);
                    cancel();
                }
            }

            private static void initInspectCooldownStep() {
                inspectCooldownStep = new int[1];
                inspectCooldownStep[0] = " ".length();
            }

            private static boolean isZero(int value) {
                return value == 0;
            }
        });
        main.inspectCooldownTask.get(uuid).runTaskTimer(main, 20L, 20L);
    }

    public void addToDropConfirmation(String itemID) {
        main.confirmDropTask.put(itemID, new BukkitRunnable() {
            private static int[] confirmDropStep;

            static {
                initConfirmDropStep();
            }

            private static boolean isNonPositive(int value) {
                return value <= 0;
            }

            private static void initConfirmDropStep() {
                confirmDropStep = new int[1];
                confirmDropStep[0] = " ".length();
            }

            public void run() {
                main.confirmDropTime.put(itemID, (main.confirmDropTime.get(itemID) - confirmDropStep[0]));
                // Unlike the two cooldowns, any value at or below zero ends the confirmation, so a
                // starting time of 0 is cleared on the first run.
                if (isNonPositive(main.confirmDropTime.get(itemID))) {
                    main.confirmDropTime.remove(itemID);
                    main.confirmDropTask.remove(itemID);
                    cancel();
                }
            }
        });
        main.confirmDropTask.get(itemID).runTaskTimer(main, 20L, 20L);
    }

    public DSWTasks(DeluxeSellwands main) {
        this.main = main;
    }

}
