package it.renriza.vodafonelean.util

import android.os.SystemClock
import android.view.View

/**
 * Sets a throttled click listener on this view.
 * Ignores clicks that come within the specified interval after the last handled click.
 *
 * @param throttleMs Minimum milliseconds between allowed clicks (default: 1000ms)
 * @param action The callback function to execute when click is allowed
 */
fun View.setThrottledClickListener(throttleMs: Long = 1000, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Each listener keeps its own timestamp. It starts at 0, so the first click passes once
        // uptime exceeds throttleMs.
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            val currentTime = SystemClock.elapsedRealtime()

            // Check if enough time has passed since the last handled click
            if (currentTime - lastClickTime < throttleMs) {
                // Click is too soon after the last one, ignore it
                return
            }

            // Execute the action, then record the time it finished
            action()
            // The time is taken after action returns, so the interval counts from the end of the
            // action. With a 300 ms action and 1000 ms throttle, the next click is accepted about
            // 1300 ms after the first.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
