/*
 * Declares scheduling JobInfo jobs and cancelling them by id or all at once.
 */
package com.tm.runtime.system

import android.app.job.JobInfo

/**
 * AppInfoProvider - Job scheduling operations
 */
internal interface AppInfoProvider {
    fun schedule(job: JobInfo)
    fun cancel(jobId: Int)
    fun cancelAll()
}
