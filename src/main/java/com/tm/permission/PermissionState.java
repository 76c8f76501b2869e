package com.tm.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.tm.monitoring.Monitor;

import org.json.JSONObject;

/**
 * What the configuration lets the SDK collect ("permissions" section; all allowed when absent),
 * and which location permissions the app holds.
 */
public class PermissionState {

    private final JSONObject settings;

    public PermissionState(JSONObject settings) {
        this.settings = settings == null ? new JSONObject() : settings;
    }

    public boolean isLocationAllowed() {
        return settings.optBoolean("location", true);
    }

    public boolean isCellInfoAllowed() {
        return settings.optBoolean("cell_info", true);
    }

    public boolean isAutoTestEnabled() {
        return settings.optBoolean("auto_test", true);
    }

    /** Location may be collected and the app holds a location permission. */
    public boolean isValid() {
        return isLocationAllowed() && (isFineLocationGranted() || isCoarseLocationGranted());
    }

    /** The accuracy a location retry asks for (see Monitor.scheduleRetry); 0 = network provider. */
    public int getRetryInterval() {
        return settings.optInt("location_retry", 0);
    }

    /** Service lifecycle tracing. */
    public boolean getTraceSettings() {
        return settings.optBoolean("service_trace", true);
    }

    private static boolean granted(String permission) {
        final Context context = Monitor.getInstance() != null ? Monitor.getContext() : null;
        return context != null && context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isFineLocationGranted() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean isCoarseLocationGranted() {
        return granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public boolean isBackgroundLocationGranted() {
        return granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }
}
