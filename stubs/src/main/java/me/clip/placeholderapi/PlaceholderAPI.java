// Stand-in: PlaceholderAPI (me.clip.placeholderapi.PlaceholderAPI): fills %identifier_params% from the registered expansions.
package me.clip.placeholderapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.entity.Player;

public final class PlaceholderAPI {
  private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_\\s]+)_([^%\\s]*)%");
  private static final Map<String, PlaceholderExpansion> EXPANSIONS = new ConcurrentHashMap<>();

  private PlaceholderAPI() {
  }

  /** Each %identifier_params% whose expansion is registered and answers is replaced; the rest stays. */
  public static String setPlaceholders(Player player, String text) {
    if (text == null) {
      return null;
    }
    Matcher matcher = PLACEHOLDER.matcher(text);
    StringBuffer out = new StringBuffer();
    while (matcher.find()) {
      PlaceholderExpansion expansion = EXPANSIONS.get(matcher.group(1).toLowerCase());
      String value = expansion == null ? null : expansion.onPlaceholderRequest(player, matcher.group(2));
      matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? matcher.group() : value));
    }
    matcher.appendTail(out);
    return out.toString();
  }

  /** Called by PlaceholderExpansion.register; an expansion with the same identifier is replaced (as after a restart). */
  public static boolean registerExpansion(PlaceholderExpansion expansion) {
    String identifier = expansion.getIdentifier();
    if (identifier == null || identifier.isEmpty()) {
      return false;
    }
    EXPANSIONS.put(identifier.toLowerCase(), expansion);
    return true;
  }
}
