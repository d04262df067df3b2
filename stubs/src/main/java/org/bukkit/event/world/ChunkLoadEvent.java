// Stand-in: Bukkit API (org.bukkit.event.world.ChunkLoadEvent).
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.HandlerList;

/**
 * Carries only the chunk, with no isNewChunk, unlike Bukkit's ChunkLoadEvent.
 */
public class ChunkLoadEvent extends ChunkEvent {
  private static final HandlerList handlers = new HandlerList();

  public ChunkLoadEvent(Chunk chunk) {
    super(chunk);
  }

  @Override public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
