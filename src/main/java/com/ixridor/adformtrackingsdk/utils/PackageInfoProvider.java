/*
 * Answers questions about this app's own package through PackageManager. PackageInfo is looked up
 * once and cached for version code, version name and first install time. ApplicationInfo is
 * reloaded on every call to getAppLabel and getLastUpdateTime. A failed lookup yields the caller's
 * default or null instead of throwing. VersionTracker compares getLastUpdateTime with
 * getFirstInstallTime to tell a fresh install from an update.
 */
package com.ixridor.adformtrackingsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class PackageInfoProvider {
    private final Context context;
    /**
     * Stays null after a failed lookup, so the next getter call queries PackageManager again.
     */
    private PackageInfo cachedPackageInfo;

    public PackageInfoProvider(Context context) {
        this.context = context;
    }

    private ApplicationInfo loadApplicationInfo() {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private PackageInfo getCachedPackageInfo() {
        if (cachedPackageInfo == null) {
            cachedPackageInfo = loadPackageInfo();
        }
        return cachedPackageInfo;
    }

    private PackageInfo loadPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getContextName() {
        if (context == null) {
            return "null";
        }
        // An application context gives "unknown", while an Activity gives its simple class name,
        // e.g. "MainActivity".
        if (context == context.getApplicationContext()) {
            return "unknown";
        }

        return context.getClass().getSimpleName();
    }

    public int getVersionCode() {
        // -1 marks a missing package, unlike VersionTracker, which asks for 0.
        return getVersionCodeOr(-1);
    }

    public int getVersionCodeOr(int defaultVal) {
        PackageInfo packageInfo = getCachedPackageInfo();
        int version = defaultVal;
        if(packageInfo != null) {
            version = packageInfo.versionCode;
        }
        return version;
    }

    public String getVersionName() {
        PackageInfo packageInfo = getCachedPackageInfo();
        if(packageInfo != null) {
            return packageInfo.versionName;
        }
        return null;
    }

    public String getAppLabel() {
        ApplicationInfo applicationInfo = loadApplicationInfo();

        if (applicationInfo == null) {
            return null;
        }

        CharSequence applicationName = context.getPackageManager()
                .getApplicationLabel(applicationInfo);

        return applicationName != null ? applicationName.toString() : null;
    }

    public long getFirstInstallTime(long defaultVal) {
        PackageInfo packageInfo = getCachedPackageInfo();
        // The boxed Long is unboxed on return, so the result is never null.
        Long firstInstalvalue = defaultVal;
        if(packageInfo != null) {
            firstInstalvalue = packageInfo.firstInstallTime;
        }

        return firstInstalvalue;
    }

    /**
     * The time comes from the APK file's modification time on disk, not from PackageInfo;
     * File.lastModified returns 0 when the file cannot be read.
     */
    public long getLastUpdateTime(long defaultVal) {
        ApplicationInfo applicationInfo = loadApplicationInfo();
        if (applicationInfo == null) {
            return defaultVal;
        }

        File file = new File(applicationInfo.sourceDir);
        return file.lastModified();
    }

    public String getApplicationPackageName() {
        return context.getApplicationContext().getPackageName();
    }
}
