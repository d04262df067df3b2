// Stand-in: JDA 3 (net.dv8tion.jda.core.EmbedBuilder), members the plug-ins call.
package net.dv8tion.jda.core;

import java.awt.Color;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.List;
import net.dv8tion.jda.core.entities.MessageEmbed;

public class EmbedBuilder {
  private String title;
  private String footer;
  private final List<String> fields = new ArrayList<>();

  /**
   * Color and, below, timestamp are dropped here; JDA keeps both on the embed.
   */
  public EmbedBuilder setColor(Color color) {
    return this;
  }

  public EmbedBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public EmbedBuilder setTimestamp(TemporalAccessor time) {
    return this;
  }

  public EmbedBuilder addField(String name, String value, boolean inline) {
    fields.add(name + ": " + value);
    return this;
  }

  public EmbedBuilder setFooter(String text, String iconUrl) {
    this.footer = text;
    return this;
  }

  public MessageEmbed build() {
    return new MessageEmbed(title, new ArrayList<>(fields), footer);
  }
}
