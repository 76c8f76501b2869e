/*
 * A ListenerGroup that ignores every add, remove and clear, so getListeners returns an empty list
 * even after addListener.
 */
package com.tm.observer

class EmptyListenerSource : ListenerGroup<PhysicalChannelListener> {
    override fun getListeners(): List<PhysicalChannelListener> {
        return emptyList()
    }

    override fun clear() {}

    override fun removeListener(listener: PhysicalChannelListener) {}

    override fun addListener(listener: PhysicalChannelListener) {}
}
