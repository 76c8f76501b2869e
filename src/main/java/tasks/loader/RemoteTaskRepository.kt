/*
 * Downloads the hex text stored as "<id>.task" under the configured task location (for example
 * "42.task") and converts it to bytes.
 */
package tasks.loader

import com.tm.configuration.RemoteConfiguration
import com.tm.transmission.Downloader
import com.tm.util.HexUtils

internal class RemoteTaskRepository(private val config: RemoteConfiguration) :
        TaskRepository {
    override fun loadTask(id: Long): ByteArray? =
            HexUtils.toBytes(Downloader.download(config.taskLocation(), "${id}.task"))
}
