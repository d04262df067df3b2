package fr.galdedex.zauctionhouse.convert;

/**
 * The auction houses whose listings can be brought in, each with its data file inside the plugins
 * folder.
 */
public enum ConvertType {

	ZAUCTIONHOUSEV1("zAuctionHouseV1/items.yml"), AUCTIONHOUSE("AuctionHouse/items.yml"), AUCTIONHOUSEDB("AuctionHouse/database.yml"), CRAZYAUCTION("CrazyAuctions/Data.yml");

	private final String file;

	private ConvertType(String file) {
		this.file = file;
	}

	public String getFile() {
		return file;
	}

}
