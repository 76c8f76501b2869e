package it.renriza.vodafonelean.sms_bank;

/**
 * Injects the dependencies of a {@link SmsBankActivity}.
 */
public interface SmsBankInjector {
    /**
     * Call this before the activity touches its presenter.
     */
    void inject(SmsBankActivity activity);
}
