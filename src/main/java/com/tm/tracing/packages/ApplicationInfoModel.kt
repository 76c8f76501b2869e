package com.tm.tracing.packages

import android.content.pm.ApplicationInfo
import com.tm.monitoring.Monitor

/** What the SDK keeps of an application; the defaults stand for one not found. */
data class ApplicationInfoModel(val packageName: String = "", val uid: Int = -1, val flags: Int = 0, private val info: ApplicationInfo? = null) {

    /** The app's name as the launcher shows it; empty for an application not found. */
    fun getLabel(): String = info?.let { Monitor.getContext().packageManager.getApplicationLabel(it).toString() } ?: ""

    companion object {
        @JvmStatic
        fun fromApplicationInfo(info: ApplicationInfo): ApplicationInfoModel =
            ApplicationInfoModel(info.packageName ?: "", info.uid, info.flags, info)
    }
}
