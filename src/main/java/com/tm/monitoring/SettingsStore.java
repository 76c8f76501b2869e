package com.tm.monitoring;

import com.tm.prefs.local.PrefsInitializer;

/** The SDK's stored settings; flush() writes pending changes to disk at once. */
public class SettingsStore {

    public void flush() {
        PrefsInitializer.prefs().edit().commit();
    }
}
