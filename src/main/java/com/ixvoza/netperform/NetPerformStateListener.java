package com.ixvoza.netperform;

/**
 * Listener to track statuses of the SDK.
 */
public interface NetPerformStateListener {

    /**
     * Personalization started or is already active.
     */
    void onPersonalizationStarted();

    /**
     * SDK started.
     */
    void onStarted();

    /**
     * Personalization stopped or was not active.
     */
    void onPersonalizationStopped();

    /**
     * Error occurred.
     *
     * @param error type of the error.
     */
    void onError(Error error);

    /**
     * Personalization data updated.
     */
    void onPersonalizationUpdated();

    /**
     * Listener stopped event.
     */
    void onStopped();

    /**
     * Type of error that occurred.
     */
    enum Error {
        /**
         * Some permissions are missing.
         */
        MISSING_PERMISSIONS,
        /**
         * Deactivated remotely.
         */
        DEACTIVATED_REMOTELY
    }
}
