package com.ixridor.adformtrackingsdk.referrer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the SDK keeps across launches about the install: the app version last tracked, the time
 * the referrer wait started, the tracking point id (tpid) from the install referrer and whether
 * the install referrer was already asked.
 */
public class InstallStore {
    private static final String PREFS_NAME = "AdformTrackingSdk.install";
    private static final String KEY_VERSION = "version";
    private static final String KEY_LAST_CLICK_TIME = "last_click_time";
    private static final String KEY_TPID = "tpid";
    private static final String KEY_FINISHED = "referrer_finished";

    private static InstallStore instance;

    private final SharedPreferences prefs;

    private InstallStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized void initialize(Context context) {
        instance = new InstallStore(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    /**
     * @throws IllegalArgumentException before initialize(Context) was called.
     */
    public static synchronized InstallStore getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("InstallStore is not initialized, call initialize(Context) first");
        }
        return instance;
    }

    /**
     * -1 until a version was stored, that is before the first tracked launch.
     */
    public int getStoredVersion() {
        return prefs.getInt(KEY_VERSION, -1);
    }

    public void setStoredVersion(int version) {
        prefs.edit().putInt(KEY_VERSION, version).apply();
    }

    public long getLastClickTime() {
        return prefs.getLong(KEY_LAST_CLICK_TIME, 0);
    }

    public void setLastClickTime(long time) {
        prefs.edit().putLong(KEY_LAST_CLICK_TIME, time).apply();
    }

    public void setTpid(String tpid) {
        prefs.edit().putString(KEY_TPID, tpid).apply();
    }

    /**
     * The tpid the install referrer gave, sent as the request's token.
     */
    public String getToken() {
        return prefs.getString(KEY_TPID, null);
    }

    /**
     * The referrer known for this install (its tpid), or null while none arrived.
     */
    public String getReferrerUrl() {
        return prefs.getString(KEY_TPID, null);
    }

    public void finish() {
        prefs.edit().putBoolean(KEY_FINISHED, true).apply();
    }

    public boolean isFinished() {
        return prefs.getBoolean(KEY_FINISHED, false);
    }
}
