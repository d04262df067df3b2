// Stand-in: HyperConomy API (ServerShop), a named shop using one economy.
package regalowl.hyperconomy.shop;

import regalowl.hyperconomy.HyperEconomy;

public class ServerShop {

    private final String name;
    private final HyperEconomy economy;

    public ServerShop(String name, HyperEconomy economy) {
        this.name = name;
        this.economy = economy;
    }

    public String getName() {
        return name;
    }

    public HyperEconomy getHyperEconomy() {
        return economy;
    }
}
