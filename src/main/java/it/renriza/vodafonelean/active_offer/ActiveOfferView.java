/*
 * Lists the screen operations that the active offer presenter can drive. These cover offer lists
 * and sections, purchased offers, details, checkout, recharge dialogs and results, the balance,
 * error pages, top messages, URLs and refresh state. It also declares user events such as back,
 * continue and cancel clicks. Through Callback it is parameterised with ActiveOfferPresenter.
 * ActiveOfferModule passes the view to OfferPresenter at construction.
 */
package it.renriza.vodafonelean.active_offer;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.ProductInfo;
import it.renriza.vodafonelean.data.offer.OfferBundle;
import it.renriza.vodafonelean.data.offer.OfferInfo;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.offer.ProductDetails;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel;

import java.util.List;

public interface ActiveOfferView extends Callback<ActiveOfferPresenter> {

    void showOfferList(List<OfferBundle> offerBundleList);

    void showPurchasedOffers(List<OfferSummary> summaryList);

    /**
     * Declared here as well as on ActiveOfferPresenter, so either side can be asked to hide the
     * list.
     */
    void hideOfferList();

    void showContent();

    void showOfferDetailsWithCode(OfferSummary selected, String customerName);

    void showHeader();

    void showRechargeDialog(CreditCardInfo creditCardInfo, PhoneAccount selectedNumber);

    void showOfferDetails();

    void hideContent();

    void hideOfferDetails();

    void close();

    void showOfferAvailability(boolean b, List<OfferInfo> offerInfoList);

    void onTurboRequested();

    /**
     * secretCode is declared as a boxed Float, so null is possible by type.
     */
    void showCheckout(String offerType, String persoName, Float secretCode, String url, boolean canShowPrice);

    void showSubscriptions(List<ProductInfo> subscriptions);

    void showOfferConfirmation();

    void showOfferGroups(List<ProductDetails> products);


    void showRechargeSuccess(CreditCardInfo creditCardInfo, boolean sc, String url, boolean misuso);


    void openHoPlus(String message, String from);


    void showRechargeCard(HoForHomeModel creditCard);


    void showOfferPurchase(Offer offer, Boolean activated, PhoneAccount account);


    void showOfferChange(Offer offer, PhoneAccount account);

    /**
     * The three labels are boxed Integers, and the listener type is ErrorPageView's retry
     * callback.
     */
    void showError(Integer title, Integer message, Integer buttonLabel, ErrorPageView.OnRetryListener listener);

    void hideEmptyView();

    void showRechargeError(String displayMessage);

    void hideRechargeCard();

    void showSuccessMessage();

    void showBalance(Float balance);

    /**
     * The two flags say which kinds of section exist, and the bundle list supplies their content.
     */
    void showOfferSections(boolean hasOptions, boolean hasSubscriptions, List<OfferBundle> bundles);

    void showErrorMessage(int offer_subscriptions_error, int resumeData);

    void hideErrorPage();

    void showTopMessage(int title, int message);

    void showUrl(String url);

    /**
     * This takes a single flag to switch the refresh state on or off.
     */
    void setRefreshing(boolean isRefreshing);

    void showOfferPurchaseDialog(OfferSummary summary, PhoneAccount currentNumber);

    void onBackClick();

    void showHoPlusOffer();

    void onContinueClick();

    void onCancelClick();

    /**
     * This signals that a deactivation has started and has not yet finished.
     */
    void onDeactivationInProgress();
}
