/*
 * Lists the operations the active offer screen and its collaborators can request from the
 * presenter. These cover loading state, errors, titles, countdown, offer lists and selection,
 * prices, recharge results and autorecharge. The presenter is also bound to a lifecycle through
 * Lifecycle2. The Dagger component creates it through ActiveOfferModule as an OfferPresenter and
 * stores it on ActiveOfferActivity.
 */
package it.renriza.vodafonelean.active_offer;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.ProductInfo;
import it.renriza.vodafonelean.data.offer.OfferInfo;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.tutorial.NotificationEnum;

import java.util.List;

public interface ActiveOfferPresenter extends Lifecycle2 {


    /**
     * Reports whether an offer is active, for callers that need to branch on it.
     */
    boolean isOfferActive();

    void onBackPressed();

    void onRetry();

    void showRechargeOffer(CreditCardInfo creditCardInfo, PhoneAccount selectedNumber);

    void onOfferSelected(PhoneAccount selectedNumber);

    void showErrorMessage(String message);

    void showOfferActivation(OfferSummary offerSummary);

    void showOfferDetails(OfferSummary offer);

    void hideOfferList();

    void setLoading(boolean b);

    void showOfferTerms();

    void showNotification(NotificationEnum notification);

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showCountdown(long millis);

    void showOffers(List<ProductInfo> offerList);

    /**
     * The id is a boxed Long, so the declared type allows null.
     */
    void selectOfferById(Long offerId);

    void showOfferSummary(OfferInfo offerInfo, boolean accessibleContent, boolean referralToken);

    /**
     * discount and discountPerc are boxed types, so the declared signature allows null for them.
     * showIva is a primitive and always has a value.
     */
    void showPrice(String price, String currency, Boolean discount, Float discountPerc, boolean showIva);

    void showDefaultError();

    void refresh();

    void hideProgress();

    void onMyOfferClick();

    void showProgress();

    void setOfferEnabled(Boolean offerAvail);

    /**
     * A single call carries the outcome and the extra details to display for a recharge.
     */
    void showRechargeResult(boolean successful, String timestamp, boolean showPaypalMsg, String emailLink);

    void manageAutorecharge(String action, String type);

    void showEmptyState();

    void showPricesWhenAbroad(String country);
}
