package com.ixridor.adformtrackingsdk.utils;

import android.content.Context;
import android.webkit.CookieSyncManager;

/**
 * Prepares the process's web view state before the tracking WebView is created.
 */
public class WebSettingsUtils {
    /**
     * Creates the cookie sync manager the tracking WebView switches cookies through. baseUrl is
     * the tracker's base url; it is null unless one was configured.
     */
    public static void initialize(Context context, String baseUrl) {
        CookieSyncManager.createInstance(context);
    }
}
