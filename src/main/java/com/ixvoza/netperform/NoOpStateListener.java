/*
 * Gives empty bodies to the four personalization and stop callbacks, so a subclass implements only
 * onStarted and onError, which stay abstract.
 */
package com.ixvoza.netperform;

/**
 * State listener with empty default callbacks.
 */

public abstract class NoOpStateListener implements NetPerformStateListener {

    public NoOpStateListener() {}

    @Override
    public void onPersonalizationStarted() {}

    @Override
    public void onPersonalizationStopped() {}

    @Override
    public void onPersonalizationUpdated() {}

    @Override
    public void onStopped() {}
}
