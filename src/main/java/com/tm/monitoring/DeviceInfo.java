/*
 * Builds the installation identity from a private SharedPreferences file. Each create call writes
 * back the key and an incremented index.
 */
package com.tm.monitoring;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Identifies this installation to the back end: a random key kept across runs and an index
 * counting the SDK starts. The model reported is the host app's package.
 */
class DeviceInfo {

    private static final String PREFS = "netperform_device";

    private final String key;
    private final int index;
    private final String model;
    private final String appVersion;

    private DeviceInfo(String key, int index, String model, String appVersion) {
        this.key = key;
        this.index = index;
        this.model = model;
        this.appVersion = appVersion;
    }

    static DeviceInfo create(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // On the first run no key is stored, so a random UUID is made and saved below; later runs
        // reuse it.
        String key = prefs.getString("key", null);
        if (key == null) {
            key = UUID.randomUUID().toString();
        }
        // The index counts create calls: a stored 0 gives 1, so the first run reports 1 and the
        // third reports 3.
        final int index = prefs.getInt("index", 0) + 1;
        // apply writes in the background; the local values are returned at once either way.
        prefs.edit().putString("key", key).putInt("index", index).apply();
        String version = "";
        try {
            // String.valueOf turns a null versionName into "null"; an unknown package leaves the
            // version empty.
            version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // unknown version
        }
        // The package name is passed as the model.
        return new DeviceInfo(key, index, context.getPackageName(), version);
    }

    String getKey() {
        return key;
    }

    int getIndex() {
        return index;
    }

    String getModel() {
        return model;
    }

    String getAppVersion() {
        return appVersion;
    }
}
