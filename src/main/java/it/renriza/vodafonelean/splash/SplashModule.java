/*
 * Holds the splash view and config loader supplied by the caller, and combines them with the two
 * data sources into a SplashPresenterImpl when the factory asks.
 */
package it.renriza.vodafonelean.splash;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

public class SplashModule {

    private final SplashView view;
    private final ConfigLoader configLoader;

    public SplashModule(SplashView view, ConfigLoader configLoader) {
        this.view = view;
        this.configLoader = configLoader;
    }

    SplashPresenter createPresenter(CustomerDataSource userRepository, OfferDataSource dataSource) {
        return new SplashPresenterImpl(configLoader, dataSource, userRepository, view);
    }
}
