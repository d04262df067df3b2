// Stand-in: AdvancedEnchantments API (n3kas.ae.api.AEAPI), compile-only, the members the plug-ins call.
package n3kas.ae.api;

import java.util.Map;
import org.bukkit.inventory.ItemStack;

public class AEAPI {
  public static Map<String, Integer> getEnchantmentsOnItem(ItemStack item) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
