package it.renriza.vodafonelean.ho_plus;

/**
 * Injects the HoPlusPresenter into the HoPlusSubscriptionActivity.
 */
public interface HoPlusSubscriptionComponent {
    /**
     * Sets the activity's presenter field again on every call.
     */
    void inject(HoPlusSubscriptionActivity activity);
}
