package com.tm.tracing.packages

import android.content.pm.PackageInfo

/** What the SDK keeps of an installed package; the defaults stand for a package not found. */
data class PackageInfoModel(
    val packageName: String = "",
    val uid: Int = -1,
    val versionName: String = "",
    val firstInstallTime: Long = 0,
    val lastUpdateTime: Long = 0
) {
    companion object {
        @JvmStatic
        fun fromPackageInfo(info: PackageInfo): PackageInfoModel = PackageInfoModel(
            info.packageName ?: "", info.applicationInfo?.uid ?: -1, info.versionName ?: "", info.firstInstallTime, info.lastUpdateTime
        )
    }
}
