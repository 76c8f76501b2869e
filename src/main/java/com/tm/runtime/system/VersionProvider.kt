/*
 * Declares reading a version name and an integer version code.
 */
package com.tm.runtime.system

internal interface VersionProvider {
    fun getVersionName(): String
    fun getVersionCode(): Int
}
