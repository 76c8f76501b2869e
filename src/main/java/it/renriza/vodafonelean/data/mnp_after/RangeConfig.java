/*
 * Holds an immutable numeric range with an enabled flag. All three fields are final and are set
 * only once, from the Builder.
 */
package it.renriza.vodafonelean.data.mnp_after;

public class RangeConfig {
    private final float minValue;
    public Boolean getEnabled() {
        return enabled;
    }

    private final Boolean enabled;
    private final float maxValue;

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * A float that was never set on the Builder arrives as 0f, and enabled arrives as null. build
     * copies the values as given, without comparing minValue and maxValue.
     */
    private RangeConfig(Builder builder){
        this.minValue = builder.minValue;
        this.enabled = builder.enabled;
        this.maxValue = builder.maxValue;
    }

    public static final class Builder {
        private float minValue;
        private Boolean enabled;
        private float maxValue;

        public Builder() {
        }

        public Builder setEnabled(Boolean val) {
            enabled = val;
            return this;
        }

        public Builder setMinValue(float val) {
            minValue = val;
            return this;
        }

        public Builder setMaxValue(float val) {
            maxValue = val;
            return this;
        }

        public RangeConfig build() {
            return new RangeConfig(this);
        }
    }
}
