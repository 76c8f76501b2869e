package com.tm.observer

/**
 * Same shape as ObserverLifecycle. onStop has an empty default.
 */
interface SimpleObserverLifecycle {

    fun onStart()

    fun onStop() {

    }
}
