// Stand-in: Bukkit API (org.bukkit.event.world.ChunkEvent).
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.Event;

/**
 * Holds the chunk and extends Event, not WorldEvent as in Bukkit, so it has no getWorld.
 */
public abstract class ChunkEvent extends Event {
  protected Chunk chunk;

  protected ChunkEvent(Chunk chunk) {
    this.chunk = chunk;
  }

  public Chunk getChunk() {
    return chunk;
  }
}
