// Stand-in: JDA 3 (net.dv8tion.jda.core.entities.Message), a message of an in-memory channel.
package net.dv8tion.jda.core.entities;

import net.dv8tion.jda.core.requests.RestAction;

public class Message {
  private final TextChannel channel;
  private final long id;
  private MessageEmbed embed;

  public Message(TextChannel channel, long id, MessageEmbed embed) {
    this.channel = channel;
    this.id = id;
    this.embed = embed;
  }

  public long getIdLong() {
    return id;
  }

  public RestAction<Void> delete() {
    return new RestAction<>(() -> {
      channel.remove(this);
      return null;
    });
  }

  public RestAction<Message> editMessage(MessageEmbed embed) {
    return new RestAction<>(() -> {
      this.embed = embed;
      // Prints the edit to standard output; JDA sends it to Discord instead.
      System.out.println("[Discord] #" + channel.getIdLong() + " message " + id + " edited: " + embed);
      return this;
    });
  }

  @Override
  public String toString() {
    return String.valueOf(embed);
  }
}
