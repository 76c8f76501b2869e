/*
 * Wraps a call-detail response on top of whatever BaseResponseDTO adds: the account and customer
 * identifiers, the phone number and the list of CallDetailsListDTO rows. Gson fills it from the
 * annotated keys, or code assembles it with the nested Builder.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class CallDetailsResponseDTO extends BaseResponseDTO {
	/**
	 * Typed Object, so Gson stores whatever JSON value arrives in its generic form, such as a
	 * String, Double, Map or List, and callers must check the type before using it.
	 */
	@SerializedName("accountId")
	@Expose
	public Object accountId;
	@SerializedName("customerId")
	@Expose
	public Integer customerId;
	/**
	 * Stays null when the key is absent, so callers need a null check before iterating, separate
	 * from checking for an empty list.
	 */
	@SerializedName("detailList")
	@Expose
	public List<CallDetailsListDTO> detailList = null;
	@SerializedName("phoneNumber")
	@Expose
	public String phoneNumber;

	public Object getAccountId() {
		return accountId;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public List<CallDetailsListDTO> getDetailList() {
		return detailList;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setAccountId(Object accountId) {
		this.accountId = accountId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public void setDetailList(List<CallDetailsListDTO> detailList) {
		this.detailList = detailList;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Assigns only the four fields declared here. The builder's list reference is stored as is, so
	 * later changes to that list show through this DTO.
	 */
	private CallDetailsResponseDTO(Builder builder) {
		accountId = builder.accountId;
		customerId = builder.customerId;
		detailList = builder.detailList;
		phoneNumber = builder.phoneNumber;
	}


	public static final class Builder {
		private Object accountId;
		private Integer customerId;
		private List<CallDetailsListDTO> detailList;
		private String phoneNumber;

		public Builder() {
		}

		public Builder accountId(Object accountId) {
			this.accountId = accountId;
			return this;
		}

		public CallDetailsResponseDTO build() {
			return new CallDetailsResponseDTO(this);
		}

		public Builder customerId(Integer customerId) {
			this.customerId = customerId;
			return this;
		}

		public Builder detailList(List<CallDetailsListDTO> detailList) {
			this.detailList = detailList;
			return this;
		}

		public Builder phoneNumber(String phoneNumber) {
			this.phoneNumber = phoneNumber;
			return this;
		}
	}
}
