// Stand-in: HyperConomy API (the API object): players and server shops kept in memory.
package regalowl.hyperconomy.api;

import regalowl.hyperconomy.shop.ServerShop;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HEconAPI {

    private final Set<UUID> players = new HashSet<>();
    private final Map<String, ServerShop> shops = new LinkedHashMap<>();

    public void addHyperPlayer(UUID uuid) {
        players.add(uuid);
    }

    public void addServerShop(ServerShop shop) {
        shops.put(shop.getName(), shop);
    }

    public boolean hyperPlayerExists(UUID uuid) {
        return players.contains(uuid);
    }

    public List<String> getServerShopList() {
        return new ArrayList<>(shops.keySet());
    }

    public ServerShop getServerShop(String name) {
        return shops.get(name);
    }
}
