package it.renriza.vodafonelean.ho_plus;

/**
 * Injects the HoScapPresenter into the HoPlusActivationActivity.
 */
public interface HoPlusActivationComponent {
    /**
     * Sets the activity's presenter field again on every call.
     */
    void inject(HoPlusActivationActivity activity);
}
