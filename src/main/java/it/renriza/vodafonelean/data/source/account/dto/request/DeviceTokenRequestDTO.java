/*
 * Request body that registers a device push token together with the app version, phone number,
 * channel and platform. It extends no base class, so only its own five fields are serialized.
 * Builder collects all five values, and build() copies each one through the setters into a new
 * instance.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceTokenRequestDTO {
    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Field initializers run before the constructor body. The constructor's setChannel call then
     * replaces this value with the builder's channel, which is null if channel() was never called.
     */
    @Expose
    @SerializedName("channel")
    private String channel = "APP";
    /**
     * Works the same way as channel: during construction, the builder's platform value, which may
     * be null, replaces this initial value.
     */
    @Expose
    @SerializedName("platform")
    private String platform = "ANDROID";

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Copies all five builder fields. The setters are plain assignments with no checks, so blank
     * or null values pass straight through to the serialized request.
     */
    private DeviceTokenRequestDTO(Builder builder) {
        setPhoneNumber(builder.phoneNumber);
        setChannel(builder.channel);
        setAppVersion(builder.appVersion);
        setDeviceToken(builder.deviceToken);
        setPlatform(builder.platform);
    }
    
    public static final class Builder {
        private String appVersion;
        private String channel;
        private String deviceToken;
        private String phoneNumber;
        private String platform;
        
        public Builder appVersion(String val) {
            this.appVersion = val;
            return this;
        }
        
        public DeviceTokenRequestDTO build() {
            return new DeviceTokenRequestDTO(this);
        }
        
        public Builder channel(String val) {
            this.channel = val;
            return this;
        }
        
        public Builder deviceToken(String val) {
            this.deviceToken = val;
            return this;
        }
        
        public Builder phoneNumber(String val) {
            this.phoneNumber = val;
            return this;
        }
        
        public Builder platform(String val) {
            this.platform = val;
            return this;
        }
    }
}
