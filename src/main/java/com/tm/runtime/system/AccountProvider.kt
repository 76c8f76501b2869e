/*
 * Declares a date, used and total byte counts, and two timestamps.
 */
package com.tm.runtime.system

import java.util.Date

internal interface AccountProvider {
    fun getDate(): Date?
    fun getUsedBytes(): Long
    fun getTotalBytes(): Long
    fun getLastUpdateTime(): Long
    fun getCreatedTime(): Long
}
