/*
 * Holds mutable app-wide settings that any caller may overwrite at runtime.
 */
package it.renriza.vodafonelean.util

object AppConstants {
    @JvmField var baseUrl = ""
    @JvmField var language = ""
    @JvmField var cacheKey = ""
    @JvmField var timeoutMillis = 60000L
    @JvmField var debugEnabled = true
}
