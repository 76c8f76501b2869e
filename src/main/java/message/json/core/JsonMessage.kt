package message.json.core

/** The name the speed-test collectors give the SDK's message builder. */
typealias JsonMessage = message.format.json.JsonMessage
