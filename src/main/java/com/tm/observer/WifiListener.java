/*
 * Callbacks WifiObserver uses for RSSI, network info, scan results and Wi-Fi state broadcasts.
 */
package com.tm.observer;

import android.net.NetworkInfo;
import android.net.wifi.ScanResult;

import java.util.List;

public interface WifiListener {
    void onRssiChanged(int rssi);

    void onNetworkInfo(NetworkInfo networkInfo);

    void onScanResults(List<ScanResult> results);

    void onWifiState(int wifiState);
}
