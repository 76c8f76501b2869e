/*
 * Holds the screen's view and builds a new NotificationCenterPresenterImpl around it and the two
 * data sources on every providePresenter call. Any caching of that presenter happens outside this
 * class.
 */
package it.renriza.vodafonelean.notification_center;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

public class NotificationCenterModule {
    private NotificationCenterView view;

    public NotificationCenterModule(NotificationCenterView view) {
        this.view = view;
    }

    NotificationCenterPresenter providePresenter(CustomerDataSource repository, OfferDataSource dataSource) {
        return new NotificationCenterPresenterImpl(view, repository, dataSource);
    }
}
