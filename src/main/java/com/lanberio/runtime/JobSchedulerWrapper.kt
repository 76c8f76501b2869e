/*
 * Forwards job scheduling, cancelling of one job and cancelling of all jobs to the system
 * JobScheduler. On devices below Lollipop there is no scheduler, so all three calls do nothing.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import com.tm.runtime.system.AppInfoProvider

@SuppressLint("SystemServiceDetected")
internal class JobSchedulerWrapper(
    private val context: Context
) : AppInfoProvider {

    private val scheduler get() = schedulerLazy
    /**
     * Evaluated once, on first access, and then reused. It is null below API 21, which is why
     * every method below calls through `?.`.
     */
    private val schedulerLazy by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        } else {
            null
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancelAll() {
        scheduler?.cancelAll()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun schedule(jobInfo: JobInfo) {
        scheduler?.schedule(jobInfo)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancel(id: Int) {
        scheduler?.cancel(id)
    }
}
