// Stand-in: NMS v1_16_R1 (net.minecraft.server.v1_16_R1.IScoreboardCriteria), compile-only, the members Adapter_1_16_R1 names.
package net.minecraft.server.v1_16_R1;

public interface IScoreboardCriteria {
  enum EnumScoreboardHealthDisplay {
    INTEGER
  }
}
