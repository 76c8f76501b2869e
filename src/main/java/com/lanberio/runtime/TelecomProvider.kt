/*
 * Keeps the given context and lazily resolves the telecom manager system service.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import com.tm.runtime.system.NetworkProvider

@SuppressLint("SystemServiceDetected")
class TelecomProvider @TargetApi(Build.VERSION_CODES.LOLLIPOP) constructor(context: android.content.Context) : NetworkProvider {

    private val appContext = context

    private val telecomManager: TelecomManager? by lazy {
        // On API levels below 21 no lookup is made and the property stays null.
        if (Build.VERSION.SDK_INT >= 21) {
            appContext.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        } else null
    }

}
