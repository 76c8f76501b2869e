/*
 * Dependency entry point; inject() supplies the status activity's presenter.
 */
package it.renriza.vodafonelean.mnp_status;

public interface MnpStatusComponent {

    void inject(MnpStatusActivity mnpStatusActivity);

}
