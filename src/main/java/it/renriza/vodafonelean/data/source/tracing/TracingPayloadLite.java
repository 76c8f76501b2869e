/*
 * Smaller tracing record with device, OS, app version and error code, filled from
 * TracingPayloadLiteBuilder. The builder also stores request, response, type and url, but the
 * constructor copies only the four record fields. Those extra values therefore never reach a built
 * TracingPayloadLite.
 */
package it.renriza.vodafonelean.data.source.tracing;

public class TracingPayloadLite {

    private String device;
    private String os;
    private String appVersion;
    private String errorCode;

    /**
     * Only these four fields are copied; any left unset in the builder become null.
     */
    public TracingPayloadLite(TracingPayloadLiteBuilder builder){
        this.device = builder.device;
        this.os = builder.os;
        this.appVersion = builder.appVersion;
        this.errorCode = builder.errorCode;
    }


    /**
     * The with methods return the builder for chaining, while the four plain setters return void.
     * Those setters must be called as separate statements before build.
     */
    public static class TracingPayloadLiteBuilder {
        private String device;
        private String os;
        private String appVersion;
        private String errorCode;
        /**
         * Kept only inside the builder, with no getter and no counterpart field in
         * TracingPayloadLite.
         */
        private String request;
        private String response;
        private String type;
        private String url;

        public TracingPayloadLite build() {
            return new TracingPayloadLite(this);
        }

        public TracingPayloadLiteBuilder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public TracingPayloadLiteBuilder withOs(String os) {
            this.os = os;
            return this;
        }

        public TracingPayloadLiteBuilder withErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public TracingPayloadLiteBuilder withDevice(String device) {
            this.device = device;
            return this;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
