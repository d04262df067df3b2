/*
 * Holds static defaults for the Discord announcements: a toggle, the bot login and channel
 * settings, and the header, footer and colour of an announcement and of its edited form. It also
 * holds the list of embed fields with their placeholders. EmbedColor keeps RGB components and
 * builds an AWT Color on demand, while Embed holds the texts and flags of one field. The static
 * block fills the default fields when the class is first loaded.
 */
package fr.galdedex.zauctionhouse.save;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings of the Discord announcements, saved inside the config under botConfig. Every field is
 * static.
 */
public class DiscordConfig {

	public static boolean enable = false;
	public static String botTocken = "";
	public static String game = "zAuctionHouse";
	public static long channelID = 0;
	public static boolean removeMessage = false;
	public static boolean editMessage = true;
	public static boolean useTimestamp = true;
	public static String header = "New item on sale";
	public static String headerEdit = "Item no longer on sale";
	public static String footer = "zAuctionHouse";
	public static EmbedColor embedColor = new EmbedColor(46, 204, 113);
	public static EmbedColor embedColorEdit = new EmbedColor(231, 76, 60);
	public static List<Embed> embeds = new ArrayList<>();
	public static Map<String, String> enchantments = new HashMap<>();

	/**
	 * Listing id to the id of its Discord message.
	 */
	public static Map<Long, Long> DONOTOUCHMEIAMDISCORD = new HashMap<>();

	static {
		// Default fields, carrying the placeholders %player%, %amount%, %item%, %price% and
		// %enchant%.
		embeds.add(new Embed("Seller", "%player%", true, false));
		embeds.add(new Embed("Item", "x%amount% %item%", true, false));
		embeds.add(new Embed("Price", "%price%", true, false));
		embeds.add(new Embed("Enchantments", "%enchant%", false, false));
	}

	public static class EmbedColor {

		private int red;
		private int green;
		private int blue;

		public EmbedColor(int red, int green, int blue) {
			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		/**
		 * Builds a new java.awt.Color on each call; a component outside 0 to 255 makes the
		 * constructor throw IllegalArgumentException.
		 */
		public Color color() {
			return new Color(red, green, blue);
		}
	}

	/**
	 * One field of the message; %enchant% fields are left out for items without enchantments unless
	 * displayWhenEnchantIsNull is set.
	 */
	public static class Embed {

		private String tile;
		private String message;
		private boolean inLine;
		private boolean displayWhenEnchantIsNull;

		public Embed(String tile, String message, boolean inLine, boolean displayWhenEnchantIsNull) {
			this.tile = tile;
			this.message = message;
			this.inLine = inLine;
			this.displayWhenEnchantIsNull = displayWhenEnchantIsNull;
		}

		public String getTile() {
			return tile;
		}

		public String getMessage() {
			return message;
		}

		public boolean isInLine() {
			return inLine;
		}

		public boolean displayWhenEnchantIsNull() {
			return displayWhenEnchantIsNull;
		}
	}

}
