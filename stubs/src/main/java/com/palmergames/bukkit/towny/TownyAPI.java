// Stand-in: Towny API (TownyAPI), town blocks kept in memory.
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.object.TownBlock;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

/**
 * Blocks are added only through addTownBlock, and a lookup returns the first one added that
 * contains the location.
 */
public class TownyAPI {

    private static final TownyAPI instance = new TownyAPI();
    private final List<TownBlock> townBlocks = new ArrayList<>();

    public static TownyAPI getInstance() {
        return instance;
    }

    public void addTownBlock(TownBlock townBlock) {
        townBlocks.add(townBlock);
    }

    /** Null in the wilderness. */
    public TownBlock getTownBlock(Location location) {
        return townBlocks.stream().filter(block -> block.contains(location)).findFirst().orElse(null);
    }
}
