/*
 * Holds the offline view and supplies a new OfflinePresenterImpl wired to it.
 */
package it.renriza.vodafonelean.offline;

public class OfflineModule {
    private OfflineView view;

    public OfflineModule(OfflineView view) {
        this.view = view;
    }

    OfflinePresenter providePresenter() {
        return new OfflinePresenterImpl(view);
    }
}
