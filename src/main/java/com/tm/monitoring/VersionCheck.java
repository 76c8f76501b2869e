package com.tm.monitoring;

import com.tm.prefs.local.PrefsInitializer;

/** Compares the SDK version with the one that last ran on this device. */
public final class VersionCheck {

    /** The SDK version, as in its configuration file name (v900). */
    static final int SDK_VERSION = 900;
    private static final String KEY = "KEY_SDK_VERSION";

    public enum State {
        NEW,
        SAME,
        UPGRADED,
        DOWNGRADED
    }

    private VersionCheck() {
    }

    private static int stored() {
        return PrefsInitializer.prefs().getInt(KEY, -1);
    }

    public static State getState() {
        final int stored = stored();
        if (stored < 0) {
            return State.NEW;
        }
        if (stored == SDK_VERSION) {
            return State.SAME;
        }
        return stored < SDK_VERSION ? State.UPGRADED : State.DOWNGRADED;
    }

    public static String getVersionInfo() {
        return stored() + " -> " + SDK_VERSION;
    }

    public static void save() {
        PrefsInitializer.prefs().edit().putInt(KEY, SDK_VERSION).apply();
    }
}
