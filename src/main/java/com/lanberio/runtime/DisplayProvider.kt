/*
 * Supplies the device's default display by resolving the window manager system service from the
 * given context on first use.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.content.Context
import android.view.Display
import android.view.WindowManager
import com.tm.runtime.system.SensorHelper

@SuppressLint("SystemServiceDetected")
class DisplayProvider(context: android.content.Context) : SensorHelper {

    private val appContext = context
    /**
     * Resolved lazily, so the service lookup only happens when a display is first requested.
     */
    private val windowManager: WindowManager? by lazy {
        appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    override fun getDefaultDisplay(): Display? {
        return windowManager?.defaultDisplay
    }
}
