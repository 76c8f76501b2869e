/*
 * Answers AccountProvider queries from the app's own package info and from a StatFs of the
 * partition holding its files directory. Every call reads fresh values and nothing is cached.
 */
package com.lanberio.runtime

import android.content.Context
import android.os.StatFs
import com.tm.runtime.system.AccountProvider
import java.util.Date

/** The app's install dates and the data partition's size and use. */
internal class DeviceStateReader(private val context: Context) : AccountProvider {

    private fun stat() = StatFs(context.filesDir.absolutePath)

    private fun packageInfo() = context.packageManager.getPackageInfo(context.packageName, 0)

    override fun getDate(): Date? = Date()

    /**
     * Used space is total minus available, so 64 GB total with 20 GB available gives 44 GB.
     */
    override fun getUsedBytes(): Long = stat().let { it.totalBytes - it.availableBytes }

    override fun getTotalBytes(): Long = stat().totalBytes

    override fun getLastUpdateTime(): Long = packageInfo().lastUpdateTime

    override fun getCreatedTime(): Long = packageInfo().firstInstallTime
}
