package message.format.json

/** An object that writes its fields into a [JsonMessage]. */
fun interface MessageWritable {
    fun writeTo(message: JsonMessage)
}
