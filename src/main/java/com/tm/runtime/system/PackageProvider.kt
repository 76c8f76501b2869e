/*
 * Declares package manager lookups: installed packages, package and application info by name and
 * flags, packages and a name for a uid, and an app's display label.
 */
package com.tm.runtime.system

import com.tm.tracing.packages.ApplicationInfoModel
import com.tm.tracing.packages.PackageInfoModel

/**
 * PackageProvider - Package manager operations
 */
internal interface PackageProvider {
    fun getInstalledPackages(flags: Int): List<android.content.pm.PackageInfo>
    /**
     * Returns the SDK's PackageInfoModel rather than the platform PackageInfo that
     * getInstalledPackages yields.
     */
    fun getPackageInfo(packageName: String): PackageInfoModel
    fun getPackageInfoByFlags(packageName: String, flags: Int): PackageInfoModel
    fun getPackagesForUid(uid: Int): Array<String>
    fun getAppName(info: android.content.pm.ApplicationInfo): String
    fun getNameForUid(uid: Int): String
    fun getApplicationInfo(packageName: String, flags: Int): ApplicationInfoModel
}
