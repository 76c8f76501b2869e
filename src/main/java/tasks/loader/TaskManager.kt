/*
 * Loads remote task lists off the main thread, parses them and acts on them. `loadTaskAsync`
 * queues `loadRemoteTask` on the IO scheduler. That method fetches bytes from the repository,
 * decodes and parses them, and passes the result to `handleTasks`. Tasks that are not runnable are
 * acted on at once, according to their type: a time event is forwarded, files are deleted, or the
 * auto-test manager is updated. Runnable tasks are saved to `TaskStorage`, and then the SDK core
 * is shut down.
 */
package tasks.loader

import com.tm.configuration.ConfigDecoder
import com.tm.monitoring.Monitor
import com.tm.monitoring.StatusEvent
import com.tm.monitoring.StatusEvent.Type.TIME_EVENT
import com.tm.prefs.local.PrefsStore
import com.tm.scheduling.SchedulerRegistry
import com.tm.tasks.config.AutoTestTaskConfig
import com.tm.tasks.config.DeleteTaskConfig
import com.tm.tasks.config.TaskConfig
import com.tm.tasks.config.TaskConfig.TaskType
import com.tm.tasks.id.RemoteTaskId
import sdk.features.storage.TaskStorage

internal class TaskManager(private val repository: TaskRepository) {

    private fun handleDelete(deleteConfig: DeleteTaskConfig?) {
        deleteConfig?.let {
            Monitor.getFileManager().delete(it.typeToDelete, it.nameToDelete, it.idToDelete, it.startTsToDelete, it.endTsToDelete, it.statesToDelete)
        }
    }

    private fun handleTask(task: TaskConfig) {
        when (task.taskType) {
            TaskType.EventTask -> handleEvent(task)
            TaskType.DeleteTask -> handleDelete(task as DeleteTaskConfig)
            TaskType.AutoTestTask -> updateAutoTest(task as AutoTestTaskConfig)
            else -> Unit
        }
    }

    private fun loadRemoteTask(remoteTask: RemoteTaskId) {
        val taskTXT = repository.loadTask(remoteTask.taskId)
        // A null or empty download is logged as an exception and nothing else happens. Decode and
        // parse errors are caught and logged below.
        if (taskTXT == null || taskTXT.isEmpty()) {
            Monitor.logException(Exception("Could not load task from remote server. [id=$remoteTask]"))
        } else {
            try {
                handleTasks(TaskParser().parseTaskList(ConfigDecoder.decode(taskTXT), remoteTask))
            } catch (ex: Exception) {
                Monitor.logException(ex)
            }
        }
    }

    private fun filterActive(list: List<TaskConfig>) : List<TaskConfig> {
        return list.filter { !it.isRunnable }
    }

    private fun filterDeleted(list: List<TaskConfig>) : List<TaskConfig> {
        return list.filter { it.isRunnable }
    }

    /**
     * Despite the helper names, `filterActive` keeps the tasks that are not runnable, and these
     * are handled right away. `filterDeleted` keeps the runnable tasks, and these are persisted.
     */
    private fun handleTasks(list: List<TaskConfig>) {
        filterActive(list).forEach { task -> handleTask(task) }
        val runList = filterDeleted(list)
        if (!runList.isEmpty()) {
            scheduleTaskUpdate(runList)
        }
    }

    private fun scheduleTaskUpdate(list: List<TaskConfig>) {
        // Saving and shutdown run in one job, so the shutdown starts only after the runnable tasks
        // have been stored.
        SchedulerRegistry.ioScheduler.execute { TaskStorage.save(list); Monitor.getInstance().sdkCore.shutdownAll() }
    }

    fun scheduleRefresh() {
        SchedulerRegistry.ioScheduler.execute { Monitor.getInstance().sdkCore.shutdownAll() }
    }

    fun updateAutoTest(taskConfig: AutoTestTaskConfig) {
        val autoTestConfig = taskConfig.autoTestConfig

        // Three conditions must all hold: a config is present, auto testing is enabled in the
        // network settings, and the user has opted in to speed tests or the config allows running
        // without that opt-in. If there is no session, nothing is updated.
        if (autoTestConfig != null && Monitor.getNetworkSettings().isAutoTestEnabled() &&
                (PrefsStore.hasSpeedTestOptIn()
                        || autoTestConfig.runWithoutASTOptIn)) {
            Monitor.getSession()?.getAutoTestManager()?.update(autoTestConfig)
        }
    }

    fun handleEvent(task: TaskConfig) {
        val ruleType = task.ruleElement?.type
        // The rule type is stored as a string, so the enum's numeric value is converted to text
        // before comparing.
        if (ruleType == TIME_EVENT.value().toString()) {
            val statusEvent = StatusEvent(TIME_EVENT)
            Monitor.getInstance().forwardStatus(statusEvent)
        }
    }

    /**
     * Loads the tasks
     */
    fun loadTaskAsync(taskId: RemoteTaskId) {
        SchedulerRegistry.ioScheduler.execute {loadRemoteTask(taskId)}
    }
}
