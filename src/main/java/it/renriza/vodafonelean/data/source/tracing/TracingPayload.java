/*
 * Tracing record carrying device, OS, app version, error code, message and fingerprint. All fields
 * are final and set once from a TracingPayloadBuilder, and Gson writes them under the
 * SerializedName keys. There are no setters, so a payload cannot change after construction.
 */
package it.renriza.vodafonelean.data.source.tracing;

import com.google.gson.annotations.SerializedName;

public class TracingPayload {

    @SerializedName("device")
    private final String device;
    @SerializedName("os")
    private final String os;
    @SerializedName("appVersion")
    private final String appVersion;
    @SerializedName("errorCode")
    private final String errorCode;
    @SerializedName("message")
    private final String message;
    @SerializedName("fingerPrint")
    private final String fingerPrint;

    /**
     * Each field takes the builder's value at this moment; any field the builder never set is
     * null.
     */
    public TracingPayload(TracingPayloadBuilder builder){
        device = builder.device;
        os = builder.os;
        appVersion = builder.appVersion;
        errorCode = builder.errorCode;
        message = builder.message;
        fingerPrint = builder.fingerPrint;
    }

    /**
     * The builder is mutable and reusable. Changing it after build affects only payloads built
     * later, since each payload already holds its own String references.
     */
    public static class TracingPayloadBuilder {
        private String device;
        private String os;
        private String appVersion;
        private String errorCode;
        private String message;
        private String fingerPrint;

        public TracingPayload build() {
            return new TracingPayload(this);
        }

        public TracingPayloadBuilder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public TracingPayloadBuilder withDevice(String device) {
            this.device = device;
            return this;
        }

        public TracingPayloadBuilder withErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public TracingPayloadBuilder withFingerPrint(String fingerPrint) {
            this.fingerPrint = fingerPrint;
            return this;
        }

        public TracingPayloadBuilder withMessage(String message) {
            this.message = message;
            return this;
        }

        public TracingPayloadBuilder withOs(String os) {
            this.os = os;
            return this;
        }
    }

}
