package it.renriza.vodafonelean.data.recharge;

/**
 * Settings entry holding a label and an enabled flag.
 */
public class Settings2 {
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
     * Title and subtitle are passed on to applyTitle and applySubtitle. Only enabled and label are
     * kept in fields.
     */
    private Settings2(Builder builder) {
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

        public Settings2 build() {
            return new Settings2(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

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
