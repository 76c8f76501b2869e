/*
 * Lists the actions the recharge screen can ask of its presenter. These cover loading the catalog,
 * choosing a number and an offer, and starting card or one-click payment. They also cover tracking
 * payment pages and reacting to their results. start and onDestroy, which RechargePresenterImpl
 * overrides, come from Lifecycle2 rather than from this interface.
 */
package it.renriza.vodafonelean.recharge;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;

public interface RechargePresenter extends Lifecycle2 {
    void refreshCatalog();

    void startRecharge(RechargeTarget target, RechargeItem item, boolean alternate);

    void onCloseClicked();

    void rechargeWithOneClick();

    void onAccountChanged(PhoneAccount account);

    void rechargeWithCard(boolean alternate);

    void loadSelectedRecharge();

    void trackPaymentUrl(String url);

    void onRefresh();

    void checkPaymentStatus();

    void onLeanNumberChanged(String number);

    void onChargingCutSelected(CreditCardInfo card);

    void showLoadError();

    void retryRecharge();

    void showConfirmation();

    void showRechargeDetails(RechargeTarget target);

    void onPaymentCardChecked(Boolean success);

    void checkTopUpCard(String url, boolean alternate);

    void showRechargeSelection(RechargeTarget target);
}
