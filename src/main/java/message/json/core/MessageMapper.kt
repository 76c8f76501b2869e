package message.json.core

/** Turns one item of a list into its message. */
fun interface MessageMapper<T> {
    fun toMessage(item: T): message.format.json.JsonMessage
}
