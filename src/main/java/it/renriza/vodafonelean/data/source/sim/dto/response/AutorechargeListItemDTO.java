/*
 * Holds one entry of a recharge list as Gson reads it from JSON. Each field is filled from the key
 * named in its SerializedName annotation, and plain getters and setters expose the fields with no
 * checks or conversion.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutorechargeListItemDTO {
	/**
	 * A primitive, so a missing or null key leaves it false rather than null, unlike the Long date
	 * fields below.
	 */
	@SerializedName("manageable")
	@Expose
	private boolean manageable;

	@SerializedName("nextRecurrenceDate")
	@Expose
	private Long nextRecurrenceDate = null;

	@SerializedName("nextRenewalDate")
	@Expose
	private Long nextRenewalDate;

	@SerializedName("phoneNumber")
	@Expose
	private String phoneNumber;

	/**
	 * A primitive float, so an absent price reads as 0.0 and cannot be told apart from a real
	 * zero.
	 */
	@SerializedName("price")
	@Expose
	private float price;

	@SerializedName("status")
	@Expose
	private String status;

	public boolean getManageable() {
		return manageable;
	}

	public Long getNextRecurrenceDate() {
		return nextRecurrenceDate;
	}

	public Long getNextRenewalDate() {
		return nextRenewalDate;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public float getPrice() {
		return price;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Reads the same field as getManageable, so the two always agree.
	 */
	public boolean isManageable() {
		return manageable;
	}

	public void setManageable(boolean manageable) {
		this.manageable = manageable;
	}

	public void setNextRecurrenceDate(Long nextRecurrenceDate) {
		this.nextRecurrenceDate = nextRecurrenceDate;
	}

	public void setNextRenewalDate(Long nextRenewalDate) {
		this.nextRenewalDate = nextRenewalDate;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
