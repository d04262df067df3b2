/*
 * Rewrites the drop list when an entity dies: every non-player loses its loot for one iron ingot,
 * then each key under the config's customdrops section names an entity type whose deaths also drop
 * the material named by that key's value.
 */
package com.drasatra.drops;

import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class CustomDrops implements Listener {

  private Plugin pl = Main.getPlugin();


  @EventHandler public void onEntityDeath(EntityDeathEvent e) {
    // A mob's drops are replaced; a player's (the inventory) are kept
    if (!(e.getEntity() instanceof Player)) {
      e.getDrops().clear();
      e.getDrops().add(new ItemStack(Material.IRON_INGOT));
    }

    for (Iterator<String> keyIterator =
        pl.getConfig().getConfigurationSection("customdrops").getKeys(false).iterator(); keyIterator
             .hasNext();) {
      String key = keyIterator.next();
      // Keys must exactly match an EntityType constant, such as ZOMBIE, or valueOf throws.
      EntityType et = EntityType.valueOf(key);
      Material drop = Material.getMaterial(pl.getConfig().getString("customdrops." + key));

      // Iron golems only ever drop a single iron ingot.
      if (e.getEntity().getType().equals(EntityType.IRON_GOLEM)) {
        e.getDrops().clear();
        e.getDrops().add(new ItemStack(Material.IRON_INGOT));
        continue;
      }

      // Only keys naming the dying entity's type add an item, so a ZOMBIE: GOLD_INGOT entry leaves
      // a zombie with an iron ingot plus a gold ingot.
      if (e.getEntity().getType().equals(et)) {
        e.getDrops().add(new ItemStack(drop));
      }

    }
  }
}
