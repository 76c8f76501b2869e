/*
 * Contract of the login screen's presenter, which LoginModule supplies as a LoginPresenterImpl
 * bound to a LoginView. It adds login, credential, validation and navigation callbacks to the
 * Lifecycle2 methods.
 */
package it.renriza.vodafonelean.login;

import it.renriza.vodafonelean.base.Lifecycle2;

public interface LoginPresenter extends Lifecycle2 {
  /**
   * Both ids are boxed Long values and may be null, unlike the primitive showPinChange flag.
   */
  void showAccountDetails(Long id, Long id1, String email, boolean showPinChange, String failureCause);
  void showEmailError(String message);
  void showPhoneError(String message);
  void showPasswordError(String message);
  void onLoginSuccess();
  void onLoginFailure();
  void showTimeoutDialog();
  void saveCredentials(String phone, String email, boolean rememberMe);
  void setRememberMeChecked(boolean checked);
  void showErrorMessage(String message);
  /**
   * valid is a boxed Boolean, so implementations must handle null before unboxing it.
   */
  void showPasswordCheck(String password, Boolean valid);
  void onNextStep();
  void storeSession(String session, String deviceId, boolean rememberMe);
  void onPasswordChanged(String password);
  void showFieldValidity(String field, boolean valid);
  void showForgotPasswordScreen();
  void showUsernameError(String error);
  void refresh();
  void clearFields();
  void hideSoftKeyboard();
  void showServerError(String error);
  void showBanner(String message);
  void showPopup(String message);
  void onBackPressed();
  void showPasswordValidation(String password, Boolean valid);
  void showTermsDialog(String terms);
  void goToHome();
  void showInvalidInput(String error);
  void showWarning(String warning);
}
