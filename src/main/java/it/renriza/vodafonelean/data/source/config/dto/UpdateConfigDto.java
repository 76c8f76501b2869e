/*
 * Gson target for the update settings in the config JSON; each field is filled from the JSON key
 * of the same name, and a key absent from the JSON leaves its field null.
 */
package it.renriza.vodafonelean.data.source.config.dto;

import com.google.gson.annotations.SerializedName;

public class UpdateConfigDto {

	@SerializedName("minVersionAndroid")
	private Integer minVersionAndroid;

	@SerializedName("updateTitle")
	private String updateTitle;

	@SerializedName("updateDescription")
	private String updateDescription;

	public Integer getMinVersionAndroid() {
		return minVersionAndroid;
	}

	public String getUpdateDescription() {
		return updateDescription;
	}

	public String getUpdateTitle() {
		return updateTitle;
	}
}
