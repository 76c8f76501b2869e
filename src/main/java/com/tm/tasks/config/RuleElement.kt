/*
 * Holds a task's rule values: an hour-of-day range, recurrence count and interval, event count,
 * transmission delay and redial call duration bounds.
 */
package com.tm.tasks.config

internal data class RuleElement(
    val hourOfDayStart: Int,
    val hourOfDayEnd: Int,
    val recurrency: Int,
    val recurrencyIntervalSec: Int,
    val numOfEvents: Int,
    val messageTransmissionDelayMinutes: Int,
    val redialCallMinuteDurationMinSeconds: Int,
    val redialCallMinuteDurationMaxSeconds: Int,
    val redialCallTimeSpanSeconds: Int,
    val type: String
)
