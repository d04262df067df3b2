// Stand-in: NMS v1_16_R2 (net.minecraft.server.v1_16_R2.IScoreboardCriteria), compile-only, the members Adapter_1_16_R2 names.
package net.minecraft.server.v1_16_R2;

public interface IScoreboardCriteria {
  enum EnumScoreboardHealthDisplay {
    INTEGER
  }
}
