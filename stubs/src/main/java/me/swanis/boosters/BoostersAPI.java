// Stand-in: SuperBoosters API (BoostersAPI).
package me.swanis.boosters;

import me.swanis.boosters.booster.BoosterManager;

public class BoostersAPI {

    private static final BoosterManager boosterManager = new BoosterManager();

    public static BoosterManager getBoosterManager() {
        return boosterManager;
    }
}
