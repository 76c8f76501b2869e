/*
 * Holds the view and, on each call to providePresenter, supplies a new SupportPresenterImpl built
 * from that view and an SSO repository.
 */
package it.renriza.vodafonelean.support;

import it.renriza.vodafonelean.data.source.sso.SsoRepository;

public class SupportModule {

    private SupportView view;

    public SupportModule(SupportView view) {
        this.view = view;
    }


    SupportPresenter providePresenter(SsoRepository dataSource) {
        return new it.renriza.vodafonelean.support.SupportPresenterImpl(view, dataSource);
    }
}
