// Stand-in: CMI plug-in (CMI): its worth list and holograms, kept in memory.
package com.Zrips.CMI;

import com.Zrips.CMI.Modules.Holograms.HologramManager;
import com.Zrips.CMI.Modules.Worth.WorthManager;

public class CMI {

    private static final CMI instance = new CMI();

    private final WorthManager worthManager = new WorthManager();
    private final HologramManager hologramManager = new HologramManager();

    public static CMI getInstance() {
        return instance;
    }

    public WorthManager getWorthManager() {
        return worthManager;
    }

    public HologramManager getHologramManager() {
        return hologramManager;
    }
}
