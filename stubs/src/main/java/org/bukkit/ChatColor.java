// Stand-in: Bukkit API (org.bukkit.ChatColor): the colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
  BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
  GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
  WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

  public static final char COLOR_CHAR = '\u00A7';
  private static final Pattern STRIP = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]");
  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  public boolean isColor() {
    return code <= 'f';
  }

  public boolean isFormat() {
    return !isColor() && this != RESET;
  }

  @Override public String toString() {
    return new String(new char[] {COLOR_CHAR, code});
  }

  public static ChatColor getByChar(char code) {
    for (ChatColor color : values()) {
      // Matches either case here, so 'A' finds GREEN; Bukkit's own lookup is case-sensitive and
      // gives null for upper-case codes.
      if (color.code == Character.toLowerCase(code)) {
        return color;
      }
    }
    return null;
  }

  public static String stripColor(String input) {
    return input == null ? null : STRIP.matcher(input).replaceAll("");
  }

  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
    char[] chars = textToTranslate.toCharArray();
    for (int i = 0; i < chars.length - 1; i++) {
      if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(chars[i + 1]) > -1) {
        chars[i] = COLOR_CHAR;
        chars[i + 1] = Character.toLowerCase(chars[i + 1]);
      }
    }
    return new String(chars);
  }

  public static String getLastColors(String input) {
    StringBuilder result = new StringBuilder();
    for (int i = input.length() - 2; i >= 0; i--) {
      if (input.charAt(i) == COLOR_CHAR) {
        ChatColor color = getByChar(input.charAt(i + 1));
        if (color != null) {
          result.insert(0, color);
          if (color.isColor() || color == RESET) {
            break;
          }
        }
      }
    }
    return result.toString();
  }
}
