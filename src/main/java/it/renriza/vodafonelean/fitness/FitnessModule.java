/*
 * Supplies fitness presenters built from a given CustomerDataSource and the FitnessHelper captured
 * at construction.
 */
package it.renriza.vodafonelean.fitness;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

/**
 * It's the dagger module for the fitness sport
 */
public class FitnessModule {

    private FitnessHelper helper;

    public FitnessModule(FitnessHelper helper) {
        this.helper = helper;
    }

    /**
     * Creates a new presenter on every call; any sharing of the presenter comes from the
     * component's caching, not from this method.
     */
    FitnessPresenter provideFitnessPresenter(CustomerDataSource dataRepository) {
        return new FitnessPresenterImpl(dataRepository, this.helper);
    }
}
