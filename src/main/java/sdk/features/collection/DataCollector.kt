/*
 * Tracks the remote tasks that are running, without duplicates, behind one instance lock;
 * shutdownAll sets each task's state to 0 and then forgets it.
 */
package sdk.features.collection

import com.tm.tasks.config.TaskConfig
import tasks.loader.TaskManager

/** Holds the remote tasks that run now; shutdownAll ends them all. */
internal class DataCollector(private val taskManager: TaskManager) {

    private val activeTasks = mutableListOf<TaskConfig>()

    @Synchronized
    fun addTask(task: TaskConfig) {
        if (!activeTasks.contains(task)) {
            activeTasks.add(task)
        }
    }

    @Synchronized
    fun getActiveTasks(): List<TaskConfig> = ArrayList(activeTasks)

    @Synchronized
    fun shutdownAll() {
        activeTasks.forEach { it.state = 0 }
        activeTasks.clear()
    }
}
