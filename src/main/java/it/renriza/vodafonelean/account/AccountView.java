/*
 * View side of the account screen, typed by Callback to its AccountPresenter. It exposes display
 * operations for loading and refresh indicators, error, offline, empty and not-found states,
 * account and balance data, snackbars, toasts and the enabled state of buttons and controls.
 */
package it.renriza.vodafonelean.account;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.account.CustomerAddress;
import it.renriza.vodafonelean.data.account.NotificationFlags;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;

import java.util.List;

/**
 * View della gestione account
 */

public interface AccountView extends Callback<AccountPresenter> {

    void showSpinner();

    void hideWait();

    /**
     * Takes resource ids as plain ints, unlike showError below, whose boxed Integer ids can be
     * null.
     */
    void showErrorMessage(final int titleResId, final int textResId);

    void showError(Integer imageResId, Integer titleResId, Integer textResId, ErrorPageView.OnRetryListener listener);

    void showContent();

    void showAccountList(List<PhoneAccount> accounts);

    void clearErrors();

    void showOffline();

    void showEmptyView();

    void showRetry();

    void showAccount(PhoneAccount account);

    void showTopMessage(int i, int visible);

    void showRechargeOptions(CreditCardInfo creditCard);

    void showDefaultSnackbar(int i, int wastebasketResId);

    void setButtonsEnabled(boolean setAlertEnabled, boolean setAlert);

    void setNotifications(boolean notify);

    void setSelected(boolean b);

    void showWelcome(String firstName);

    void showNotFound();

    void setChecked(boolean b);

    void showTitleText(String text);

    void setLoadingVisible(boolean b);

    void setSaveEnabled(boolean b);

    void showPayment(NotificationFlags flags);

    void setSwipeEnabled(boolean b);

    void setRefreshing(boolean refreshing);

    void showInvoice(CustomerAddress customerAddress);

    void showErrorCode(int idx);

    void showSearch();

    void showAlert(String message);

    void showSerialNumber(String text);

    void onComplete();

    void hideRecharge();

    void showSuccess();

    /**
     * percentage is a boxed Float here too, matching showAccountDetails in the presenter, so null
     * can arrive.
     */
    void showBalanceInfo(String userName, Float percentage, String planName);

    void showToast(String text);

    void setNextBtnEnabled(boolean b);

}
