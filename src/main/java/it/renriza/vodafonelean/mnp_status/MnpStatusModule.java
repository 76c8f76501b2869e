package it.renriza.vodafonelean.mnp_status;

import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;

/**
 * Holds the view so the presenter can be built with it.
 */
public class MnpStatusModule {
    private MnpStatusView view;

    public MnpStatusModule(MnpStatusView view) {
        this.view = view;
    }

    /**
     * Always builds MnpStatusPresenterImpl. The constructor takes the MnpRepository before the
     * ActivationRepository, the reverse of this method's parameter order.
     */
    MnpStatusPresenter providePresenter(ActivationRepository activationRepository, MnpRepository mnpRepository, OfferDataSource configRepository) {
        return new MnpStatusPresenterImpl(view, mnpRepository, activationRepository, configRepository);
    }
}
