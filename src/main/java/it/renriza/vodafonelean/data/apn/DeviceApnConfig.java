/*
 * Holds an APN setup for one device kind: a DeviceEnum plus an ordered list of ApnEntry records,
 * each a plain bean with two strings, a type array and two flags. Instances are filled through
 * setters, so any field can be read back before it has been set.
 */
package it.renriza.vodafonelean.data.apn;

import java.util.ArrayList;
import java.util.List;

public class DeviceApnConfig{

    private DeviceEnum device;
    private List<ApnEntry> apns;

    /**
     * Starting with an empty list keeps getApns non-null until setApns replaces it with whatever
     * list reference is passed in.
     */
    public DeviceApnConfig() {
        this.apns = new ArrayList<ApnEntry>();
    }
    public List<ApnEntry> getApns() {
        return apns;
    }
    public DeviceEnum getDevice() { return device; }
    public void setApns(List<ApnEntry> apns) {
        this.apns = apns;
    }
    public void setDevice(DeviceEnum device) { this.device = device; }

    public static class ApnEntry{

        private String apn;
        private String proxy;
        private String[] types;
        private boolean defaultApn;
        private boolean enabled;

        /**
         * Defaults are both flags false and an empty types array rather than null; apn and proxy
         * stay null until set.
         */
        public ApnEntry() {
            this.defaultApn = false;
            this.types = new String[0];
            this.enabled = false;

        }
        public String[] getTypes() {
            return types;
        }

        public String getProxy() {
            return proxy;
        }

        public String getApn() {
            return apn;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public boolean getDefaultApn() { return defaultApn; }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setTypes(String[] types) {
            this.types = types;
        }

        public void setProxy(String proxy) {
            this.proxy = proxy;
        }

        public void setApn(String apn) {
            this.apn = apn;
        }
        public void setDefaultApn(boolean defaultApn) { this.defaultApn = defaultApn; }

    }
}
