// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.ChatModifier), the style of a text component.
package net.minecraft.server.v1_16_R3;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public final class ChatModifier {
  /** No colour, no formats. */
  public static final ChatModifier a = new ChatModifier(null, EnumSet.noneOf(EnumChatFormat.class));

  final ChatHexColor color;
  final Set<EnumChatFormat> formats;

  private ChatModifier(ChatHexColor color, Set<EnumChatFormat> formats) {
    this.color = color;
    this.formats = formats;
  }

  public ChatModifier setColor(ChatHexColor color) {
    return new ChatModifier(color, formats);
  }

  public ChatModifier setColor(EnumChatFormat format) {
    return setColor(ChatHexColor.a(format));
  }

  /** Adds formats (bold, italic, ...) to a copy of this style. */
  public ChatModifier a(EnumChatFormat... added) {
    Set<EnumChatFormat> copy = EnumSet.noneOf(EnumChatFormat.class);
    copy.addAll(formats);
    copy.addAll(Arrays.asList(added));
    return new ChatModifier(color, copy);
  }

  /** The § codes a client shows this style with. */
  String legacy() {
    StringBuilder out = new StringBuilder(color == null ? "" : color.legacy());
    for (EnumChatFormat format : formats) {
      out.append('\u00A7').append(format.character);
    }
    return out.toString();
  }
}
