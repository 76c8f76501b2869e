package com.ixridor.adformtrackingsdk.services;

import android.content.Context;

import com.ixridor.adformtrackingsdk.TrackPoint.TrackType;
import com.ixridor.adformtrackingsdk.referrer.InstallStore;
import com.ixridor.adformtrackingsdk.utils.PackageInfoProvider;

/**
 *
 * A class which handles the first launch after install or update.
 * It saves the build version into the install store and checks if it has changed.
 * If yes, it returns the TrackType which should be used for tracking.
 */

public class VersionTracker {
    private final com.ixridor.adformtrackingsdk.utils.PackageInfoProvider versionInfo;
    protected InstallStore installedStore;
    protected int defaultVersion;

    public VersionTracker(Context context, PackageInfoProvider providerHelper) {
        if (context == null) {
            throw new IllegalArgumentException("Version control needs context to work properly");
        }
        versionInfo = providerHelper;
        InstallStore.initialize(context);
        installedStore = InstallStore.getInstance();
        // Falls back to 0 when package info cannot be read.
        defaultVersion = versionInfo.getVersionCodeOr(0);
    }

    /**
     * The application keeps track if the user has installed or upgraded the app and makes
     * tracking report based on this information.
     *
     * @return TrackType from the resolved track type on launch of the application.
     * <p>
     * UPDATE - the first launch of the new version will result in an update track type.
     * DOWNLOAD - the first launch of the application will result in a download track type.
     * otherwise, it will return null.
     */
    public TrackType resolveTrackType() {
        // A stored version of -1 counts as first launch. The current version is saved, so this
        // branch runs only once.
        if (installedStore.getStoredVersion() == -1) {
            installedStore.setStoredVersion(defaultVersion);
            // An apk modified within 10 s of its first install is a fresh download. Otherwise the
            // app was already updated before its first tracked launch, so it counts as an update.
            if (!hasInstallSettled()) {
                return TrackType.DOWNLOAD;
            }
            return TrackType.UPDATE;
        }

        // Only a higher version counts as an update. The same or a lower version returns null and
        // leaves the stored value as is.
        if (installedStore.getStoredVersion() < defaultVersion) {
            installedStore.setStoredVersion(defaultVersion);
            return TrackType.UPDATE;
        }
        return null;
    }

    /**
     * Compares the first install time with the last modification time of the apk.
     * If the apk was modified at least 10 seconds after the first install,
     * the app is considered updated rather than freshly installed.
     *
     * @return true if the apk was modified at least 10 seconds after the first install,
     * false otherwise.
     */
    protected boolean hasInstallSettled() {
        long firstInstall = versionInfo.getFirstInstallTime(0);
        long lastUpdate = versionInfo.getLastUpdateTime(0);

        // E.g. install at 1,000,000 ms and apk modified at 1,012,000 ms gives 12,000 ≥ 10,000, so
        // settled. Both times are 0 when unreadable, which gives false.
        return (lastUpdate - firstInstall) >= 10000L;
    }
}
