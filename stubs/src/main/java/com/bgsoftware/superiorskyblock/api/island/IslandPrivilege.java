// Stand-in: SuperiorSkyblock2 API (IslandPrivilege), privileges by name.
package com.bgsoftware.superiorskyblock.api.island;

public class IslandPrivilege {

    private final String name;

    private IslandPrivilege(String name) {
        this.name = name;
    }

    /**
     * Any name, even an unknown one, gives a new object here, whereas SuperiorSkyblock2 looks the
     * name up among its registered privileges and fails on an unknown one.
     */
    public static IslandPrivilege getByName(String name) {
        return new IslandPrivilege(name);
    }

    public String getName() {
        return name;
    }
}
