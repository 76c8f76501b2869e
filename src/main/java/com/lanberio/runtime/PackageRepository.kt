/*
 * Wraps the platform PackageManager behind PackageProvider and turns its lookups into lists,
 * arrays, strings or model objects, so callers never receive a null or a NameNotFoundException.
 * Each query that takes flags uses the PackageInfoFlags or ApplicationInfoFlags overload on API 33
 * and above and the deprecated int overload below that, and both branches return the same type. A
 * missing package and an absent manager both come back as an empty list, an empty array, an empty
 * string or a default-constructed model. System uids are named through SystemUidUtil before the
 * manager is asked.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.tm.monitoring.Monitor
import com.tm.runtime.system.PackageProvider
import com.tm.tracing.packages.ApplicationInfoModel
import com.tm.tracing.packages.PackageInfoModel
import com.tm.util.SystemUidUtil

class PackageRepository(private val context: Context) : PackageProvider {

    /**
     * Resolved on first use and then reused by every query; getPackageManager exposes it as a
     * nullable type so each caller can fall back with ?:.
     */
    private val packageManagerLazy by lazy { context.packageManager }

    private fun getPackageManager(): PackageManager? = packageManagerLazy

    override fun getInstalledPackages(flags: Int): List<PackageInfo> {
        // The permission check runs before the SDK branch, so when canQueryPackages is false
        // neither overload is called and the caller gets an empty list.
        if (!Monitor.getPermissionChecker().canQueryPackages()) return emptyList()

        return if (Build.VERSION.SDK_INT >= 33) {
            getInstalledPackagesWithFlags(flags)
        } else {
            getInstalledPackagesCompat(flags)
        }
    }

    @SuppressLint("PackageManagerDetected")
    private fun getInstalledPackagesWithFlags(flags: Int): List<PackageInfo> {
        // The Int flags are widened to Long because PackageInfoFlags.of takes a long.
        return getPackageManager()?.getInstalledPackages(PackageManager.PackageInfoFlags.of(flags.toLong())) ?: emptyList()
    }

    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerDetected")
    private fun getInstalledPackagesCompat(flags: Int): List<PackageInfo> {
        return getPackageManager()?.getInstalledPackages(flags) ?: emptyList()
    }

    override fun getPackageInfo(packageName: String): PackageInfoModel {
        // The flags are fixed to GET_META_DATA, so the model is built from a PackageInfo whose
        // application metadata is requested.
        return getPackageInfoByFlags(packageName, PackageManager.GET_META_DATA)
    }

    override fun getPackageInfoByFlags(packageName: String, flags: Int): PackageInfoModel {
        return if (Build.VERSION.SDK_INT >= 33) {
            getPackageInfoWithFlags(packageName, flags)
        } else {
            getPackageInfoCompat(packageName, flags)
        }
    }

    private fun getPackageInfoWithFlags(packageName: String, flags: Int): PackageInfoModel {
        return try {
            // An unknown package name throws NameNotFoundException, which is caught and turned
            // into an empty PackageInfoModel, the same value returned when the manager is null, so
            // callers cannot tell the two cases apart from the result.
            getPackageManager()?.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
                ?.let { PackageInfoModel.fromPackageInfo(it) } ?: PackageInfoModel()
        } catch (e: PackageManager.NameNotFoundException) { PackageInfoModel() }
    }

    @Suppress("DEPRECATION")
    private fun getPackageInfoCompat(packageName: String, flags: Int): PackageInfoModel {
        return try {
            getPackageManager()?.getPackageInfo(packageName, flags)
                ?.let { PackageInfoModel.fromPackageInfo(it) } ?: PackageInfoModel()
        } catch (e: PackageManager.NameNotFoundException) { PackageInfoModel() }
    }

    override fun getPackagesForUid(uid: Int): Array<String> {
        return getPackageManager()?.getPackagesForUid(uid) ?: emptyArray()
    }

    override fun getAppName(info: ApplicationInfo): String {
        // System uids are named by SystemUidUtil without asking PackageManager; other uids use the
        // application label, or an empty string when no manager is available.
        return if (SystemUidUtil.isSystemUid(info.uid)) {
            SystemUidUtil.getNameForSystemUid(info.uid)
        } else {
            getPackageManager()?.getApplicationLabel(info)?.toString() ?: ""
        }
    }

    override fun getNameForUid(uid: Int): String {
        return if (SystemUidUtil.isSystemUid(uid)) {
            SystemUidUtil.getNameForSystemUid(uid)
        } else {
            getPackageManager()?.getNameForUid(uid) ?: ""
        }
    }

    override fun getApplicationInfo(packageName: String, flags: Int): ApplicationInfoModel {
        return if (Build.VERSION.SDK_INT >= 33) {
            getApplicationInfoWithFlags(packageName, flags)
        } else {
            getApplicationInfoCompat(packageName, flags)
        }
    }

    private fun getApplicationInfoWithFlags(packageName: String, flags: Int): ApplicationInfoModel {
        return try {
            getPackageManager()?.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
                ?.let { ApplicationInfoModel.fromApplicationInfo(it) } ?: ApplicationInfoModel()
        } catch (e: PackageManager.NameNotFoundException) { ApplicationInfoModel() }
    }

    @Suppress("DEPRECATION")
    private fun getApplicationInfoCompat(packageName: String, flags: Int): ApplicationInfoModel {
        return try {
            getPackageManager()?.getApplicationInfo(packageName, flags)
                ?.let { ApplicationInfoModel.fromApplicationInfo(it) } ?: ApplicationInfoModel()
        } catch (e: PackageManager.NameNotFoundException) { ApplicationInfoModel() }
    }
}
