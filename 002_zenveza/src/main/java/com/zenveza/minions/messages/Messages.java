/*
 * Text helpers for chat output: colour-code translation, placeholder substitution, building a UUID
 * from its 32-character form, and the startup banner. util() returns a new stateless instance on
 * each call.
 */
package com.zenveza.minions.messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;

public class Messages {

	public static Messages util() {
		return new Messages();
	}
	
	public String addColor(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	/**
	 * Turns the section sign back into '&', the reverse of addColor's mapping.
	 */
	public String removeColor(String s) {
		return s.replace("§", "&");
	}

	/**
	 * Expects the 32-character form without hyphens. Each insert shifts the later positions by
	 * one, so offsets 8, 13, 18 and 23 produce the 8-4-4-4-12 layout.
	 */
	public UUID getUUIDFromString(String s) {
		StringBuilder sb = new StringBuilder(s);
		sb.insert(8, "-");
		sb.insert(13, "-");
		sb.insert(18, "-");
		sb.insert(23, "-");
		return UUID.fromString(sb.toString());
	}
	
	/**
	 * Keys are replaced literally, one after another in the map's iteration order, so a value that
	 * contains another key may be replaced again. A null or empty map returns the input unchanged.
	 */
	public String addPlaceHolders(String string, Map<String, String> placeholders) {
		
		if(placeholders == null || (placeholders != null && placeholders.isEmpty())) {
			return string;
		}
		
		String edit = string;
		for (Map.Entry<String, String> entries : placeholders.entrySet()) {
			
			String key = entries.getKey();
			String value = entries.getValue();
			
			edit = edit.replace(key, value);
		}
    
		return edit;
	}
	
	/**
	 * Applies the same substitution to each line and returns a new list. With no placeholders, the
	 * original list is returned rather than a copy.
	 */
	public List<String> addPlaceHolders(List<String> stringlist, Map<String, String> placeholders) {
		
		if(placeholders == null || (placeholders != null && placeholders.isEmpty())) {
			return stringlist;
		}
		
		List<String> edit = new ArrayList<>();
		for (String index : stringlist) {
			for (Map.Entry<String, String> entries : placeholders.entrySet()) {
				
				String key = entries.getKey();
				String value = entries.getValue();
				
				index = index.replace(key, value);
			}
			edit.add(index);
		}
    
		return edit;
	}
	
	/**
	 * Each banner line goes through ConsoleOutput.info and so carries its tag and prefix, and a
	 * blank line ends the banner.
	 */
	public void sendConsoleArt() {
    	ConsoleOutput.info(" __ __  _  _ _  _  ___  _ _  ___ ");
    	ConsoleOutput.info("|  \\  \\| || \\ || || . || \\ |/ __>");
    	ConsoleOutput.info("|     || ||   || || | ||   |\\__ \\");
    	ConsoleOutput.info("|_|_|_||_||_\\_||_|`___'|_\\_|<___/");
    	ConsoleOutput.info(" ___  ___  _ _  ___  __ __  ___  ___  ___ ");
    	ConsoleOutput.info("| . \\| __>| | || . ||  \\  \\| . \\| __>| . \\");
    	ConsoleOutput.info("|   /| _> | ' ||   ||     ||  _/| _> | | |");
    	ConsoleOutput.info("|_\\_\\|___>|__/ |_|_||_|_|_||_|  |___>|___/");
    	ConsoleOutput.info(" ");
	}
	
}
