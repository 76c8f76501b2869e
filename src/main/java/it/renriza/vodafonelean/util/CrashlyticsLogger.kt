/*
 * Sends messages and throwables to the Crashlytics log and its non-fatal exception reports.
 */
package it.renriza.vodafonelean.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun logMessage(tag: String?, message: String?) {
    // A null message is logged as the text "null".
    FirebaseCrashlytics.getInstance().log(message.toString())
}

fun logException(inClass: Class<*>?, message: String?, throwable: Throwable?) {
    FirebaseCrashlytics.getInstance().log(message.toString())
    // Without a throwable, a fixed note is logged in place of an exception record.
    throwable?.let {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    } ?: FirebaseCrashlytics.getInstance().log("Exception not logged, is null")
}

fun logExceptionWithTag(tag: String?, message: String?, throwable: Throwable?) {
    FirebaseCrashlytics.getInstance().log(message.toString())
    throwable?.let {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    } ?: FirebaseCrashlytics.getInstance().log("Exception not logged, is null")
}
