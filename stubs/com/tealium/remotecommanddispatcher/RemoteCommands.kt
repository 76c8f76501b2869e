/*
 * Stand-in for the Tealium Kotlin SDK (com.tealium:kotlin-*), which no registry serves. Analytics
 * dispatch is a hosted service: the instance keeps what the app tracks and logs it instead of
 * sending it.
 */
package com.tealium.remotecommanddispatcher

import com.tealium.core.Dispatchers
import com.tealium.core.DispatcherFactory

object RemoteCommandDispatcher : DispatcherFactory

val Dispatchers.RemoteCommands: DispatcherFactory
    get() = RemoteCommandDispatcher
