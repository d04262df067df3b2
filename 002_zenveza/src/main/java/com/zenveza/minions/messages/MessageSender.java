/*
 * Sends chat messages to a player, a command sender or both, after filling in placeholders and
 * translating colour codes. sendMessageFromData reads the text from the messages YAML by path,
 * while the other two methods take the text directly. A null recipient is skipped. If both
 * arguments refer to the same receiver, it gets each line twice.
 */
package com.zenveza.minions.messages;

import com.zenveza.minions.configuration.MessagesConfiguration;

import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class MessageSender {

	public static void sendMessageFromData(Player player, CommandSender sender, String path, Map<String, String> placeholders) {
		
		YamlConfiguration messages = MessagesConfiguration.getInstance().getYaml();
		// An unset path sends nothing.
		if(messages.isSet(path)) {
			
			// getStringList returns an empty list for a plain string value, so a single-line
			// message falls through to the getString branch below.
			if(messages.getStringList(path).size() >= 1) {
				for(String line : Messages.util().addPlaceHolders(messages.getStringList(path), placeholders)) {
					
					if(player != null)
						player.sendMessage(Messages.util().addColor(line));
					if(sender != null)
						sender.sendMessage(Messages.util().addColor(line));
					
				}
			} else {
				if(player != null)
					player.sendMessage(Messages.util().addColor(Messages.util().addPlaceHolders(messages.getString(path), placeholders)));
				if(sender != null)
					sender.sendMessage(Messages.util().addColor(Messages.util().addPlaceHolders(messages.getString(path), placeholders)));
			}
		}
	}
	
	public static void sendMessage(Player player, CommandSender sender, String message, Map<String, String> placeholders) {
		if(player != null)
			player.sendMessage(Messages.util().addColor(Messages.util().addPlaceHolders(message, placeholders)));
		if(sender != null)
			sender.sendMessage(Messages.util().addColor(Messages.util().addPlaceHolders(message, placeholders)));
	}
	
	public static void sendMessage(Player player, CommandSender sender, List<String> messages, Map<String, String> placeholders) {
		for(String line : messages) {
			if(player != null)
				player.sendMessage(Messages.util().addColor(Messages.util().addPlaceHolders(line, placeholders)));
			if(sender != null)
				sender.sendMessage(Messages.util().addColor(Messages.util().addPlaceHolders(line, placeholders)));
		}
	}
	
	
}
