/*
 * Looks up a Display by id through the system DisplayManager, which is fetched on first use and
 * only on API 17 (JELLY_BEAN_MR1) or later.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import com.tm.runtime.system.DisplayProvider

@SuppressLint("SystemServiceDetected")
class DisplayInfo(private val context: Context) : DisplayProvider {

        private val displayManager : DisplayManager?
        get() = displayManagerLazy.value

        private val displayManagerLazy = lazy {
        // Below API 17 the lazy yields null, so getDisplay returns null without touching the
        // service.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)  context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager else null
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun getDisplay(displayId:Int):Display? {
        return displayManager?.getDisplay(displayId)
    }

}
