package com.tm.tracing.packages

import android.content.pm.ApplicationInfo

/** What the SDK keeps of an application; the defaults stand for one not found. */
data class ApplicationInfoModel(val packageName: String = "", val uid: Int = -1, val flags: Int = 0) {
    companion object {
        @JvmStatic
        fun fromApplicationInfo(info: ApplicationInfo): ApplicationInfoModel =
            ApplicationInfoModel(info.packageName ?: "", info.uid, info.flags)
    }
}
