/*
 * Request identifying a phone number together with the app version, OS name and flow id, plus the
 * inherited channel, for Gson to serialize. Values move from the generic Builder through the
 * protected constructor into the setters, so anything not set on the builder stays null.
 */
package it.renriza.vodafonelean.data.source.base.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneNumberRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    @Expose
    @SerializedName("flowId")
    private Integer flowId;
    @Expose
    @SerializedName("osName")
    private String osName;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The constructor is protected so subclasses can pass in their own builder, and it takes a raw
     * Builder so a builder of any B fits.
     */
    protected PhoneNumberRequestDTO(Builder builder) {
        setPhoneNumber(builder.phoneNumber);
        setOsName(builder.osName);
        setAppVersion(builder.appVersion);
        setFlowId(builder.flowId);
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    /**
     * Unboxing makes this throw NullPointerException when flowId was never set, while Gson, which
     * reads the field directly, still writes it as null.
     */
    public int getFlowId() {
        return this.flowId.intValue();
    }

    public String getOsName() {
        return this.osName;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The setter methods return this cast to B, so a subclass builder keeps its own type in a
     * chain, but build() here always makes a PhoneNumberRequestDTO.
     */
    public static class Builder<B extends Builder> {
        private String appVersion;
        private Integer flowId;
        private String osName;
        private String phoneNumber;

        public B appVersion(String val) {
            this.appVersion = val;
            return (B) this;
        }

        public PhoneNumberRequestDTO build() {
            return new PhoneNumberRequestDTO(this);
        }

        public B flowId(Integer val) {
            this.flowId = val;
            return (B) this;
        }

        public B osName(String val) {
            this.osName = val;
            return (B) this;
        }

        public B phoneNumber(String val) {
            this.phoneNumber = val;
            return (B) this;
        }
    }
}
