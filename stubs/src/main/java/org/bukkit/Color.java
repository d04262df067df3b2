// Stand-in: Bukkit API (org.bukkit.Color), an RGB colour.
package org.bukkit;

/**
 * Unlike Bukkit's Color, this stub does not implement ConfigurationSerializable.
 */
public final class Color {
  private final int red;
  private final int green;
  private final int blue;

  private Color(int red, int green, int blue) {
    if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0 || blue > 255) {
      throw new IllegalArgumentException("Colour components must be 0 to 255: " + red + ", " + green + ", " + blue);
    }
    this.red = red;
    this.green = green;
    this.blue = blue;
  }

  public static Color fromRGB(int red, int green, int blue) {
    return new Color(red, green, blue);
  }

  public int getRed() {
    return red;
  }

  public int getGreen() {
    return green;
  }

  public int getBlue() {
    return blue;
  }

  @Override public boolean equals(Object o) {
    return o instanceof Color && ((Color) o).red == red && ((Color) o).green == green && ((Color) o).blue == blue;
  }

  @Override public int hashCode() {
    return (red << 16) | (green << 8) | blue;
  }
}
