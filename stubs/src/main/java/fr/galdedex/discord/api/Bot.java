// Stand-in: Discord bot library (fr.galdedex.discord.api.Bot), a bot on the in-memory JDA stand-in, no network.
package fr.galdedex.discord.api;

import net.dv8tion.jda.core.EmbedBuilder;
import net.dv8tion.jda.core.JDA;
import net.dv8tion.jda.core.entities.Message;

/**
 * complete only checks that a token is set and builds an offline JDA, so sendMessage must follow
 * complete.
 */
public class Bot {
  private String token;
  private String game;
  private JDA jda;

  public Bot create(String token) {
    this.token = token;
    return this;
  }

  public Bot setGame(String game) {
    this.game = game;
    return this;
  }

  public Bot complete() {
    if (token == null) {
      throw new IllegalStateException("no token");
    }
    this.jda = new JDA();
    return this;
  }

  public Message sendMessage(long channelId, EmbedBuilder builder) {
    return jda.getTextChannelById(channelId).sendMessage(builder.build()).complete();
  }

  public JDA getJda() {
    return jda;
  }
}
