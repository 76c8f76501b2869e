/*
 * Answers app-op mode checks for the ConnectivityProvider interface by delegating to a lazily
 * fetched AppOpsManager.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import com.tm.runtime.system.ConnectivityProvider

@SuppressLint("SystemServiceDetected")
internal class AppOpsChecker(private val context: Context) : ConnectivityProvider {
    private val managerLazy = lazy {
        context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    }

    private val appOpsManager: AppOpsManager?
        get() = managerLazy.value

    override fun checkOpNoThrow(op: String, uid: Int, packageName: String): Int {
        // Returns AppOpsManager.MODE_DEFAULT when the manager reference is null, so callers get a
        // mode constant either way.
        return appOpsManager?.checkOpNoThrow(op, uid, packageName) ?: AppOpsManager.MODE_DEFAULT
    }
}
