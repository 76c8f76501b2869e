/*
 * Start and stop hooks; onStart is required, and onStop defaults to doing nothing.
 */
package com.tm.observer

interface ObserverLifecycle {

    fun onStart()

    fun onStop() {

    }
}
