package net.evririo.board.animation.color;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;

public class ColorText {
	private static final Pattern HEX_PATTERN = Pattern.compile("&#([a-fA-F0-9]{6}|[a-fA-F0-9]{3})");
	
	/**
	 * Shared between calls and reset to each new message.
	 */
	private static Matcher matcher;
	
	/**
	 * '&' codes are translated first. '&#' is not a colour code, so it survives that pass and the
	 * hex pattern still finds it.
	 */
	public static String translateHex(String message) {
		String output = ChatColor.translateAlternateColorCodes('&', message);
		
		if (matcher == null) {
			matcher = HEX_PATTERN.matcher(output);
		} else {
			matcher.reset(output);
		}
		
		while (matcher.find()) {
			/* 
			 * If Hex Pattern was matched then 1-indexed group(1) will be the hex number
			 * We get the raw hex value, create colour from it, and then get the chat
			 * colour string.
			 * 
			 * We take the output message, and replace all instances of the matched text
			 * with the formatted hex string.
			 */
			String hex = matcher.group(1);
			// replace swaps every copy of the matched text at once. The matcher keeps scanning the
			// string it was reset to.
			output = output.replace(matcher.group(), HexColor.fromHex(hex).toChatCode());
		}
		
		return output;
	}
	
	public static List<String> translateHexAll(List<String> messages) {
		List<String> output = new ArrayList<>();
		
		for (String message : messages) {
			output.add(translateHex(message));
		}
		
		return output;
	}
	
	/**
	 * Needs exactly six digits after an optional '#': "#FF0010" becomes "§x§F§F§0§0§1§0".
	 */
	public static String toChatCode(String hex) {
		if (hex.charAt(0) == '#') {
			hex = hex.substring(1);
		}
		
		return new StringBuilder()
				.append(ChatColor.COLOR_CHAR).append('x')
				.append(ChatColor.COLOR_CHAR).append(hex.charAt(0))
				.append(ChatColor.COLOR_CHAR).append(hex.charAt(1))
				.append(ChatColor.COLOR_CHAR).append(hex.charAt(2))
				.append(ChatColor.COLOR_CHAR).append(hex.charAt(3))
				.append(ChatColor.COLOR_CHAR).append(hex.charAt(4))
				.append(ChatColor.COLOR_CHAR).append(hex.charAt(5))
				.toString();
	}
}
