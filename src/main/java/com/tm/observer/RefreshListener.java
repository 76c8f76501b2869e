package com.tm.observer;

/**
 * Notified when subscription dependent components have to be rebuilt
 */
public interface RefreshListener {

    /**
     * Restart / refresh components
     */
    void refresh();

}
