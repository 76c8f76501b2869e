/*
 * Exception type for speed-test failures whose message may be null.
 */
package com.tm.speedtest.utils

class SpeedTestException(message: String?) : Exception(message)
