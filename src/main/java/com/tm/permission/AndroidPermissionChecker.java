/*
 * Answers what the SDK may do from two sources: live grant checks made through
 * Context.checkPermission for this process, and a cached set of the permissions the app's manifest
 * requests, which refresh() fills from the package manager. The constructor fills the cache once,
 * and the manifest questions (hasRequiredPermissions, canQueryPackages, isUsageAccessDeclared)
 * read it under the object's lock, so a changed package is seen only after refresh() runs again.
 * Grant questions are never cached and reflect the moment of the call. Most of the yes/no answers
 * come down to getMissingPermissions over the two runtime permissions.
 */
package com.tm.permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.lanberio.runtime.SdkCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Checks permissions against the package manager; the declared set is re-read by refresh(). */
public class AndroidPermissionChecker implements PermissionChecker {

    /** Runtime permissions the SDK asks the user for. */
    static final String[] RUNTIME_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /** Install-time permissions the SDK cannot work without. */
    static final String[] DECLARED_PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECEIVE_BOOT_COMPLETED
    };

    private final Context context;
    private final Set<String> declared = new HashSet<>();

    public AndroidPermissionChecker(Context context) {
        // The application context is kept rather than the one passed in, so a checker that
        // outlives a screen does not hold on to that screen.
        this.context = context.getApplicationContext();
        // Fills the declared set before any query; without this call every manifest check would
        // answer false.
        refresh();
    }

    /**
     * Checks against this process's own pid and uid, so the answer is about the app itself and not
     * about a caller.
     */
    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public synchronized void refresh() {
        // Cleared first so that a permission dropped from the manifest does not linger. If the
        // package lookup fails the set stays empty, and every declared-permission check answers
        // false, except canQueryPackages below Android 11.
        declared.clear();
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests none, so the set then stays
            // empty.
            if (info.requestedPermissions != null) {
                declared.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // nothing declared
        }
    }

    @Override
    public List<String> getMissingPermissions() {
        // The result follows the order of RUNTIME_PERMISSIONS. For example, with only fine
        // location granted the list is [READ_PHONE_STATE], and with both granted it is empty.
        final List<String> missing = new ArrayList<>();
        for (String permission : RUNTIME_PERMISSIONS) {
            if (!granted(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    @Override
    public boolean areRequiredGranted() {
        return getMissingPermissions().isEmpty();
    }

    @Override
    public synchronized boolean hasRequiredPermissions() {
        // Looks only at the declaration. It says nothing about whether the user granted the
        // runtime permissions.
        return declared.containsAll(Arrays.asList(DECLARED_PERMISSIONS)) && declared.containsAll(Arrays.asList(RUNTIME_PERMISSIONS));
    }

    @Override
    public boolean hasAllPermissions() {
        return areRequiredGranted();
    }

    @Override
    public boolean hasPartialPermissions() {
        // True when at least one of the two runtime permissions is granted. Both missing gives 2 <
        // 2, which is false; one missing gives 1 < 2, which is true.
        return getMissingPermissions().size() < RUNTIME_PERMISSIONS.length;
    }

    @Override
    public boolean isGranted() {
        return areRequiredGranted();
    }

    @Override
    public boolean isActive() {
        return areRequiredGranted();
    }

    @Override
    public boolean isInactive() {
        // True only when neither runtime permission is granted, which is the reverse of
        // hasPartialPermissions.
        return !hasPartialPermissions();
    }

    @Override
    public boolean hasPhoneStatePermission() {
        return granted(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public boolean canReadPhoneState() {
        return hasPhoneStatePermission();
    }

    @Override
    public boolean hasLocationPermission() {
        // Either precision counts here, whereas getMissingPermissions requires fine location.
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Coarse location is enough for measurements without a precise position. */
    @Override
    public boolean hasFallbackPermissions() {
        return granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public boolean hasCarrierPermission() {
        return granted("android.permission.READ_PRIVILEGED_PHONE_STATE");
    }

    @Override
    public synchronized boolean canQueryPackages() {
        // Below Android 11 (R) package visibility needs no declaration, so the answer is true
        // whatever the manifest says.
        return SdkCore.getApiLevel() < Build.VERSION_CODES.R || declared.contains("android.permission.QUERY_ALL_PACKAGES");
    }

    @Override
    public boolean isUsageAccessSupported() {
        return SdkCore.getApiLevel() >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public synchronized boolean isUsageAccessDeclared() {
        return declared.contains(Manifest.permission.PACKAGE_USAGE_STATS);
    }

    @Override
    public boolean isUsageAccessGranted() {
        if (!isUsageAccessSupported()) {
            return false;
        }
        final AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so any
        // other mode, and a missing AppOpsManager, gives false.
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** Usage access can be asked for when it is declared and not granted. */
    @Override
    public boolean isUsageAccessRequestable(boolean firstRequest) {
        // Each part is evaluated afresh on every call, and the grant part makes an AppOps query
        // each time.
        return isUsageAccessSupported() && isUsageAccessDeclared() && !isUsageAccessGranted();
    }
}
