/*
 * Holds one process-wide TelephonyWorkarounds and its enabled flag, each created on first read
 * through synchronized lazy delegates.
 */
package com.lanberio.runtime

/**
 * Simple container for delayed workarounds initialization (synchronized lazy)
 */
object  WorkaroundsHolder {
    private val telephonyWorkaroundsLazy =  lazy { TelephonyWorkarounds() }
    private val telephonyWorkaroundEnabledLazy =  lazy { telephonyWorkarounds.isEnabled() }

    private val telephonyWorkarounds by telephonyWorkaroundsLazy
    val isTelephonyWorkaroundEnabled by telephonyWorkaroundEnabledLazy

}
