// Stand-in: NMS v1_16_R2 (net.minecraft.server.v1_16_R2.EnumChatFormat), compile-only, the members Adapter_1_16_R2 names.
package net.minecraft.server.v1_16_R2;

public enum EnumChatFormat {
  WHITE('f', false), BOLD('l', true);

  public final char character;
  private final boolean format;

  EnumChatFormat(char character, boolean format) {
    this.character = character;
    this.format = format;
  }

  public boolean isFormat() {
    return format;
  }
}
