// Stand-in: NMS v1_12_R1 (net.minecraft.server.v1_12_R1.IScoreboardCriteria), compile-only, the members Adapter_1_12_R1 names.
package net.minecraft.server.v1_12_R1;

public interface IScoreboardCriteria {
  enum EnumScoreboardHealthDisplay {
    INTEGER
  }
}
