/*
 * Holds the ticker, title, summary and content text, a tone flag, an optional NotificationAction
 * and a type for a task's notification.
 */
package com.tm.tasks.config

internal data class ActionElement(
    val notificationTickerTxt: String,
    val notificationTitle: String,
    val notificationSummary: String,
    val notificationContent: String,
    private val url: String,
    val isNotificationToneEnabled: Boolean,
    val notificationAction: NotificationAction?,
    val type: String
)
