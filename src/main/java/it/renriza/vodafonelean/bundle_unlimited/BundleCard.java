/*
 * Holds four card strings, a title, a subtitle and a link with its own title, which Gson fills
 * from JSON keys of the same names and exposes only through getters.
 */
package it.renriza.vodafonelean.bundle_unlimited;

import com.google.gson.annotations.SerializedName;

public class BundleCard {
	@SerializedName("cardSubtitle")
	private String cardSubtitle;
	@SerializedName("cardTitle")
	private String cardTitle;
	@SerializedName("urlTitle")
	private String urlTitle;
	@SerializedName("url")
	private String url;

	public String getCardSubtitle() {
		return cardSubtitle;
	}

	public String getCardTitle() {
		return cardTitle;
	}

	public String getUrl() {
		return url;
	}

	public String getUrlTitle() {
		return urlTitle;
	}
}
