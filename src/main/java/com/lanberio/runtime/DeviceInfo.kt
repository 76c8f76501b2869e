/*
 * Reports the device manufacturer and SDK level from Build.
 */
package com.lanberio.runtime

import android.os.Build
import com.tm.runtime.system.DeviceInfoProvider

internal class DeviceInfo : DeviceInfoProvider {
    /**
     * Read once when the object is built, whereas sdkInt reads Build each time.
     */
    override val manufacturer: String = Build.MANUFACTURER

    override val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
