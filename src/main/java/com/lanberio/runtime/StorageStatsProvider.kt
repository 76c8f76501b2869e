/*
 * Reads per-uid storage statistics from StorageStatsManager, which exists only from API 26, so on
 * older releases the manager is null and every query returns null.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import com.tm.runtime.system.StorageProvider
import java.io.IOException
import java.util.UUID

@SuppressLint("SystemServiceDetected")
class StorageStatsProvider(private val context: Context) : StorageProvider {

    private val storageStatsManagerLazy by lazy {
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(StorageStatsManager::class.java)
        } else {
            null
        }
    }

    private fun getStorageStatsManager(): StorageStatsManager? = storageStatsManagerLazy

    @TargetApi(26)
    override fun queryStatsForUid(
        storageUuid: UUID,
        userId: Int,
    ): StorageStats? {
        return try {
            getStorageStatsManager()?.queryStatsForUid(storageUuid, userId)
        } catch (unused: IOException) {
            null
        }
    }
}
