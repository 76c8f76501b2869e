package com.tm.prefs.local

/** The service state (ServiceState.STATE_*) last seen, kept between runs; -1 until one is stored. */
internal object ServicePrefs {

    var lastServiceState: Int by PreferenceDelegate("KEY_LAST_SERVICE_STATE", -1)
}
