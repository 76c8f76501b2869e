/*
 * Holds the tutorial view and builds presenters from the customer source and repository handed in
 * by the factory, so each presenter is bound to the view given at construction.
 */
package it.renriza.vodafonelean.ho_plus.tutorial;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

public class HoPlusTutorialModule {
    private final HoPlusTutorialView component;

    public HoPlusTutorialModule(HoPlusTutorialView component) {
        this.component = component;
    }

     HoPlusTutorialPresenter createPresenter(CustomerDataSource source, HoPlusRepository model) {
        return new HoPlusTutorialPresenterImpl(source, model, component);
    }
}
