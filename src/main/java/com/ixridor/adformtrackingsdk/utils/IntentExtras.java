package com.ixridor.adformtrackingsdk.utils;

import android.content.Intent;
import android.os.Bundle;

/**
 * A wrapper class to obtain information from the received intent bundle.
 *
 */

public final class IntentExtras {
    /**
     * Returns null when the intent has no app link bundle; the intent itself must not be null.
     */
    public static Bundle getAppLinkData(Intent intent) {
        return intent.getBundleExtra("al_applink_data");
    }

}
