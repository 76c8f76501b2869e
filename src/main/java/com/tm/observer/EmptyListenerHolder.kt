/*
 * Supplies a physical-channel listener group that holds nothing; each call returns a new
 * EmptyListenerSource.
 */
package com.tm.observer

object EmptyListenerHolder {
    fun createListenerSource(): ListenerGroup<PhysicalChannelListener> {
        return EmptyListenerSource()
    }
}
