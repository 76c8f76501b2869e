/*
 * Holds one SettingsStore, created when the class loads, that every caller of getSettings shares.
 */
package com.tm.prefs.local;

import com.tm.monitoring.SettingsStore;

public final class LocalStore {

    private static final SettingsStore SETTINGS = new SettingsStore();

    private LocalStore() {
    }

    public static SettingsStore getSettings() {
        return SETTINGS;
    }
}
