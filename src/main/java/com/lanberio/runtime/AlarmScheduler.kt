/*
 * Schedules and cancels wake-up alarms through AlarmManager for the BatteryProvider interface.
 * schedule picks the most precise call the API level allows and times it from
 * Clock.elapsedRealtime(). It drops to a plain set when no exact call applies or the exact call
 * throws.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.tm.apis.Clock
import com.tm.runtime.system.BatteryProvider

@SuppressLint("SystemServiceDetected")
internal class AlarmScheduler(private val context: Context) : BatteryProvider {
    private val managerLazy = lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    private val alarmManager: AlarmManager?
        get() = managerLazy.value

    @TargetApi(Build.VERSION_CODES.M)
    private fun scheduleExactAllowWhileIdle(intent: PendingIntent?, delayMillis: Long) {
        alarmManager?.setExactAndAllowWhileIdle(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            Clock.elapsedRealtime() + delayMillis,
            intent
        )
    }

    private fun scheduleExact(intent: PendingIntent?, delayMillis: Long) {
        alarmManager?.setExact(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            Clock.elapsedRealtime() + delayMillis,
            intent
        )
    }

    override fun cancel(pendingIntent: PendingIntent) {
        alarmManager?.cancel(pendingIntent)
    }

    override fun schedule(intent: PendingIntent?, delayMillis: Long) {
        // Clears any alarm already pending for this intent, so the new delay replaces it.
        if (intent != null) {
            alarmManager?.cancel(intent)
        }
        val scheduled = try {
            // On level 21 the alarm uses setExact, on level 30 setExactAndAllowWhileIdle, and on
            // level 18 neither branch matches and the block yields false. With elapsedRealtime at
            // 1,000,000 and delayMillis at 60,000, the trigger time is 1,060,000.
            when (SdkCore.ServiceLocator.apiLevel) {
                in 19..22 -> {
                    scheduleExact(intent, delayMillis)
                    true
                }

                in 23..Int.MAX_VALUE -> {
                    scheduleExactAllowWhileIdle(intent, delayMillis)
                    true
                }

                else -> false
            }
        } catch (e: Exception) {
            // Any exception from the exact call is swallowed here and routes to the plain alarm
            // below.
            false
        }
        // Falls back to a plain alarm when exact scheduling is unavailable or failed
        if (scheduled.not()) {
            alarmManager?.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                Clock.elapsedRealtime() + delayMillis,
                intent
            )
        }
    }

    /**
     * Passes the caller's alarm type and absolute trigger time straight through, with no cancel
     * first.
     */
    override fun set(type: Int, triggerAtMillis: Long, operation: PendingIntent) {
        alarmManager?.set(type, triggerAtMillis, operation)
    }
}
