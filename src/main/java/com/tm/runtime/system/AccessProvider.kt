/*
 * Declares read access to running app processes, running services, recent tasks and per-process
 * memory figures. It also exposes device flags for monkey runs, test harnesses and low RAM.
 */
package com.tm.runtime.system

import android.app.ActivityManager
import android.os.Debug

/**
 * AccessProvider - Process, service, task and memory information
 */
internal interface AccessProvider {
    val runningProcesses: List<ActivityManager.RunningAppProcessInfo>
    val isUserAMonkey: Boolean
    val isTestHarness: Boolean
    val isLowRamDevice: Boolean
    fun getProcessMemoryInfo(processIds: IntArray): Array<Debug.MemoryInfo>
    fun getRecentTasks(maxNum: Int, flags: Int): List<ActivityManager.RecentTaskInfo>
    fun getRunningServices(maxNum: Int): List<ActivityManager.RunningServiceInfo>
}
