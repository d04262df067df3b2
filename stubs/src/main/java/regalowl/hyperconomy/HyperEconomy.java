// Stand-in: HyperConomy API (HyperEconomy), trade objects by material name.
package regalowl.hyperconomy;

import regalowl.hyperconomy.inventory.HItemStack;
import regalowl.hyperconomy.shop.ServerShop;
import regalowl.hyperconomy.tradeobject.TradeObject;

import java.util.HashMap;
import java.util.Map;

public class HyperEconomy {

    private final Map<String, TradeObject> objects = new HashMap<>();

    public void addTradeObject(String material, TradeObject object) {
        objects.put(material, object);
    }

    public TradeObject getTradeObject(HItemStack stack, ServerShop shop) {
        return objects.get(stack.getMaterial());
    }
}
