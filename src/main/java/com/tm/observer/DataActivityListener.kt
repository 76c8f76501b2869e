/*
 * Receives a data activity value as an Int plus the phone id.
 */
package com.tm.observer

interface DataActivityListener {

    fun onDataActivityChanged(level: Int, phoneId: Int)
}
