/*
 * Turns legacy color-coded text into a chat component tree for the v1_16_R3 adapter. The
 * constructor starts an empty root and parseLegacyText walks the string once, collecting plain
 * characters in a buffer. Every color or format code first flushes that buffer as a sibling with
 * the current modifier, then changes the modifier for the text that follows.
 */
package net.evririo.board.adapter.impl;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_16_R3.ChatComponentText;
import net.minecraft.server.v1_16_R3.ChatHexColor;
import net.minecraft.server.v1_16_R3.ChatModifier;
import net.minecraft.server.v1_16_R3.EnumChatFormat;

public class Adapter_1_16_R3ChatComponent extends ChatComponentText {

	/**
	 * Maps each code character to its format constant; it is filled once from every EnumChatFormat
	 * value when the class loads.
	 */
	private static final Map<Character, EnumChatFormat> formatsByCode = new HashMap<>();

	static {
		for (EnumChatFormat format : EnumChatFormat.values()) {
			formatsByCode.put(format.character, format);
		}
	}

	public Adapter_1_16_R3ChatComponent(String text) {
		super("");
		parseLegacyText(text);
	}

	private void parseLegacyText(String text) {
		StringBuilder buffer = new StringBuilder();
		ChatModifier modifier = ChatModifier.a;

		for (int i = 0; i < text.length(); i++) {
			char current = text.charAt(i);
			// A marker as the last character has no code after it, so it falls to the else branch
			// and is kept as ordinary text.
			if (current == 0xA7 && text.length() > i + 1) {
				current = text.charAt(++i);
				// For §x§f§f§0§0§0§0, the digits at offsets 2, 4, ..., 12 from x give #ff0000; i
				// += 12 plus the loop increment resumes just past the last digit.
				if (current == 'x' && text.length() > i + 12) {
					// hex color in the form §x§r§r§g§g§b§b
					flushSegment(buffer, modifier);
					String hex = String.valueOf(text.charAt(i + 2)) + text.charAt(i + 4) + text.charAt(i + 6) + text.charAt(i + 8) + text.charAt(i + 10) + text.charAt(i + 12);
					modifier = ChatModifier.a.setColor(ChatHexColor.a("#" + hex));
					i += 12;
				} else {
					EnumChatFormat format = formatsByCode.get(current);
					// An unknown code is dropped together with its marker, and the modifier is
					// left unchanged.
					if (format == null) continue;
					// A color restarts from ChatModifier.a, as a hex color does, which drops
					// earlier formats; a format code is instead applied to the current modifier
					// through a(format).
					if (!format.isFormat()) {
						flushSegment(buffer, modifier);
						modifier = ChatModifier.a.setColor(format);
						continue;
					}

					flushSegment(buffer, modifier);
					modifier = modifier.a(format);
				}
			} else {
				buffer.append(current);
			}
		}

		// Emits trailing text; flushSegment skips an empty buffer, so back-to-back codes add no
		// empty siblings.
		flushSegment(buffer, modifier);
	}

	private void flushSegment(StringBuilder buffer, ChatModifier modifier) {
		if (buffer.length() == 0) return;
		addSibling(new ChatComponentText(buffer.toString()).setChatModifier(modifier));
		buffer.setLength(0);
	}
}
