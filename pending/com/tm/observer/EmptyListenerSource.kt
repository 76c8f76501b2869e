package com.tm.observer

/**
 * Ignores every change, so listeners() is always empty and nothing is ever notified.
 */
class EmptyListenerSource : ListenerGroup<PhysicalChannelListener> {
    override fun listeners(): List<PhysicalChannelListener> {
        return emptyList()
    }

    override fun clear() {}

    override fun remove(listener: PhysicalChannelListener) {}

    override fun add(listener: PhysicalChannelListener) {}
}
