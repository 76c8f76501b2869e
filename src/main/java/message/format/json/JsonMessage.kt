package message.format.json

import org.json.JSONObject

/**
 * Builds one JSON object of the SDK's messages. Entries keep their order and a key may appear
 * more than once (e.g. several "query" entries); toString gives the JSON text.
 */
class JsonMessage {

    private val entries = ArrayList<Pair<String, String>>()

    private fun putRaw(key: String, json: String): JsonMessage {
        entries.add(key to json)
        return this
    }

    fun putBoolean(key: String, value: Boolean) = putRaw(key, value.toString())

    fun putInt(key: String, value: Int) = putRaw(key, value.toString())

    fun putLong(key: String, value: Long) = putRaw(key, value.toString())

    fun putString(key: String, value: String?) = putRaw(key, JSONObject.quote(value ?: ""))

    /** Epoch milliseconds. */
    fun putTimestamp(key: String, value: Long) = putLong(key, value)

    /** A byte count. */
    fun putBytes(key: String, value: Long) = putLong(key, value)

    fun putMessage(key: String, message: JsonMessage) = putRaw(key, message.toString())

    fun putMessage(key: String, writable: MessageWritable?) = putObject(key, writable)

    fun putObject(key: String, writable: MessageWritable?): JsonMessage {
        if (writable == null) return this
        return putMessage(key, JsonMessage().also { writable.writeTo(it) })
    }

    fun putWritable(key: String, writable: MessageWritable?) = putObject(key, writable)

    /** An array of objects, each holding one item under itemName. */
    fun putList(key: String, itemName: String, items: Collection<MessageWritable>?): JsonMessage {
        if (items == null) return this
        val array = items.joinToString(",", "[", "]") { JsonMessage().putObject(itemName, it).toString() }
        return putRaw(key, array)
    }

    /** An array of the items, each turned into its message by mapper. */
    fun <T> putList(key: String, items: Collection<T>, mapper: message.json.core.MessageMapper<T>): JsonMessage =
        putRaw(key, items.joinToString(",", "[", "]") { mapper.toMessage(it).toString() })

    fun putAll(other: JsonMessage): JsonMessage {
        entries.addAll(other.entries)
        return this
    }

    fun append(other: JsonMessage) = putAll(other)

    fun isEmpty(): Boolean = entries.isEmpty()

    override fun toString(): String =
        entries.joinToString(",", "{", "}") { (key, value) -> JSONObject.quote(key) + ":" + value }
}
