/*
 * Stand-in for the Tealium Kotlin SDK (com.tealium:kotlin-*), which no registry serves. Analytics
 * dispatch is a hosted service: the instance keeps what the app tracks and logs it instead of
 * sending it.
 */
package com.tealium.dispatcher

interface Dispatch {
    val id: String
    fun payload(): Map<String, Any>
}

class TealiumEvent(val eventName: String, private val data: Map<String, Any>? = null) : Dispatch {
    override val id: String get() = eventName
    override fun payload(): Map<String, Any> = (data ?: emptyMap()) + ("tealium_event" to eventName) + ("tealium_event_type" to "event")
}

class TealiumView(val viewName: String, private val data: Map<String, Any>? = null) : Dispatch {
    override val id: String get() = viewName
    override fun payload(): Map<String, Any> = (data ?: emptyMap()) + ("tealium_event" to viewName) + ("tealium_event_type" to "view")
}
