/*
 * Holds a snapshot of the device's network state, taken when a speed test task starts or ends, and
 * renders it as one line per field, printing N/A for any field that was never filled.
 */
package com.ixvoza.netperform.speedtest;

/**
 * The NetworkInfo class provides network information collected from the device
 * for a SPEEDTEST task.
 */
public class NetworkInfo {

    /**
     * Package-private fields, written directly by SpeedTest when it collects network information;
     * any of the strings may stay null.
     */
    boolean wifi;
    String mcc;
    String mnc;
    String cid;
    String lac;
    String rat;
    /**
     * Signal strength in dBm. {@link Integer#MIN_VALUE}
     * means not set.
     */
    private int signalStrength = Integer.MIN_VALUE;

    void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    @Override
    public String toString() {
        StringBuilder descr = new StringBuilder();
        descr.append("wifi: ").append(this.wifi).append("\n");
        // The cell ID arrives already as a hex string, while LAC is decimal.
        descr.append("CID: ").append(this.cid == null ? "N/A" : this.cid).append("\n");
        descr.append("LAC: ").append(this.lac == null ? "N/A" : this.lac).append("\n");
        descr.append("MCC: ").append(this.mcc == null ? "N/A" : this.mcc).append("\n");
        descr.append("MNC: ").append(this.mnc == null ? "N/A" : this.mnc).append("\n");
        descr.append("RAT: ").append(this.rat == null ? "N/A" : this.rat).append("\n");
        descr.append("Signal strength [dBm]: ");
        // Only a reading above the sentinel prints; for example, -95 prints as -95, and an unset
        // value prints N/A.
        if (signalStrength > Integer.MIN_VALUE)
            descr.append(signalStrength);
        else
            descr.append("N/A");
        return descr.toString();
    }
}
