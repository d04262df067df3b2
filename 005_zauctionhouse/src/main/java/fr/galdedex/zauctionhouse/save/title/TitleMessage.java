package fr.galdedex.zauctionhouse.save.title;

/**
 * A title and its subtitle; the subtitle may hold %message%.
 */
public class TitleMessage {

	private String title;
	private String subtitle;

	public TitleMessage(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

}
