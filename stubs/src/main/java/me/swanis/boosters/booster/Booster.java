// Stand-in: SuperBoosters API (Booster), a booster by name.
package me.swanis.boosters.booster;

public class Booster {

    private final String name;

    public Booster(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
