/*
 * Turns a Gradient into chat text. It can colour each character along the gradient, produce frames
 * that each colour the whole text at one point, or return an array of colour codes. Text is first
 * translated from '&' codes, and its last colour and format codes are stripped out and re-applied
 * after each gradient code.
 */
package net.evririo.board.animation.gradient;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.animation.color.HexColor;

import org.bukkit.ChatColor;

public final class GradientText {
	public static String gradientText(Gradient gradient, String text) {
		text = ChatColor.translateAlternateColorCodes('&', text);
		
		String preColor = ChatColor.getLastColors(text);
		// Removes every occurrence of the trailing code string, not only the final one, so that
		// the plain text can be measured and walked character by character.
		String noColor = text.replace(preColor, "");
		int length = noColor.length();
		
		StringBuilder builder = new StringBuilder();
		
		for (int i = 0; i < length; i++) {
			// Positions run from 0 to exactly 1: five characters give 0, 0.25, 0.5, 0.75 and 1.
			// The max(1, ...) keeps a single character at 0 instead of dividing by zero.
			builder.append(gradient.colorAt(ratio(i, Math.max(1, length - 1))).toChatCode())
			.append(preColor)
			.append(noColor.charAt(i));
		}
		
		return builder.toString();
	}
	
	public static List<String> gradientFrames(Gradient gradient, String text, int frames) {
		text = ChatColor.translateAlternateColorCodes('&', text);
		
		String preColor = ChatColor.getLastColors(text);
		String noColor = text.replace(preColor, "");
		
		List<String> output = new ArrayList<>();
		
		for (int i = 0; i < frames; i++) {
			// Frames sample i/frames, so 10 frames cover 0 to 0.9 and never reach the end colour;
			// zero or fewer frames give an empty list.
			HexColor color = gradient.colorAt(ratio(i, frames));
			output.add(color.toChatCode() + preColor + noColor);
		}
		
		return output;
	}
	
	public static String[] gradientArray(Gradient gradient, int size) {
		String[] array = new String[size];
		
		for (int i = 0; i < array.length; i++) {
			// Uses the same i/size spacing as the frames, so the last code falls short of the end
			// colour.
			array[i] = gradient.colorAt(ratio(i, size)).toChatCode();
		}
		
		return array;
	}
	
	private static float ratio(int numerator, int denominator) {
		return ((float) numerator) / denominator;
	}
}
