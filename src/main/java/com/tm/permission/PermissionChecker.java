package com.tm.permission;

import java.util.List;

/** What the SDK may do, judged by the app's declared and granted permissions. */
public interface PermissionChecker {

    /** Runtime permissions the SDK needs that are not granted yet. */
    List<String> getMissingPermissions();

    boolean areRequiredGranted();

    /** All permissions the SDK needs are declared in the manifest. */
    boolean hasRequiredPermissions();

    boolean hasAllPermissions();

    boolean hasPartialPermissions();

    boolean isGranted();

    boolean isActive();

    boolean isInactive();

    boolean hasPhoneStatePermission();

    boolean canReadPhoneState();

    boolean hasLocationPermission();

    boolean hasFallbackPermissions();

    boolean hasCarrierPermission();

    boolean canQueryPackages();

    boolean isUsageAccessSupported();

    boolean isUsageAccessDeclared();

    boolean isUsageAccessGranted();

    boolean isUsageAccessRequestable(boolean firstRequest);

    void refresh();
}
