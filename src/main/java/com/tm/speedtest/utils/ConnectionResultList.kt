/*
 * Accumulates HTTP connection results in insertion order in a mutable, publicly exposed list.
 */
package com.tm.speedtest.utils

internal class ConnectionResultList {
    val results: MutableList<com.tm.speedtest.results.HttpConnectionResult> = ArrayList(5)

    fun addResult(stHttpConnectionResult: com.tm.speedtest.results.HttpConnectionResult) {
        results.add(stHttpConnectionResult)
    }
}
