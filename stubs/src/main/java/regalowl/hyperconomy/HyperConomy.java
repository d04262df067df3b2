// Stand-in: HyperConomy API (HyperConomy), holds the API.
package regalowl.hyperconomy;

import regalowl.hyperconomy.api.HEconAPI;

public class HyperConomy {

    private final HEconAPI api = new HEconAPI();

    public HEconAPI getAPI() {
        return api;
    }
}
