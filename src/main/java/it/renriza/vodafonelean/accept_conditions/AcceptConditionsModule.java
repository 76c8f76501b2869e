package it.renriza.vodafonelean.accept_conditions;

/**
 * Builds the presenter of the conditions screen it is given.
 */
public class AcceptConditionsModule {

    private final AcceptConditionsContract.AcceptConditionsView view;

    public AcceptConditionsModule(AcceptConditionsContract.AcceptConditionsView view) {
        this.view = view;
    }

    AcceptConditionsContract.AcceptConditionsPresenter providePresenter() {
        return new AcceptConditionsPresenterImpl(view);
    }
}
