package fr.galdedex.zauctionhouse.save.messages;

/**
 * Language of the messages; each has its own file lang_xx_xx.json.
 */
public enum EnumTranslator {

	EN_US, FR_FR;

	public String getFileName() {
		return "lang_" + name().toLowerCase();
	}

}
