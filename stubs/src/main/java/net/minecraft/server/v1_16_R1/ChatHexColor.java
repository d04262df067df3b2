// Stand-in: NMS v1_16_R1 (net.minecraft.server.v1_16_R1.ChatHexColor), compile-only, the members Adapter_1_16_R1 names.
package net.minecraft.server.v1_16_R1;

public final class ChatHexColor {
  public static ChatHexColor a(String hex) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
