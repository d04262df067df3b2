// Stand-in: NMS v1_13_R2 (net.minecraft.server.v1_13_R2.IChatBaseComponent), compile-only, the members Adapter_1_13_R2 names.
package net.minecraft.server.v1_13_R2;

public interface IChatBaseComponent {
  class ChatSerializer {
    public static IChatBaseComponent a(String json) {
      throw new UnsupportedOperationException("compile-only stand-in");
    }
  }
}
