/*
 * Request body for fetching call details: seven query values plus a customerId, each written under
 * a JSON key equal to its field name. Instances come only from the nested Builder, whose build()
 * passes itself to the private constructor, which copies every builder field into the DTO. The
 * fields are public and also have setters, so a built request can still be changed before it is
 * sent.
 */
package it.renriza.vodafonelean.data.source.sim.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

import java.util.Date;

public class CallDetailsRequestDTO extends BaseRequestDTO {

    /**
     * Declared apart from the other fields but serialized the same way; where a field sits in the
     * class does not change which keys are sent.
     */
    @SerializedName ("dataToBeProvided")
    @Expose
    public String dataToBeProvided;

    public Long getCustomerId() {
        return customerId;
    }

    public String getDataToBeProvided() {
        return dataToBeProvided;
    }

    public String getDataType() {
        return dataType;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getMaskType() {
        return maskType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRoaming() {
        return roaming;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setDataToBeProvided(String dataToBeProvided) {
        this.dataToBeProvided = dataToBeProvided;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setMaskType(String maskType) {
        this.maskType = maskType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRoaming(String roaming) {
        this.roaming = roaming;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @SerializedName ("dataType")
    @Expose
    public String dataType;

    /**
     * Both Date fields are stored by reference, so changing a Date object after build() also
     * changes this request.
     */
    @SerializedName ("endDate")
    @Expose
    public Date endDate;

    @SerializedName ("maskType")
    @Expose
    public String maskType;

    @SerializedName ("phoneNumber")
    @Expose
    public String phoneNumber;

    @SerializedName ("roaming")
    @Expose
    public String roaming;

    @SerializedName ("startDate")
    @Expose
    public Date startDate;

    @SerializedName ("customerId")
    @Expose
    public Long customerId;


    /**
     * Most fields go through their setters while customerId is assigned directly; the setters only
     * assign, so both paths have the same effect. Any builder value that was never set arrives
     * here as null.
     */
    private CallDetailsRequestDTO(Builder builder) {
        setDataToBeProvided(builder.dataToBeProvided);
        setMaskType(builder.maskType);
        setRoaming(builder.roaming);
        setPhoneNumber(builder.phoneNumber);
        setStartDate(builder.startDate);
        setEndDate(builder.endDate);
        setDataType(builder.dataType);
        customerId = builder.customerId;
    }

    /**
     * Mutable and reusable: each method returns this for chaining, and build() can be called
     * repeatedly, each time producing a new DTO from the current values.
     */
    public static final class Builder {
        private String dataToBeProvided;
        private String maskType;
        private String roaming;
        private String phoneNumber;
        private Date startDate;
        private Date endDate;
        private String dataType;
        private Long customerId;


        public Builder () {
        }

        public Builder dataToBeProvided(String val) {
            dataToBeProvided = val;
            return this;
        }

        public Builder maskType(String val) {
            maskType = val;
            return this;
        }

        public Builder roaming(String val) {
            roaming = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder startDate(Date val) {
            startDate = val;
            return this;
        }

        public Builder endDate(Date val) {
            endDate = val;
            return this;
        }

        public Builder dataType(String val) {
            dataType = val;
            return this;
        }

        public Builder customerId(Long val) {
            customerId = val;
            return this;
        }

        /**
         * No field is checked, so a request missing phoneNumber or its dates still builds.
         */
        public CallDetailsRequestDTO build() {
            return new CallDetailsRequestDTO(this);
        }
    }
}
