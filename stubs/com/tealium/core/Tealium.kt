/*
 * Stand-in for the Tealium Kotlin SDK (com.tealium:kotlin-*), which no registry serves. Analytics
 * dispatch is a hosted service: the instance keeps what the app tracks and logs it instead of
 * sending it.
 */
package com.tealium.core

import android.app.Application
import android.util.Log
import com.tealium.dispatcher.Dispatch

enum class Environment { DEV, QA, PROD }

enum class LogLevel { DEV, QA, PROD, SILENT }

interface CollectorFactory

interface DispatcherFactory

interface ModuleFactory

object Collectors

object Dispatchers

class TealiumConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment,
    val collectors: MutableSet<CollectorFactory> = mutableSetOf(),
    val dispatchers: MutableSet<DispatcherFactory> = mutableSetOf(),
    val modules: MutableSet<ModuleFactory> = mutableSetOf()
) {
    var logLevel: LogLevel = LogLevel.PROD
}

class Tealium private constructor(val key: String, val config: TealiumConfig) {

    /** What was tracked, oldest first. */
    val dispatches = mutableListOf<Dispatch>()

    fun track(dispatch: Dispatch) {
        synchronized(dispatches) { dispatches.add(dispatch) }
        if (config.logLevel != LogLevel.SILENT) {
            Log.d("Tealium", "$key: ${dispatch.id} ${dispatch.payload()}")
        }
    }

    companion object {
        private val instances = mutableMapOf<String, Tealium>()

        @JvmStatic
        fun create(name: String, config: TealiumConfig): Tealium =
            Tealium(name, config).also { synchronized(instances) { instances[name] = it } }

        @JvmStatic
        operator fun get(name: String): Tealium? = synchronized(instances) { instances[name] }
    }
}
