// Stand-in: BentoBox API (Flag), an island protection flag with the lowest rank it allows.
package world.bentobox.bentobox.api.flags;

public class Flag {

    private final String id;
    private final int defaultRank;

    public Flag(String id, int defaultRank) {
        this.id = id;
        this.defaultRank = defaultRank;
    }

    public String getID() {
        return id;
    }

    public int getDefaultRank() {
        return defaultRank;
    }
}
