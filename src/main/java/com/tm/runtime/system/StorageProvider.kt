/*
 * Declares a per-uid storage stats query on a volume UUID; it is marked for API 26 and may return
 * null.
 */
package com.tm.runtime.system

import android.annotation.TargetApi
import android.app.usage.StorageStats

import java.util.UUID

/**
 * StorageProvider - Storage statistics queries
 */
internal interface StorageProvider {
    @TargetApi(26)
    fun queryStatsForUid(uuid: UUID, uid: Int): StorageStats?
}
