/*
 * Presenter contract for the account screen, combining the Lifecycle2 callbacks with commands that
 * show data, dialogs, loading, empty and error states, plus navigation such as going back,
 * finishing, opening settings or the offer page.
 */
package it.renriza.vodafonelean.account;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.PhoneAccount;

/**
 * Presenter relativo alla gestione account
 */

public interface AccountPresenter extends Lifecycle2 {

    void showBalance(String balance);

    void showLoading();

    void hideProgress();

    /**
     * getSim and percentage are boxed types, so implementations must allow for null values.
     */
    void showAccountDetails(String userName, String normalizedNumber, Boolean getSim, Float percentage);

    void showEmptyState();

    void showAccountName(String accountName);

    void hideLoading();

    void showPhoneNumber(String phonenumber);

    void showEmail(String email);

    void showDialog(String title, String content);

    void showNoConnection();

    void showLogoutConfirm();

    void showTitle(String title);

    void showSubtitle(String subtitle);

    /**
     * The six flags are positional and all boolean, so swapped arguments compile but toggle the
     * wrong items.
     */
    void setMenuItemsVisibility(boolean showInvoice, boolean showAlert, boolean showChange, boolean showSearch, boolean showFeedback, boolean showLogout);

    void showFeedback();

    void hideKeyboard();

    void navigateBack();

    void showAccountInfo(PhoneAccount account);

    void showPopup(String title, String content);

    void showCloseButton();

    void finishScreen();

    void showOfferPage();

    void refreshData();

    void showUnavailable();

    void hideContent();

    void openSettings();

    void showLink(String link);

    void showMessage(String message);

    void showInfoDialog(String title, String content);

    void showError(String message);
}
