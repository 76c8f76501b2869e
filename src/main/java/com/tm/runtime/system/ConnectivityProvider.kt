/*
 * Declares an app-op check for an operation, uid and package, returning an Int mode.
 */
package com.tm.runtime.system

/**
 * ConnectivityProvider - Permission checks
 */
internal interface ConnectivityProvider {
    fun checkOpNoThrow(op: String, uid: Int, packageName: String): Int
}
