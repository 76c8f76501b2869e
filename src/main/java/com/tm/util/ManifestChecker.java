/*
 * Reports whether the app's manifest declares the SDK's three components by asking the package
 * manager for each one in turn.
 */
package com.tm.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ixvoza.netperform.runtime.NetPerformJobService;
import com.ixvoza.netperform.runtime.NetPerformService;
import com.ixvoza.netperform.runtime.RebootIntentReceiver;

/** Checks that the app's manifest declares the SDK's service, job service and boot receiver. */
public final class ManifestChecker {

    private ManifestChecker() {
    }

    public static boolean hasRequiredServices(Context context) {
        final PackageManager pm = context.getPackageManager();
        try {
            // The lookups run in order under the app's own package, and the first
            // NameNotFoundException ends the method with false. So true means all three were
            // found, and false does not say which one is missing.
            pm.getServiceInfo(new ComponentName(context, NetPerformService.class), 0);
            pm.getServiceInfo(new ComponentName(context, NetPerformJobService.class), 0);
            pm.getReceiverInfo(new ComponentName(context, RebootIntentReceiver.class), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
