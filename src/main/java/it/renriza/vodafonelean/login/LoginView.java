/*
 * Screen-side contract driven by the login presenter, covering messages, dialogs, loading state,
 * form fields and navigation between registration fluxes. Extending Callback<LoginPresenter> ties
 * the view to that presenter type, and LoginModule hands the view to each presenter it builds.
 */
package it.renriza.vodafonelean.login;

import android.content.Context;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.account.RegistrationFluxEnum;
import it.renriza.vodafonelean.login.ui.TimeRequired;

/**
 * The Login View Interface, necessary to work with the Login Presenter
 */
public interface LoginView extends Callback<LoginPresenter> {
  void showTopMessage(int title, int message);
  void showLoading();
  void setFieldText(String username, boolean rememberMe);
  void openFlux(RegistrationFluxEnum registrationDesiredFlux, String link);
  void hideError();
  void showSpinner();
  void clearPassword();
  void showLoginForm();
  void setButtonEnabled(boolean showErrorLabel);
  void dismissDialog();
  void showFlux(RegistrationFluxEnum forgottenPasswordFlux);
  void showSuccessMessage();
  void finishActivity();
  void showInfoDialog();
  void showErrorMessage(int title, int subtitle);
  void navigateBack();
  void showKeyboard();
  void setLoginEnabled(boolean isAnyFieldEmpty);
  void setPasswordVisible(boolean passwordVisible);
  void showRetryButton();
  /**
   * This is the only member that returns a value; every other method is a void command to the
   * view.
   */
  Context getContext();
  void setSaveEnabled(boolean b);
  void restartApp();
  void setLoadingVisible(boolean visible);
  void setNextEnabled(boolean allFieldsFilled);
  void showDefaultSnackbar(int title, int message);
  void openPrivacy();
  void openTerms();
  void setTimeRequiredVisible(boolean equal);
  void showNoNetwork();
  void showSplash();
  void refreshScreen();
  void setSecondaryVisible(boolean isTablet);
  void showHelp();
  void setShowPasswordVisible(boolean equals);
  void goToRegistration();
  void setFlagVisible(boolean equals);
  /**
   * Takes the same TimeRequired type that LoginBreakFragment.newInstance accepts; that fragment
   * changes its text only for ONE_DAY.
   */
  void showBreakScreen(TimeRequired one_day);
  void setEmailText(String string, boolean contains);
}
