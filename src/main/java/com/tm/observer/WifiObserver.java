/*
 * Listens for Wi-Fi RSSI, network state, scan results and Wi-Fi state broadcasts and forwards each
 * to the matching WifiListener callback. onStart registers one receiver for the four actions and
 * onStop unregisters it. Values come from the intent's extras, except scan results, which are
 * fetched from the provider obtained in the constructor.
 */
package com.tm.observer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tm.monitoring.Monitor;
import com.lanberio.runtime.SdkCore;
import com.tm.runtime.system.CellProvider;

import java.util.List;

/**
 * Listener for WIFI
 */
public class WifiObserver extends ReceiverObserver<WifiListener> {

    /**
     * Obtained from SdkCore. When it is null, scan result broadcasts reach no listener.
     */
    private CellProvider wifiScanner;

    WifiObserver(Context context) {
        super(context);
        wifiScanner = SdkCore.getSettingsStatic();
    }

    @Override
    public void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        registerReceiver(filter);
    }

    @Override
    public void onStop() {
        unregisterReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle info = intent.getExtras();
            String action = intent.getAction();

            // TextUtils.isEmpty covers both null and empty actions.
            if(TextUtils.isEmpty(action)) return;

            switch (action) {
                case WifiManager.RSSI_CHANGED_ACTION: {
                    if (info != null) {
                        // The extra is cast to Integer and unboxed. If it is missing, the unboxing
                        // throws, the catch below logs it and no listener is called.
                        notifyRssi((Integer) info.get(WifiManager.EXTRA_NEW_RSSI));
                    }
                    break;
                }
                case WifiManager.NETWORK_STATE_CHANGED_ACTION: {
                    if (info != null) {
                        // A missing network-info extra is passed on as null.
                        notifyNetworkInfo((NetworkInfo) info.get(WifiManager.EXTRA_NETWORK_INFO));
                    }
                    break;
                }
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION: {
                    if(wifiScanner != null) {
                        // Results are read from the provider when the broadcast arrives, not taken
                        // from the intent.
                        notifyScanResults(wifiScanner.getScanResults());
                    }
                    break;
                }
                case WifiManager.WIFI_STATE_CHANGED_ACTION: {
                    if(info != null){
                        // Same unboxing rule as for RSSI: a missing Wi-Fi state extra throws and
                        // is logged.
                        notifyWifiState((Integer) info.get(WifiManager.EXTRA_WIFI_STATE));
                    }
                    break;
                }
            }

        } catch (Exception e) {
            // Any failure, including a bad cast of an extra, is logged, and that broadcast is
            // dropped.
            Monitor.logException(e);
        }
    }

    protected void notifyRssi(int rssi) {
        List<WifiListener> listeners = getListeners();
        for (WifiListener listener : listeners) {
            listener.onRssiChanged(rssi);
        }
    }

    protected void notifyNetworkInfo(NetworkInfo info) {
        List<WifiListener> listeners = getListeners();
        for (WifiListener listener : listeners) {
            listener.onNetworkInfo(info);
        }
    }

    protected void notifyScanResults(List<ScanResult> results) {
        List<WifiListener> listeners = getListeners();
        for (WifiListener listener : listeners) {
            listener.onScanResults(results);
        }
    }

    /**
     * The raw WifiManager state int, passed through unchanged.
     */
    protected void notifyWifiState(int wifiState) {
        List<WifiListener> listeners = getListeners();
        for (WifiListener listener : listeners) {
            listener.onWifiState(wifiState);
        }
    }
}
