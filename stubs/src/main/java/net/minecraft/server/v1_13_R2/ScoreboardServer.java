// Stand-in: NMS v1_13_R2 (net.minecraft.server.v1_13_R2.ScoreboardServer), compile-only, the members Adapter_1_13_R2 names.
package net.minecraft.server.v1_13_R2;

public class ScoreboardServer {
  public enum Action {
    CHANGE, REMOVE
  }
}
