package com.tm.util

import android.Manifest
import android.content.pm.PackageManager
import com.lanberio.runtime.SdkCore
import com.tm.monitoring.Monitor

/**
 * Gates calls on the device's API level. The *Safe variants also swallow (and report) any
 * exception the call throws and fall back to the default.
 */
internal object ApiLevelUtil {

    @JvmStatic
    fun hasMinSdk(apiLevel: Int): Boolean = SdkCore.apiLevel >= apiLevel

    @JvmStatic
    fun ge(apiLevel: Int): Boolean = hasMinSdk(apiLevel)

    /** IMS state may only be read with READ_PRECISE_PHONE_STATE. */
    @JvmStatic
    fun canAccessIms(): Boolean {
        val context = Monitor.getInstance()?.let { Monitor.getContext() } ?: return false
        return context.checkSelfPermission(Manifest.permission.READ_PRECISE_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    fun <T, R> getIfMinSdk(receiver: T?, apiLevel: Int, default: R, block: T.() -> R): R =
        if (receiver != null && hasMinSdk(apiLevel)) receiver.block() else default

    fun <T> runIfMinSdk(receiver: T?, apiLevel: Int, block: T.() -> Unit) {
        if (receiver != null && hasMinSdk(apiLevel)) receiver.block()
    }

    fun <T, R> getSafe(receiver: T?, allowed: Boolean, default: R, query: (T) -> R): R {
        if (receiver == null || !allowed) return default
        return try {
            query(receiver)
        } catch (e: Exception) {
            Monitor.reportException(e)
            default
        }
    }

    fun <T> runSafe(receiver: T?, allowed: Boolean, action: (T) -> Unit) {
        getSafe(receiver, allowed, Unit, action)
    }
}

/** Runs block on the receiver when it is not null and the device has at least apiLevel, else default. */
internal fun <T, R> T?.getIfMinSdk(apiLevel: Int, default: R, block: T.() -> R): R =
    ApiLevelUtil.getIfMinSdk(this, apiLevel, default, block)

internal fun <R> getIfMinSdk(apiLevel: Int, default: R, block: () -> R): R =
    if (ApiLevelUtil.hasMinSdk(apiLevel)) block() else default

internal fun <T> T?.runIfMinSdk(apiLevel: Int, block: T.() -> Unit) = ApiLevelUtil.runIfMinSdk(this, apiLevel, block)

internal fun isMinSdk(apiLevel: Int): Boolean = ApiLevelUtil.hasMinSdk(apiLevel)
