package com.tm.runtime.system

/**
 * ConnectivityProvider - Permission checks
 */
internal interface ConnectivityProvider {
    /**
     * The result is an Int code, not a Boolean, so callers must compare it themselves.
     */
    fun checkPermission(permission: String, pid: Int, packageName: String): Int
}
