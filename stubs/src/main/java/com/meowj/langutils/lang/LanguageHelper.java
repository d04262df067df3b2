// Stand-in: LangUtils API (com.meowj.langutils.lang.LanguageHelper), compile-only, the members the plug-ins call.
package com.meowj.langutils.lang;

import org.bukkit.enchantments.Enchantment;

public class LanguageHelper {
  public static String getEnchantmentDisplayName(Enchantment enchantment, int level, String locale) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
