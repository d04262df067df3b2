// Stand-in: IridiumSkyblock API (Permissions), what a user may do on an island.
package com.iridium.iridiumskyblock;

public class Permissions {

    public boolean breakBlocks;

    public boolean interact;
}
