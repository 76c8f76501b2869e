/*
 * Actions RestartActivity forwards to its presenter: choosing an offer, going back, confirming the
 * restart and restoring from a PhoneAccount. Start and the other lifecycle methods are inherited
 * from Lifecycle2.
 */
package it.renriza.vodafonelean.restart;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.Offer;

public interface RestartPresenter extends Lifecycle2 {

    void onOfferSelected(Offer offer, String text);

    void onBack();

    void onRestartConfirmed();

    void restore(PhoneAccount activeAccount);
}
