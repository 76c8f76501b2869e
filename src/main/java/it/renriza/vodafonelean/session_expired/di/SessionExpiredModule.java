/*
 * Holds the view given at construction and builds the presenter from it and a customer repository.
 * Each providePresenter call creates a new SessionExpiredPresenterImpl bound to that same view;
 * the package-private method is reached through SessionExpiredPresenterFactory in this package.
 */
package it.renriza.vodafonelean.session_expired.di;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.session_expired.SessionExpiredPresenter;
import it.renriza.vodafonelean.session_expired.SessionExpiredPresenterImpl;
import it.renriza.vodafonelean.session_expired.SessionExpiredView;

public class SessionExpiredModule
{
    private SessionExpiredView view;

    public SessionExpiredModule(SessionExpiredView view)
    {
        this.view = view;
    }

    SessionExpiredPresenter providePresenter(CustomerDataSource repository)
    {
        return new SessionExpiredPresenterImpl(view, repository);
    }

}
