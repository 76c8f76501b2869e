/*
 * Supplies raw task bytes by id; null or empty means failure.
 */
package tasks.loader

interface TaskRepository {
    fun loadTask(id: Long): ByteArray?
}
