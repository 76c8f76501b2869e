/*
 * Holds a cost entry read by Gson, with an integer cost, its currency string and idCut, each
 * behind plain getters and setters.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CutDTO {
	/**
	 * An Integer wrapper: an absent key gives null, and a JSON number with a fractional part
	 * cannot be read into it.
	 */
	@SerializedName("cost")
	@Expose
	private Integer cost;

	@SerializedName("currency")
	@Expose
	private String currency;

	@SerializedName("idCut")
	@Expose
	private Integer idCut;

	public Integer getCost() {
		return cost;
	}

	public String getCurrency() {
		return currency;
	}

	public Integer getIdCut() {
		return idCut;
	}

	public void setCost(Integer cost) {
		this.cost = cost;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setIdCut(Integer idCut) {
		this.idCut = idCut;
	}
}
