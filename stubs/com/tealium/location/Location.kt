/*
 * Stand-in for the Tealium Kotlin SDK (com.tealium:kotlin-*), which no registry serves. Analytics
 * dispatch is a hosted service: the instance keeps what the app tracks and logs it instead of
 * sending it.
 */
package com.tealium.location

import com.tealium.core.Collectors
import com.tealium.core.CollectorFactory

object LocationCollector : CollectorFactory

val Collectors.Location: CollectorFactory
    get() = LocationCollector
