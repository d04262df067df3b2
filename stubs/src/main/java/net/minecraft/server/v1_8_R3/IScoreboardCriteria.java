// Stand-in: NMS v1_8_R3 (net.minecraft.server.v1_8_R3.IScoreboardCriteria), compile-only, the members Adapter_1_8_R3 names.
package net.minecraft.server.v1_8_R3;

public interface IScoreboardCriteria {
  enum EnumScoreboardHealthDisplay {
    INTEGER
  }
}
