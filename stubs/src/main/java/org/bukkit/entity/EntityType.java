// Stand-in: Bukkit API (org.bukkit.entity.EntityType).
package org.bukkit.entity;

public enum EntityType {
  DROPPED_ITEM(false), EXPERIENCE_ORB(false), ARMOR_STAND(true), PLAYER(true), ZOMBIE(true), SKELETON(true),
  CREEPER(true), SPIDER(true), CAVE_SPIDER(true), ENDERMAN(true), BLAZE(true), WITCH(true), SLIME(true),
  MAGMA_CUBE(true), GHAST(true), ZOMBIFIED_PIGLIN(true), PIGLIN(true), HOGLIN(true), WITHER_SKELETON(true),
  IRON_GOLEM(true), SNOWMAN(true), COW(true), PIG(true), SHEEP(true), CHICKEN(true), RABBIT(true),
  MUSHROOM_COW(true), HORSE(true), WOLF(true), OCELOT(true), CAT(true), VILLAGER(true), SQUID(true),
  GUARDIAN(true), ELDER_GUARDIAN(true), SHULKER(true), PHANTOM(true), DROWNED(true), HUSK(true), STRAY(true),
  BEE(true), WITHER(true), ENDER_DRAGON(true), SILVERFISH(true), ENDERMITE(true), BAT(true), FOX(true),
  ARROW(false), FALLING_BLOCK(false), PRIMED_TNT(false), UNKNOWN(false);

  private final boolean alive;

  EntityType(boolean alive) {
    this.alive = alive;
  }

  public boolean isAlive() {
    return alive;
  }

  /**
   * Lowercases the constant, so DROPPED_ITEM gives dropped_item; Bukkit gives the game's name,
   * item, and null for UNKNOWN.
   */
  public String getName() {
    return name().toLowerCase(java.util.Locale.ROOT);
  }
}
