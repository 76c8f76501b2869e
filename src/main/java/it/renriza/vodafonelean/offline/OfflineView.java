/*
 * View side of the offline screen: closing itself, opening APN settings, and the presenter
 * callback.
 */
package it.renriza.vodafonelean.offline;

import it.renriza.vodafonelean.base.Callback;

public interface OfflineView extends Callback<OfflinePresenter> {
    void closeScreen();

    void openApnSettings();
}
