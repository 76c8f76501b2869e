/*
 * start() takes a snapshot of the installed packages. The volatile field lets other threads see
 * the whole new list. If reading fails, the exception is logged and the list is left empty.
 */
package com.tm.tracing.packages

import com.lanberio.runtime.SdkCore
import com.tm.monitoring.Monitor

/** The installed packages, read when tracking starts. */
class PackageTracker {

    @Volatile
    private var packages: List<PackageInfoModel> = emptyList()

    fun start() {
        packages = try {
            SdkCore.cellInfoCompanion.getInstalledPackages(0).map { PackageInfoModel.fromPackageInfo(it) }
        } catch (e: Exception) {
            Monitor.logException(e)
            emptyList()
        }
    }

    fun getPackages(): List<PackageInfoModel> = packages
}
