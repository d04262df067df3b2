// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.ScoreboardServer), the score packet actions.
package net.minecraft.server.v1_16_R3;

public class ScoreboardServer {
  public enum Action {
    CHANGE, REMOVE
  }
}
