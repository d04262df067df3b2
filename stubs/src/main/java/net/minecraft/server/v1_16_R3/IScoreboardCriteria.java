// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.IScoreboardCriteria), the objective render types.
package net.minecraft.server.v1_16_R3;

public interface IScoreboardCriteria {
  enum EnumScoreboardHealthDisplay {
    INTEGER("integer"), HEARTS("hearts");

    private final String name;

    EnumScoreboardHealthDisplay(String name) {
      this.name = name;
    }

    public String a() {
      return name;
    }
  }
}
