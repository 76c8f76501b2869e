/*
 * Keeps the view given at construction and pairs it with a customer source to build each new
 * presenter.
 */
package it.renriza.vodafonelean.igm;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

public class IgmPresenterModule {
    private IgmView view;

    public IgmPresenterModule(IgmView view) {
        this.view = view;
    }

    IgmPresenter providePresenter(CustomerDataSource source) {
        return new IgmPresenterImpl(source, view);
    }
}
