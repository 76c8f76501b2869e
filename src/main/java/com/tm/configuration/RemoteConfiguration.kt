package com.tm.configuration

/** Where remote task files are downloaded from. */
interface RemoteConfiguration {
    fun taskLocation(): String
}
