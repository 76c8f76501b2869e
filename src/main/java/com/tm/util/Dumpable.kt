package com.tm.util

/** A component that can write its state into a diagnostic dump. */
interface Dumpable {
    fun appendDump(output: StringBuilder)
}
