/*
 * Carries one row of a call-detail listing, filled either by Gson from the annotated JSON keys or
 * in code through the nested Builder. The fields are public and also have getters and setters.
 * getDay is the only accessor that does more than return its field: it unwraps the TimeZoneDate
 * holder into a Date. The Builder collects values, and build hands the Builder to the private
 * constructor, which copies each value across through the public setters.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.converter.TimeZoneDate;

import java.util.Date;

/**
 * The only constructor is private and takes a Builder, so code outside this class gets instances
 * through Builder.build or through reflection, as a JSON deserializer does.
 */
public class CallDetailsListDTO {
	@SerializedName("amount")
	@Expose
	public Float amount;

	@SerializedName("callType")
	@Expose
	public String callType;

	@SerializedName("dataVolume")
	@Expose
	public Long dataVolume;

	/**
	 * Kept as the TimeZoneDate wrapper rather than a Date, and read through getDay, which unwraps
	 * it.
	 */
	@SerializedName("day")
	@Expose
	public TimeZoneDate day;

	@SerializedName("direction")
	@Expose
	public String direction;

	@SerializedName("duration")
	@Expose
	public Long duration;

	@SerializedName("event")
	@Expose
	public String event;

	@SerializedName("forwardedNumber")
	@Expose
	public String forwardedNumber;

	@SerializedName("otherNumber")
	@Expose
	public String otherNumber;

	@SerializedName("otherOpDesc")
	@Expose
	public String otherOpDesc;

	@SerializedName("roaming")
	@Expose
	public String roaming;

	@SerializedName("technologyDesc")
	@Expose
	public String technologyDesc;

	public Float getAmount() {
		return amount;
	}

	public String getCallType() {
		return callType;
	}

	public Long getDataVolume() {
		return dataVolume;
	}

	/**
	 * Returns null when no day was set or the JSON lacked the key; otherwise it returns what the
	 * wrapper's getDate gives.
	 */
	public Date getDay() {
		if (day != null) {
			return day.getDate();
		}

		return null;
	}

	public String getDirection() {
		return direction;
	}

	public Long getDuration() {
		return duration;
	}

	public String getEvent() {
		return event;
	}

	public String getForwardedNumber() {
		return forwardedNumber;
	}

	public String getOtherNumber() {
		return otherNumber;
	}

	public String getOtherOpDesc() {
		return otherOpDesc;
	}

	public String getRoaming() {
		return roaming;
	}

	public String getTechnologyDesc() {
		return technologyDesc;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public void setCallType(String callType) {
		this.callType = callType;
	}

	public void setDataVolume(Long dataVolume) {
		this.dataVolume = dataVolume;
	}

	public void setDay(TimeZoneDate day) {
		this.day = day;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setForwardedNumber(String forwardedNumber) {
		this.forwardedNumber = forwardedNumber;
	}

	public void setOtherNumber(String otherNumber) {
		this.otherNumber = otherNumber;
	}

	public void setOtherOpDesc(String otherOpDesc) {
		this.otherOpDesc = otherOpDesc;
	}

	public void setRoaming(String roaming) {
		this.roaming = roaming;
	}

	public void setTechnologyDesc(String technologyDesc) {
		this.technologyDesc = technologyDesc;
	}

	/**
	 * Copies every Builder field through the setters in declaration order, and fields never set on
	 * the builder stay null. For example, new Builder().amount(1.5f).build() gives an amount of
	 * 1.5, while getDay and every other getter return null.
	 */
	private CallDetailsListDTO(Builder builder) {
		setAmount(builder.amount);
		setCallType(builder.callType);
		setDataVolume(builder.dataVolume);
		setDay(builder.day);
		setDirection(builder.direction);
		setDuration(builder.duration);
		setEvent(builder.event);
		setForwardedNumber(builder.forwardedNumber);
		setOtherNumber(builder.otherNumber);
		setOtherOpDesc(builder.otherOpDesc);
		setRoaming(builder.roaming);
		setTechnologyDesc(builder.technologyDesc);
	}


	/**
	 * Mutable and not tied to one result. Each build call makes a new DTO from the current values,
	 * so two builds with one field changed in between give two DTOs that share the references of
	 * the unchanged fields.
	 */
	public static final class Builder {
		private Float amount;
		private String callType;
		private Long dataVolume;
		private TimeZoneDate day;
		private String direction;
		private Long duration;
		private String event;
		private String forwardedNumber;
		private String otherNumber;
		private String otherOpDesc;
		private String roaming;
		private String technologyDesc;

		public Builder() {
		}

		public Builder amount(Float amount) {
			this.amount = amount;
			return this;
		}

		/**
		 * Can be called at any point in the chain, because no field is required and none is
		 * checked.
		 */
		public CallDetailsListDTO build() {
			return new CallDetailsListDTO(this);
		}

		public Builder callType(String callType) {
			this.callType = callType;
			return this;
		}

		public Builder dataVolume(Long dataVolume) {
			this.dataVolume = dataVolume;
			return this;
		}

		public Builder day(TimeZoneDate day) {
			this.day = day;
			return this;
		}

		public Builder direction(String direction) {
			this.direction = direction;
			return this;
		}

		public Builder duration(Long duration) {
			this.duration = duration;
			return this;
		}

		public Builder event(String event) {
			this.event = event;
			return this;
		}

		public Builder forwardedNumber(String forwardedNumber) {
			this.forwardedNumber = forwardedNumber;
			return this;
		}

		public Builder otherNumber(String otherNumber) {
			this.otherNumber = otherNumber;
			return this;
		}

		public Builder otherOpDesc(String otherOpDesc) {
			this.otherOpDesc = otherOpDesc;
			return this;
		}

		public Builder roaming(String roaming) {
			this.roaming = roaming;
			return this;
		}

		public Builder technologyDesc(String technologyDesc) {
			this.technologyDesc = technologyDesc;
			return this;
		}
	}
}
