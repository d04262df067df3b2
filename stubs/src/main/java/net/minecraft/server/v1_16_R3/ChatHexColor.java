// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.ChatHexColor), a text colour: a legacy colour or any RGB.
package net.minecraft.server.v1_16_R3;

public final class ChatHexColor {
  final int rgb;
  /** The legacy colour this stands for, or null for a plain RGB value. */
  final EnumChatFormat format;

  private ChatHexColor(int rgb, EnumChatFormat format) {
    this.rgb = rgb;
    this.format = format;
  }

  /** "#RRGGBB" to a colour. */
  public static ChatHexColor a(String hex) {
    return new ChatHexColor(Integer.parseInt(hex.substring(1), 16), null);
  }

  /** A legacy colour; null for a format code or reset. */
  public static ChatHexColor a(EnumChatFormat format) {
    return format == null || format.rgb < 0 ? null : new ChatHexColor(format.rgb, format);
  }

  /** The § codes a client shows this colour with. */
  String legacy() {
    if (format != null) {
      return "\u00A7" + format.character;
    }
    StringBuilder out = new StringBuilder("\u00A7x");
    for (char c : String.format("%06x", rgb).toCharArray()) {
      out.append('\u00A7').append(c);
    }
    return out.toString();
  }
}
