package com.tm.runtime.system

import android.app.ActivityManager
import android.os.Debug

/**
 * AccessProvider - Process, service, task and memory information
 */
internal interface AccessProvider {
    /**
     * Parameters mirror the ActivityManager calls of the same name, and maxNum caps how many
     * entries come back.
     */
    fun isUsageAccessGranted(): Boolean
    fun getRunningAppProcesses(): List<ActivityManager.RunningAppProcessInfo>
    fun getRunningServices(maxNum: Int): List<ActivityManager.RunningServiceInfo>
    fun getRecentTasks(maxNum: Int, flags: Int): List<ActivityManager.RecentTaskInfo>
    fun isLowMemory(): Boolean
    fun getProcessMemoryInfo(pids: IntArray): Array<Debug.MemoryInfo>
    fun isScreenLocked(): Boolean
}
