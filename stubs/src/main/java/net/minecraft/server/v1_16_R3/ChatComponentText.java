// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.ChatComponentText), a text component with style and siblings.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatBaseComponent {
  /** The empty component. */
  public static final IChatBaseComponent d = new ChatComponentText("");

  private final String text;
  private final List<IChatBaseComponent> siblings = new ArrayList<>();
  private ChatModifier modifier = ChatModifier.a;

  public ChatComponentText(String text) {
    this.text = text;
  }

  public ChatComponentText addSibling(IChatBaseComponent sibling) {
    siblings.add(sibling);
    return this;
  }

  public ChatComponentText setChatModifier(ChatModifier modifier) {
    this.modifier = modifier;
    return this;
  }

  @Override
  public String toLegacyText() {
    String style = modifier.legacy();
    StringBuilder out = new StringBuilder(style).append(text);
    for (IChatBaseComponent sibling : siblings) {
      String part = sibling.toLegacyText();
      // an unstyled sibling after styled text starts from the parent's style again
      if (out.indexOf("\u00A7") >= 0 && !part.startsWith("\u00A7")) {
        out.append("\u00A7r").append(style);
      }
      out.append(part);
    }
    return out.toString();
  }
}
