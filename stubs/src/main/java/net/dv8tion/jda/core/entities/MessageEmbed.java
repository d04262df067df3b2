// Stand-in: JDA 3 (net.dv8tion.jda.core.entities.MessageEmbed), the embed an EmbedBuilder builds.
package net.dv8tion.jda.core.entities;

import java.util.List;

public class MessageEmbed {
  private final String title;
  private final List<String> fields;
  private final String footer;

  /**
   * Only title, fields and footer; JDA also keeps color, timestamp.
   */
  public MessageEmbed(String title, List<String> fields, String footer) {
    this.title = title;
    this.fields = fields;
    this.footer = footer;
  }

  @Override
  public String toString() {
    return (title == null ? "" : title) + " " + fields + (footer == null ? "" : " (" + footer + ")");
  }
}
