/*
 * Adds Context extensions that check runtime permissions through ContextCompat. hasAnyPermission
 * is true once one listed permission is granted, and false for an empty list.
 */
package it.renriza.vodafonelean.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.hasAnyPermission(vararg permissions: String) =
    permissions.any { hasPermission(it) }

fun Context.hasPermission(permission: String): Boolean {
    val hasPermission = ContextCompat.checkSelfPermission(this, permission)
    return hasPermission == PackageManager.PERMISSION_GRANTED
}
