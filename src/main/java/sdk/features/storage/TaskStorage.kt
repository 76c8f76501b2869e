package sdk.features.storage

import com.tm.monitoring.Monitor
import com.tm.tasks.config.TaskConfig
import org.json.JSONArray
import java.io.File

/** Keeps the runnable remote tasks in the SDK's files, as the JSON they were parsed from. */
internal object TaskStorage {

    private const val FILE_NAME = "np_tasks.json"

    @JvmStatic
    fun file(): File = File(Monitor.getContext().filesDir, FILE_NAME)

    @JvmStatic
    fun save(tasks: List<TaskConfig>) {
        val array = JSONArray()
        tasks.forEach { array.put(it.toJson()) }
        file().writeText(array.toString())
    }
}
