/*
 * Converts a string containing Bukkit § color codes into a v1_16_R2 chat component. The
 * component's own text is empty, and each run of characters with one style becomes a sibling. The
 * constructor calls parseFormatting once. That method scans the string, tracks the current
 * modifier, and calls flushBuilder right before the style changes and again at the end. It
 * recognises hex colors written as §x plus six §-prefixed digits, and single legacy codes found in
 * formatsByCode.
 */
package net.evririo.board.adapter.impl;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_16_R2.ChatComponentText;
import net.minecraft.server.v1_16_R2.ChatHexColor;
import net.minecraft.server.v1_16_R2.ChatModifier;
import net.minecraft.server.v1_16_R2.EnumChatFormat;

import org.bukkit.ChatColor;

public class Adapter_1_16_R2ChatComponent extends ChatComponentText {
    /**
     * This maps each EnumChatFormat code character to its format and is built once in the static
     * block. Characters without an entry change no style.
     */
    private static final Map<Character, EnumChatFormat> formatsByCode = new HashMap<>();

    static {
        for (EnumChatFormat format : EnumChatFormat.values()) {
            Adapter_1_16_R2ChatComponent.formatsByCode.put(format.character, format);
        }
    }

    public Adapter_1_16_R2ChatComponent(String s) {
        super("");
        parseFormatting(s);
    }

    private void parseFormatting(String s) {
        StringBuilder textBuilder = new StringBuilder();
        // Text starts styled with ChatModifier.a, and every hex or legacy color code replaces the
        // modifier with one derived from ChatModifier.a.
        ChatModifier cachedModifier = ChatModifier.a;
        int index = 0;
        while (index < s.length()) {
            char chr = s.charAt(index);
            // A § at the very end has nothing after it, so it stays as literal text. For example,
            // "a§" produces "a§".
            if (chr != ChatColor.COLOR_CHAR || s.length() <= index + 1) {
                /* Normal character */
                textBuilder.append(chr);
                index++;
                continue;
            }
            index++; /* Skip COLOR_CHAR */

            chr = s.charAt(index);
            // In "§x§f§f§0§0§0§0Hi" the 'x' sits at index 1, the digits at 3, 5, 7, 9, 11 and 13
            // form "ff0000", and the index jumps to 14, the 'H'. With fewer than 12 characters
            // after the 'x', control falls to the map lookup.
            if (chr == 'x' && s.length() > index + 12) { /* Check for hex colors */
                flushBuilder(textBuilder, cachedModifier);

                String hex =
                        String.valueOf(s.charAt(index + 2)) + s.charAt(index + 4) + s.charAt(index + 6) + s.charAt(index + 8) + s.charAt(index + 10) + s.charAt(index + 12);
                cachedModifier = ChatModifier.a.setColor(ChatHexColor.a("#" + hex));

                index += 13; /* Advance past the hex code */
                continue;
            }

            /* Check for legacy colors.. */
            EnumChatFormat legacyFormat = Adapter_1_16_R2ChatComponent.formatsByCode.get(chr);
            if (legacyFormat != null) {
                // A color code starts a fresh style instead of extending the current one, so
                // earlier formatting ends at the color code.
                if (!legacyFormat.isFormat()) { /* Actual color */
                    flushBuilder(textBuilder, cachedModifier);

                    cachedModifier = ChatModifier.a.setColor(legacyFormat);

                    index++; /* Advance past the color code */
                    continue;
                }

                /* Formatting code, just apply onto existing */
                flushBuilder(textBuilder, cachedModifier);
                // Format codes build on the current modifier and keep stacking until the next
                // color code resets it.
                cachedModifier = cachedModifier.a(legacyFormat);
            }
            // Both format codes and unknown code characters arrive here. The code character is
            // skipped, so an unknown code disappears from the text along with its §.
            index++;
        }

        /* End of string, flush current */
        flushBuilder(textBuilder, cachedModifier);
    }

    /**
     * With an empty buffer nothing is added, which keeps consecutive codes from creating empty
     * siblings. Otherwise one sibling carrying the modifier is appended, and the buffer is reset
     * for the next run.
     */
    private void flushBuilder(StringBuilder builder, ChatModifier modifier) {
        if (builder.length() == 0) {
            return;
        }
        addSibling(new ChatComponentText(builder.toString()).setChatModifier(modifier));
        builder.setLength(0);
    }
}
