/*
 * Exposes ActivityManager queries through the AccessProvider interface. The system service is
 * looked up on first use and cached in a lazy. Each query goes through the nullable
 * activityManager. It falls back to an empty list, false or an empty array when that reference is
 * null.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.tm.runtime.system.AccessProvider

@SuppressLint("SystemServiceDetected")
internal class ActivityManagerWrapper(private val context: Context) : AccessProvider {
    /**
     * Kotlin's lazy synchronizes by default, so concurrent first reads share a single service
     * lookup.
     */
    private val managerLazy = lazy {
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    private val activityManager: ActivityManager?
        get() = managerLazy.value

    override val runningProcesses: List<ActivityManager.RunningAppProcessInfo>
        get() = activityManager?.runningAppProcesses.orEmpty()

    override val isUserAMonkey: Boolean
        get() = ActivityManager.isUserAMonkey()

    override val isTestHarness: Boolean
        get() = ActivityManager.isRunningInTestHarness()

    override val isLowRamDevice: Boolean
        get() = activityManager?.isLowRamDevice ?: false

    override fun getProcessMemoryInfo(processIds: IntArray): Array<Debug.MemoryInfo> {
        return activityManager?.getProcessMemoryInfo(processIds) ?: emptyArray()
    }

    override fun getRecentTasks(maxNum: Int, flags: Int): List<ActivityManager.RecentTaskInfo> {
        return activityManager?.getRecentTasks(maxNum, flags) ?: emptyList()
    }

    override fun getRunningServices(maxNum: Int): List<ActivityManager.RunningServiceInfo> {
        return activityManager?.getRunningServices(maxNum) ?: emptyList()
    }
}
