// Stand-in: JDA 3 (net.dv8tion.jda.core.JDA), an in-memory bot connection with no network.
package net.dv8tion.jda.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.dv8tion.jda.core.entities.TextChannel;

public class JDA {
  private final Map<Long, TextChannel> channels = new ConcurrentHashMap<>();

  public TextChannel getTextChannelById(long id) {
    return channels.computeIfAbsent(id, TextChannel::new);
  }

  public void shutdownNow() {
    channels.clear();
  }
}
