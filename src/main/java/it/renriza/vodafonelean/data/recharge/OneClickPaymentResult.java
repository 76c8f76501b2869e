/*
 * Carries the reply of the one-click payment call as a label string and an enabled flag, filled
 * once through the nested Builder. Title and subtitle collected by the Builder are passed to the
 * constructor but are not stored as fields.
 */
package it.renriza.vodafonelean.data.recharge;

/**
 * Answer of the one-click payment call: label holds the iframe URL, enabled the one-click flag.
 */
public class OneClickPaymentResult {
    private String label;
    /**
     * Defaults to false when the builder never sets it, unlike ProductInfo where enabled defaults to
     * true.
     */
    private boolean enabled;


    public void applyTitle(String titleFun){

    }

    public void applySubtitle(String subtitleFun){

    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() { return enabled; }

    public void setLabel(String label) { this.label = label; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    /**
     * enabled is set first and label last. Both come straight from the Builder, and the defaults
     * are false and null.
     */
    private OneClickPaymentResult(Builder builder) {
        setEnabled(builder.enabled);
        applyTitle(builder.title);
        applySubtitle(builder.subtitle);
        setLabel(builder.label);
    }


    public static final class Builder {
        private String title;
        private String subtitle;
        private String label;
        private boolean enabled;

        public Builder() {
        }

        /**
         * Each call builds a new result from the current builder values.
         */
        public OneClickPaymentResult build() {
            return new OneClickPaymentResult(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Whatever text is given here becomes the result's label.
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
