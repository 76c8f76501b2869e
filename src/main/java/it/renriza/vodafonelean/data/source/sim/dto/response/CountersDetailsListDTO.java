/*
 * Holds one counter of a product as sent in JSON: a description, identifying strings, reset dates,
 * and three amounts (residual, threshold and value), each paired with its own unit string. Gson
 * fills the fields from the annotated keys, and the class only stores and returns them, with no
 * parsing or arithmetic.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountersDetailsListDTO {
	@SerializedName("description")
	@Expose
	private String description;

	@SerializedName("didType")
	@Expose
	private String didType;

	@SerializedName("discountId")
	@Expose
	private String discountId;

	/**
	 * Both reset dates stay as raw strings that nothing here parses, so the caller owns any date
	 * handling and its format.
	 */
	@SerializedName("lastResetDate")
	@Expose
	private String lastResetDate;

	@SerializedName("matchStatus")
	@Expose
	private String matchStatus;

	@SerializedName("nextResetDate")
	@Expose
	private String nextResetDate;

	/**
	 * Each amount has its own unit field, so compare residual with threshold or value only after
	 * checking that residualUnit, thresholdUnit and valueUnit match. A residual of 200 looks
	 * larger than a threshold of 1 even when the units differ by a factor of 1000.
	 */
	@SerializedName("residual")
	@Expose
	private Float residual;

	@SerializedName("residualUnit")
	@Expose
	private String residualUnit;

	@SerializedName("status")
	@Expose
	private String status;

	/**
	 * Like residual and value, a Float wrapper: an absent key leaves null, and unboxing it into a
	 * float throws NullPointerException.
	 */
	@SerializedName("threshold")
	@Expose
	private Float threshold;

	@SerializedName("thresholdUnit")
	@Expose
	private String thresholdUnit;

	@SerializedName("value")
	@Expose
	private Float value;

	@SerializedName("valueUnit")
	@Expose
	private String valueUnit;

	public String getDescription() {
		return description;
	}

	public String getDidType() {
		return didType;
	}

	public String getDiscountId() {
		return discountId;
	}

	public String getLastResetDate() {
		return lastResetDate;
	}

	public String getMatchStatus() {
		return matchStatus;
	}

	public String getNextResetDate() {
		return nextResetDate;
	}

	public Float getResidual() {
		return residual;
	}

	public String getResidualUnit() {
		return residualUnit;
	}

	public String getStatus() {
		return status;
	}

	public Float getThreshold() {
		return threshold;
	}

	public String getThresholdUnit() {
		return thresholdUnit;
	}

	public Float getValue() {
		return value;
	}

	public String getValueUnit() {
		return valueUnit;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDidType(String didType) {
		this.didType = didType;
	}

	public void setDiscountId(String discountId) {
		this.discountId = discountId;
	}

	public void setLastResetDate(String lastResetDate) {
		this.lastResetDate = lastResetDate;
	}

	public void setMatchStatus(String matchStatus) {
		this.matchStatus = matchStatus;
	}

	public void setNextResetDate(String nextResetDate) {
		this.nextResetDate = nextResetDate;
	}

	public void setResidual(Float residual) {
		this.residual = residual;
	}

	public void setResidualUnit(String residualUnit) {
		this.residualUnit = residualUnit;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setThreshold(Float threshold) {
		this.threshold = threshold;
	}

	public void setThresholdUnit(String thresholdUnit) {
		this.thresholdUnit = thresholdUnit;
	}

	public void setValue(Float value) {
		this.value = value;
	}

	public void setValueUnit(String valueUnit) {
		this.valueUnit = valueUnit;
	}
}
