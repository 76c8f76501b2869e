package com.tm.runtime.system

import android.view.Display

/**
 * SensorHelper - Default display access
 */
internal interface SensorHelper {
    /**
     * Nullable, so callers must handle the absence of a default display.
     */
    fun getDefaultDisplay(): Display?
}
