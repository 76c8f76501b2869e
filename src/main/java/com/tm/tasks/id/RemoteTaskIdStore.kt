/*
 * Keeps the known remote task ids, loaded from DataHelper, and picks which received ones are due.
 * A batch is merged into the stored list. Stored entries that are in the batch and past their max
 * age are stamped with the current time and returned, and when any are returned the list is saved.
 */
package com.tm.tasks.id

import com.tm.apis.Clock
import com.tm.util.DataHelper

class RemoteTaskIdStore(private val dataHelper: DataHelper) {

    private var storedIds: MutableList<RemoteTaskId> = dataHelper.storedRemoteTaskIds

    @Synchronized
    fun receive(receivedRemoteTasks: List<RemoteTaskId>) = processNewTasks(receivedRemoteTasks)

    fun filterRecent(remoteTasks: List<RemoteTaskId>, days: Int): List<RemoteTaskId> {
        val startTime = Clock.currentTimeMillis() - days * (24 * 60 * 60 * 1000L)
        return remoteTasks.filter {
            it.lastTimeProcessed >= startTime
        }
    }

    private fun selectExpired(list: List<RemoteTaskId>, batch: List<RemoteTaskId>): List<RemoteTaskId> {
        val ret = mutableListOf<RemoteTaskId>()
        list.forEach {
            // An entry is due once maxAgeSec seconds have passed since it was last processed. With
            // maxAgeSec 30, an entry processed 20 s ago is skipped and one processed 30 s ago is
            // taken. A new entry, with lastTimeProcessed 0, is due at once.
            if (Clock.currentTimeMillis() - it.lastTimeProcessed >= it.maxAgeSec * 1000 && batch.contains(it)) {
                ret.add(it)
            }
        }
        return ret
    }

    private fun replaceTask(remoteTask: RemoteTaskId) {
        val stored = storedIds.firstOrNull { it == remoteTask }
        if (stored != null) {
            storedIds.remove(stored)
            // The received values replace the stored ones, but the last processing time is kept,
            // so an update does not reset the wait.
            storedIds.add(remoteTask.copy(lastTimeProcessed = stored.lastTimeProcessed))
        }
    }

    private fun persist(remoteTasks: MutableList<RemoteTaskId>) {
        // Entries not processed within 50 days are left out of the saved list but stay in memory.
        val list = filterRecent(remoteTasks, 50)
        dataHelper.storeRemoteTaskIds(list)
    }

    private fun mergeTasks(list: List<RemoteTaskId>) {
        list.forEach {
            if (!storedIds.contains(it)) {
                storedIds.add(it)
            } else replaceTask(it)
        }
    }

    fun processNewTasks(receivedRemoteTaskIds: List<RemoteTaskId>): List<RemoteTaskId> {
        if (receivedRemoteTaskIds.isNotEmpty()) {
            mergeTasks(receivedRemoteTaskIds)
            val list = selectExpired(storedIds, receivedRemoteTaskIds)
            list.forEach {
                // These are the instances held in storedIds, so persist saves the new time.
                it.lastTimeProcessed = Clock.currentTimeMillis()
            }
            if (list.isNotEmpty()) {
                persist(storedIds)
            }
            return list
        }
        return emptyList()
    }
}
