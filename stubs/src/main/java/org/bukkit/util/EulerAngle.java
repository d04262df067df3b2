// Stand-in: Bukkit API (org.bukkit.util.EulerAngle), a rotation in radians.
package org.bukkit.util;

public class EulerAngle {
  public static final EulerAngle ZERO = new EulerAngle(0, 0, 0);
  private final double x;
  private final double y;
  private final double z;

  public EulerAngle(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  @Override public boolean equals(Object o) {
    return o instanceof EulerAngle && ((EulerAngle) o).x == x && ((EulerAngle) o).y == y && ((EulerAngle) o).z == z;
  }

  @Override public int hashCode() {
    return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
  }

  @Override public String toString() {
    return "EulerAngle(" + x + ", " + y + ", " + z + ")";
  }
}
