/*
 * Accumulates DNS request results in insertion order in a publicly mutable list.
 */
package com.tm.speedtest.utils

internal class DnsResultList {
    val results: MutableList<DNSRequestResult> = ArrayList(5)

    fun addResult(stHttpConnectionResult: DNSRequestResult) {
        results.add(stHttpConnectionResult)
    }
}
