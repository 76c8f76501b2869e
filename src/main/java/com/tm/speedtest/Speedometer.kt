package com.tm.speedtest

/** A running measurement that keeps the speed-test observers active for its validity. */
interface Speedometer {
    fun validitySeconds(): Int
}
