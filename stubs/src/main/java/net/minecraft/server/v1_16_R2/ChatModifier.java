// Stand-in: NMS v1_16_R2 (net.minecraft.server.v1_16_R2.ChatModifier), compile-only, the members Adapter_1_16_R2 names.
package net.minecraft.server.v1_16_R2;

/**
 * Every method throws in this stub; the server's class returns a restyled copy.
 */
public final class ChatModifier {
  public static final ChatModifier a = new ChatModifier();

  public ChatModifier setColor(ChatHexColor color) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public ChatModifier setColor(EnumChatFormat format) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public ChatModifier a(EnumChatFormat... formats) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
