/*
 * Exposes one persisted publisher string, also static for Java callers.
 */
package com.tm.prefs.local

internal object PublisherPrefs {

    private const val KEY_PUBLISHER = "KEY_PUBLISHER"

    @JvmStatic
    var publisher: String by PreferenceDelegate(KEY_PUBLISHER, "")

}
