package it.renriza.vodafonelean.offline;

/**
 * Forwards both user actions straight back to the view.
 */
public class OfflinePresenterImpl implements OfflinePresenter {
    private OfflineView view;

    public OfflinePresenterImpl(OfflineView view) {
        this.view = view;
    }

    @Override
    public void handleBackPress() { view.closeScreen(); }

    /**
     * Retry opens APN settings through the view.
     */
    @Override
    public void onRetry() {
        view.openApnSettings();
    }

    /**
     * Nothing loads on its own; the screen waits for the user's choice.
     */
    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
