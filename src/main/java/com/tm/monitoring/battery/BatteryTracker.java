/*
 * Reads the current battery state once, from the last sticky battery broadcast. It turns that into
 * a percentage, a charging flag and a raw temperature. If no broadcast is available it returns a
 * placeholder reading.
 */
package com.tm.monitoring.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** Reads the battery from the sticky ACTION_BATTERY_CHANGED broadcast. */
public final class BatteryTracker {

    private BatteryTracker() {
    }

    public static BatteryInfo emptyInfo() {
        return new BatteryInfo(-1, false, 0);
    }

    public static BatteryInfo read(Context context) {
        // A null receiver only returns the current sticky intent and registers nothing. The result
        // is null if there is none yet.
        final Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return emptyInfo();
        }
        final int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        final int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        final int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // The level is scaled to percent, for example level 45 with scale 50 gives 90. A missing
        // level or a scale of zero or less gives -1. A full battery counts as charging.
        return new BatteryInfo(level < 0 || scale <= 0 ? -1 : level * 100 / scale,
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
                battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
    }
}
