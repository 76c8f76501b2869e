package it.renriza.vodafonelean.sms_bank;

/**
 * Sets the injected presenter on a {@link SmsBankActivity}.
 */
public final class SmsBankActivityInjector {

    /**
     * Writes the field directly, so presenter must stay visible within the package.
     */
    public static void setPresenter(SmsBankActivity instance, SmsBankPresenter presenter) {
        instance.presenter = presenter;
    }
}
