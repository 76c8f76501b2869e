package com.tm.runtime.system

import com.tm.tracing.packages.ApplicationInfoModel
import com.tm.tracing.packages.PackageInfoModel

/**
 * PackageProvider - Package manager operations
 */
internal interface PackageProvider {
    fun getPackageInfo(packageName: String): PackageInfoModel
    fun getInstalledPackages(flags: Int): List<android.content.pm.PackageInfo>
    fun getApplicationInfo(packageName: String, flags: Int): ApplicationInfoModel
    /**
     * This can hold several names, because packages may share one uid.
     */
    fun getPackagesForUid(uid: Int): Array<String>
    fun getApplicationLabel(info: android.content.pm.ApplicationInfo): String
    fun getNameForUid(uid: Int): String
    /**
     * This overload adds flags, while the one-argument getPackageInfo above takes none.
     */
    fun getPackageInfo(packageName: String, flags: Int): PackageInfoModel
}
