/*
 * Holds the reply to a top-up card check as Gson reads it: the card's identifying strings, its
 * month-and-year expiry, whether payment can be managed, and the automatic recharges tied to it.
 * All access goes through plain getters and setters with no checks.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.converter.MonthYearDate;

import java.util.List;

public class CheckTopUpCardResponseDTO {
	@SerializedName("autorechargeList")
	@Expose
	private List<AutorechargeListItemDTO> autorechargeList;

	@SerializedName("brand")
	@Expose
	private String brand;

	@SerializedName("contractNumber")
	@Expose
	private String contractNumber;

	@SerializedName("customerId")
	@Expose
	private Long customerId;

	/**
	 * Read as the MonthYearDate converter type rather than a Date, and handed out unchanged by
	 * getExpirationDate.
	 */
	@SerializedName("expirationDate")
	@Expose
	private MonthYearDate expirationDate;

	@SerializedName("pan")
	@Expose
	private String pan;

	/**
	 * A Boolean wrapper, so it has three states: true, false, and null when the key is missing.
	 * The primitive manageable flag in AutorechargeListItemDTO falls back to false instead.
	 */
	@SerializedName("paymentManageable")
	@Expose
	private Boolean paymentManageable;

	@SerializedName("paymentMethodStatus")
	@Expose
	private String paymentMethodStatus;

	/**
	 * Null when the key is absent; each item is an AutorechargeListItemDTO parsed from the same
	 * response.
	 */
	public List<AutorechargeListItemDTO> getAutorechargeList() {
		return autorechargeList;
	}

	public String getBrand() {
		return brand;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public MonthYearDate getExpirationDate() {
		return expirationDate;
	}

	public String getPan() {
		return pan;
	}

	public Boolean getPaymentManageable() {
		return paymentManageable;
	}

	public String getPaymentMethodStatus() {
		return paymentMethodStatus;
	}

	public void setAutorechargeList(List<AutorechargeListItemDTO> autorechargeList) {
		this.autorechargeList = autorechargeList;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public void setExpirationDate(MonthYearDate expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public void setPaymentManageable(Boolean paymentManageable) {
		this.paymentManageable = paymentManageable;
	}

	public void setPaymentMethodStatus(String paymentMethodStatus) {
		this.paymentMethodStatus = paymentMethodStatus;
	}
}
