// Stand-in: NMS v1_16_R1 (net.minecraft.server.v1_16_R1.ChatComponentText), compile-only, the members Adapter_1_16_R1 names.
package net.minecraft.server.v1_16_R1;

public class ChatComponentText implements IChatBaseComponent {
  public static final IChatBaseComponent d = new ChatComponentText("");

  /**
   * Text is dropped; the server's component keeps it.
   */
  public ChatComponentText(String text) {
  }

  public ChatComponentText addSibling(IChatBaseComponent sibling) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public ChatComponentText setChatModifier(ChatModifier modifier) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
