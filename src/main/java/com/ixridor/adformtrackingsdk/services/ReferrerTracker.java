/*
 * Keeps process-wide static state naming the app that launched the current activity and whether
 * that launch came through an app link. trackLaunch refreshes the state for each activity, and
 * getReferrerSource formats it. A calling activity is checked first, then app-link data in the
 * intent extras. Any other case clears the state, so the latest call always wins.
 */
package com.ixridor.adformtrackingsdk.services;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixridor.adformtrackingsdk.utils.IntentExtras;

/**
 * Keeps the package of the app that launched the current activity and
 * whether the launch came through an app link.
 */

public class ReferrerTracker {
    static String referrerPackage;
    static boolean fromAppLink;

    public static void trackLaunch(Context context){
        // Non-Activity contexts, such as the application context, have no launching intent, so the
        // state is cleared.
        if(context instanceof Activity) {
            readReferrer((Activity)context);
        } else {
            clearReferrer();
        }
    }

    public static String getReferrerSource(){
        // For example, an app link from "com.example.app" gives "Applink(com.example.app)", and no
        // data at all gives "Unclassified".
        String source = fromAppLink ? "Applink": "Unclassified";
        return referrerPackage != null ? source +"(" + referrerPackage + ")" : source;
    }

    /**
     * Clear all referrer information
     */
    private static void clearReferrer() {
        referrerPackage = null;
        fromAppLink = false;
    }

    /**
     * Read and store referrer information
     *
     * @param activity current activity
     */
    protected static void readReferrer(Activity activity) {
        ComponentName callingActivity = activity.getCallingActivity();
        if (callingActivity != null) {
            String referrer = callingActivity.getPackageName();
            // A launch from this app's own package is not counted as a referrer.
            if (referrer.equals(activity.getPackageName())) {
                clearReferrer();
                return;
            }
            fromAppLink = false;
            referrerPackage = referrer;
            return;
        }
        Intent intent = activity.getIntent();
        // This extra is set below once an intent's referrer package has been read, so a repeat
        // read of the same intent clears the state instead of reporting it again.
        if (intent == null || intent.getBooleanExtra("_fbSourceApplicationHasBeenSet", false)) {
            clearReferrer();
            return;
        }
        Bundle applinkData = IntentExtras.getAppLinkData(intent);
        if (applinkData == null) {
            clearReferrer();
            return;
        }
        fromAppLink = true;
        Bundle referer_app_link = applinkData.getBundle("referer_app_link");
        // An app link without referrer details still counts as an app link, just with no package.
        if (referer_app_link == null) {
            referrerPackage = null;
            return;
        }
        referrerPackage = referer_app_link.getString("package");
        intent.putExtra("_fbSourceApplicationHasBeenSet", true);

    }
}
