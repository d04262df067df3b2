// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.IChatBaseComponent), a chat text component.
package net.minecraft.server.v1_16_R3;

public interface IChatBaseComponent {
  /** The text as a client shows it, styles as § codes. */
  String toLegacyText();
}
