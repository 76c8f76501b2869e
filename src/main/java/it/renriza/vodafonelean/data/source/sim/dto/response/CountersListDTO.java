/*
 * Describes one product as Gson reads it from JSON: its identity and category, its status, renewal
 * figures and dates, and its counters as CountersDetailsListDTO items. Dates come in three shapes:
 * the activation date as a Double, the renewal dates as java.util.Date, and each counter's reset
 * dates as strings in the nested list. Every field has a wrapper or object type, so any key
 * missing from the JSON leaves null. The class only stores values and does no conversion between
 * these forms.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CountersListDTO {
	/**
	 * The explicit null matches the default, so a response without the key leaves the list null,
	 * not empty.
	 */
	@SerializedName("countersDetailsList")
	@Expose
	private List<CountersDetailsListDTO> countersDetailsList = null;

	@SerializedName("nearThreshold")
	@Expose
	private String nearThreshold;

	/**
	 * A date stored in a Double, which holds whole numbers exactly up to 2^53, so an epoch
	 * timestamp or day number comes back unrounded.
	 */
	@SerializedName("productActivationDate")
	@Expose
	private Double productActivationDate;

	@SerializedName("productCategoryId")
	@Expose
	private Integer productCategoryId;

	@SerializedName("productCategoryName")
	@Expose
	private String productCategoryName;

	@SerializedName("productCategoryOrder")
	@Expose
	private Integer productCategoryOrder;

	/**
	 * Typed Object, so its runtime class depends on the JSON value Gson met, such as a String, a
	 * Double, or a Map for an object.
	 */
	@SerializedName("productChangeOfferStatus")
	@Expose
	private Object productChangeOfferStatus;

	@SerializedName("productExecutedRenewals")
	@Expose
	private Integer productExecutedRenewals;

	/**
	 * Unlike the other fields, this one is public, so code can read or write it directly as well
	 * as through getProductId and setProductId.
	 */
	@SerializedName("productId")
	@Expose
	public Integer productId;

	@SerializedName("productName")
	@Expose
	private String productName;

	@SerializedName("productNextRenewalCost")
	@Expose
	private Float productNextRenewalCost;

	/**
	 * Parsed into a Date by the date handling configured on the Gson instance, unlike
	 * productActivationDate, which stays a raw number.
	 */
	@SerializedName("productNextRenewalDate")
	@Expose
	private Date productNextRenewalDate;

	@SerializedName("productReqDeactRenewalDate")
	@Expose
	private Date productReqDeactRenewalDate;

	@SerializedName("productStatus")
	@Expose
	private String productStatus;

	/**
	 * Integer fields such as this one are null when absent, so assigning
	 * getProductTryRenewalsLeft() to an int throws NullPointerException during unboxing.
	 */
	@SerializedName("productTryRenewalsLeft")
	@Expose
	private Integer productTryRenewalsLeft;

	@SerializedName("restart")
	@Expose
	private Boolean restart;

	public List<CountersDetailsListDTO> getCountersDetailsList() {
		return countersDetailsList;
	}

	public String getNearThreshold() {
		return nearThreshold;
	}

	/**
	 * Returns the raw Double without conversion, so callers must unwrap and convert it themselves;
	 * null here means the key was absent.
	 */
	public Double getProductActivationDate() {
		return productActivationDate;
	}

	public Integer getProductCategoryId() {
		return productCategoryId;
	}

	public String getProductCategoryName() {
		return productCategoryName;
	}

	public Integer getProductCategoryOrder() {
		return productCategoryOrder;
	}

	public Object getProductChangeOfferStatus() {
		return productChangeOfferStatus;
	}

	public Integer getProductExecutedRenewals() {
		return productExecutedRenewals;
	}

	public Integer getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public Float getProductNextRenewalCost() {
		return productNextRenewalCost;
	}

	public Date getProductNextRenewalDate() {
		return productNextRenewalDate;
	}

	public Date getProductReqDeactRenewalDate() {
		return productReqDeactRenewalDate;
	}

	public String getProductStatus() {
		return productStatus;
	}

	public Integer getProductTryRenewalsLeft() {
		return productTryRenewalsLeft;
	}

	public Boolean getRestart() {
		return restart;
	}

	public void setCountersDetailsList(List<CountersDetailsListDTO> countersDetailsList) {
		this.countersDetailsList = countersDetailsList;
	}

	public void setNearThreshold(String nearThreshold) {
		this.nearThreshold = nearThreshold;
	}

	public void setProductActivationDate(Double productActivationDate) {
		this.productActivationDate = productActivationDate;
	}

	public void setProductCategoryId(Integer productCategoryId) {
		this.productCategoryId = productCategoryId;
	}

	public void setProductCategoryName(String productCategoryName) {
		this.productCategoryName = productCategoryName;
	}

	public void setProductCategoryOrder(Integer productCategoryOrder) {
		this.productCategoryOrder = productCategoryOrder;
	}

	public void setProductChangeOfferStatus(Object productChangeOfferStatus) {
		this.productChangeOfferStatus = productChangeOfferStatus;
	}

	public void setProductExecutedRenewals(Integer productExecutedRenewals) {
		this.productExecutedRenewals = productExecutedRenewals;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductNextRenewalCost(Float productNextRenewalCost) {
		this.productNextRenewalCost = productNextRenewalCost;
	}

	public void setProductNextRenewalDate(Date productNextRenewalDate) {
		this.productNextRenewalDate = productNextRenewalDate;
	}

	public void setProductReqDeactRenewalDate(Date productReqDeactRenewalDate) {
		this.productReqDeactRenewalDate = productReqDeactRenewalDate;
	}

	public void setProductStatus(String productStatus) {
		this.productStatus = productStatus;
	}

	public void setProductTryRenewalsLeft(Integer productTryRenewalsLeft) {
		this.productTryRenewalsLeft = productTryRenewalsLeft;
	}

	public void setRestart(Boolean restart) {
		this.restart = restart;
	}
}
