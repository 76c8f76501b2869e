/*
 * Reports device idle, light idle, power-save and thermal changes to BatteryListeners. onStart
 * registers one receiver for the three power broadcasts and, on API 29 (Q) and above, a thermal
 * status listener; onStop undoes both. Each broadcast causes a fresh read of the matching mode
 * from the power provider, which is reported as ACTIVE or INACTIVE. Deep idle and light idle both
 * arrive through onBatteryLevelChanged, so a listener cannot tell which one changed.
 */
package com.tm.observer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.tm.monitoring.Monitor;
import com.tm.monitoring.battery.DeviceIdleState;
import com.tm.monitoring.battery.PowerSaveState;
import com.tm.monitoring.battery.ThermalState;
import com.lanberio.runtime.SdkCore;
import com.tm.runtime.system.PowerProvider;

import java.util.List;

/**
 * Monitors device power states
 */
public class PowerObserver extends ReceiverObserver<BatteryListener> {

    /**
     * Stored so onStop can pass this same object to removeThermalStatusListener; a newly evaluated
     * method reference is not guaranteed to match it.
     */
    private PowerManager.OnThermalStatusChangedListener thermalListener;

    /**
     * Provider from SdkCore used for every mode read and for the thermal listener. onStop's
     * removal runs only when a listener was stored, which required this provider to be non-null.
     */
    private PowerProvider powerState = SdkCore.getWifiStatic();

    PowerObserver(Context context) {
        super(context);
    }

    private void onThermalStatusChanged(int status) {
        // ThermalState.fromValue maps the platform's int status, and the result goes to
        // onBatteryStatusChanged.
        notifyThermalState(ThermalState.fromValue(status));
    }

    private void notifyThermalState(ThermalState state) {
        List<BatteryListener> listeners = getListeners();
        for (BatteryListener listener : listeners) {
            listener.onBatteryStatusChanged(state);
        }
    }

    /**
     * Deep idle needs API 23 (M); below that level nothing is sent.
     */
    private void checkIdleMode() {
        if (powerState != null && SdkCore.getApiLevel() >= Build.VERSION_CODES.M) {
            if (powerState.isDeviceIdleMode()) {
                notifyIdleState(DeviceIdleState.ACTIVE);
            } else {
                notifyIdleState(DeviceIdleState.INACTIVE);
            }
        }
    }

    /**
     * Light idle needs API 24 (N); below that level nothing is sent.
     */
    private void checkDeviceIdle() {
        if (powerState != null && SdkCore.getApiLevel() >= Build.VERSION_CODES.N) {
            if (powerState.isDeviceLightIdleMode()) {
                notifyIdleState(DeviceIdleState.ACTIVE);
            } else {
                notifyIdleState(DeviceIdleState.INACTIVE);
            }
        }
    }

    /**
     * Power save needs API 21 (Lollipop); below that level nothing is sent.
     */
    private void checkPowerSave() {
        if (powerState != null && SdkCore.getApiLevel() >= Build.VERSION_CODES.LOLLIPOP) {
            if (powerState.isPowerSaveMode()) {
                notifyPowerSave(PowerSaveState.ACTIVE);
            } else {
                notifyPowerSave(PowerSaveState.INACTIVE);
            }
        }
    }

    @Override
    public void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        // The light idle action is given as a string literal, not as a PowerManager constant.
        filter.addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED");
        filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);

        registerReceiver(filter);

        if (powerState != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            thermalListener = this::onThermalStatusChanged;

            powerState.addThermalStatusListener(thermalListener);
        }
    }

    @Override
    public void onStop() {
        unregisterReceiver();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (thermalListener != null)
                powerState.removeThermalStatusListener(thermalListener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        try {
            // The actions are tested one after another, but they are distinct strings, so one
            // intent triggers at most one check.
            if (intent.getAction().equals(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)) {
                checkIdleMode();
            }

            if (intent.getAction().equals("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED")) {
                checkDeviceIdle();
            }
            if (intent.getAction().equals(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)) {
                checkPowerSave();
            }
        } catch (Exception e) {
            // A failure while reading a mode or notifying is logged, and that broadcast is
            // dropped.
            Monitor.logException(e);
        }
    }

    /**
     * Both idle kinds take this path and map to onBatteryLevelChanged.
     */
    protected void notifyIdleState(DeviceIdleState state) {
        List<BatteryListener> listeners = getListeners();
        for (BatteryListener listener : listeners) {
            listener.onBatteryLevelChanged(state);
        }
    }

    protected void notifyPowerSave(PowerSaveState state) {
        List<BatteryListener> listeners = getListeners();
        for (BatteryListener listener : listeners) {
            listener.onPowerStateChanged(state);
        }
    }
}
