// Stand-in: JDA 3 (net.dv8tion.jda.core.entities.TextChannel), an in-memory channel that prints what is posted.
package net.dv8tion.jda.core.entities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import net.dv8tion.jda.core.requests.RestAction;

public class TextChannel {
  /**
   * Ids count from 1 over all channels, not Discord snowflakes.
   */
  private static final AtomicLong IDS = new AtomicLong(1);
  private final long id;
  private final Map<Long, Message> messages = new ConcurrentHashMap<>();

  public TextChannel(long id) {
    this.id = id;
  }

  public long getIdLong() {
    return id;
  }

  public RestAction<Message> sendMessage(MessageEmbed embed) {
    return new RestAction<>(() -> {
      Message message = new Message(this, IDS.getAndIncrement(), embed);
      messages.put(message.getIdLong(), message);
      System.out.println("[Discord] #" + id + " message " + message.getIdLong() + " posted: " + embed);
      return message;
    });
  }

  public RestAction<Message> getMessageById(long messageId) {
    // Unknown ids give null; JDA fails the action.
    return new RestAction<>(() -> messages.get(messageId));
  }

  void remove(Message message) {
    messages.remove(message.getIdLong());
    System.out.println("[Discord] #" + id + " message " + message.getIdLong() + " deleted");
  }
}
