package com.tm.util

import android.content.Context
import com.tm.configuration.Configuration
import com.tm.tasks.id.RemoteTaskId
import message.format.json.JsonMessage
import message.format.json.MessageWritable
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** The SDK's stored data: processed remote task ids and the files remote tasks may delete. */
open class DataHelper(context: Context, private val configuration: Configuration) {

    private val dir: File = context.filesDir
    private val taskIdFile = File(dir, "np_remote_task_ids.json")

    val storedRemoteTaskIds: MutableList<RemoteTaskId>
        get() = try {
            val array = JSONArray(taskIdFile.readText())
            MutableList(array.length()) { RemoteTaskId.fromJson(array.getJSONObject(it)) }
        } catch (e: Exception) {
            mutableListOf()
        }

    fun storeRemoteTaskIds(ids: List<RemoteTaskId>) {
        val array = JSONArray()
        ids.forEach { array.put(with(RemoteTaskId) { it.toJson() }) }
        taskIdFile.writeText(array.toString())
    }

    private var expirationDays = 0

    /** Records stored from now on are kept this many days. */
    fun setExpiration(days: Int) {
        expirationDays = days
    }

    /** Appends the records to the SDK's record file, with their expiry time. */
    fun store(records: List<MessageWritable>) {
        val expires = System.currentTimeMillis() + expirationDays * 24L * 60 * 60 * 1000
        val message = JsonMessage().putTimestamp("expires", expires).putList("records", "r", records)
        File(dir, "np_records.json").appendText(message.toString() + "\n")
    }

    /**
     * Deletes the SDK's stored files of the given type ("file" names one file, "all" every np_ file),
     * as a remote delete task asks.
     */
    fun delete(type: String, name: String, id: String, startTs: Long, endTs: Long, states: Int) {
        when (type) {
            "file" -> File(dir, name).takeIf { it.name.startsWith("np_") }?.delete()
            "all" -> dir.listFiles { file -> file.name.startsWith("np_") }?.forEach { it.delete() }
        }
    }
}
