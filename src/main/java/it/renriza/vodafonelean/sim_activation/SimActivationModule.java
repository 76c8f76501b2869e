package it.renriza.vodafonelean.sim_activation;

import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

/**
 * Keeps the view, so every providePresenter call builds a new SimActivationPresenterImpl bound to it.
 */
public class SimActivationModule
{
    private SimActivationView view;

    public SimActivationModule(SimActivationView view)
    {
        this.view = view;
    }

    SimActivationPresenter providePresenter(ActivationRepository dataSource, CustomerDataSource repository) {
        return new SimActivationPresenterImpl(view, dataSource, repository);
    }

}
