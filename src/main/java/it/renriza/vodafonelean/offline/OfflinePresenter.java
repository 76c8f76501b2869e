/*
 * Adds back-press and retry actions to the Lifecycle2 presenter contract.
 */
package it.renriza.vodafonelean.offline;

import it.renriza.vodafonelean.base.Lifecycle2;

public interface OfflinePresenter extends Lifecycle2 {
    void handleBackPress();

    void onRetry();
}
