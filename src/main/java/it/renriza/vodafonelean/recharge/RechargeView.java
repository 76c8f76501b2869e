/*
 * Declares what the recharge presenter may do to the screen. This includes showing offers, the
 * stored card, confirmations, success, error pages and payment pages, and toggling two separate
 * loading indicators. RechargePresenterImpl calls these from callbacks observed on the Android
 * main thread. The Callback<RechargePresenter> supertype ties the view to its presenter type.
 */
package it.renriza.vodafonelean.recharge;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;

import java.util.List;

public interface RechargeView extends Callback<RechargePresenter> {
    void openRechargeUrl(RechargeTarget target, RechargeItem item, String url, boolean alternate);

    void showTopUpSuccess();

    void showAccountUpdate();

    void showPaymentRedirect();

    /**
     * One of two loading indicators. Each presenter flow switches on either this or
     * setProgressVisible, and its callbacks switch off that same one.
     */
    void setLoading2(boolean loading);

    /**
     * The presenter passes one of two retry listeners: rerun start and hide the header, or just
     * hide the error page.
     */
    void showError(Integer icon, Integer title, Integer message, ErrorPageView.OnRetryListener listener);

    void showRechargeItems(List<RechargeItem> items);

    void showAvailableRecharges();

    void showNoAccount();

    void showSelectedRecharge(RechargeTarget target);

    void showChargingCutsList(CreditCardInfo card);

    void showCardError();

    void hideCardForm();

    void hideErrorPage();

    void showRechargeOption(RechargeTarget target);

    /**
     * The presenter passes -1 as message in each of its calls.
     */
    void showErrorMessage(int title, int message);

    void setProgressVisible(boolean visible);

    void showFormattedError(int title, int message, Object... args);

    /**
     * Receives the target's fallback value as number and the selected item's quantity.
     */
    void showRechargeConfirmationDialog(String number, int quantity, CreditCardInfo card);

    void showChargingCutForNumber(CreditCardInfo card, String number);

    void showRechargeUnavailable(RechargeTarget target);

    void showRechargeReview(CreditCardInfo card, String number);

    void showChargingCutsInfo();

    void showRechargeNotAllowed();

    void showLoadingState();

    void showCardSection();

    void onRechargeSuccess();

    void showServerError(String title, String message);

    void showRechargeSuccess(CreditCardInfo card, RechargeTarget target, RechargeItem item, boolean alternate);

    void showEmptyState();

    void showChargingCutDetail(CreditCardInfo card, String number);

    void showRechargeConfirm(RechargeTarget target);

    void hideHeader();
}
