// Stand-in: NMS v1_13_R2 (net.minecraft.server.v1_13_R2.ChatComponentText), compile-only, the members Adapter_1_13_R2 names.
package net.minecraft.server.v1_13_R2;

public class ChatComponentText implements IChatBaseComponent {
  public ChatComponentText(String text) {
  }
}
