/*
 * Writes a presenter into a LoginActivity; LoginComponentImpl calls it during injection.
 */
package it.renriza.vodafonelean.login;

public final class LoginActivityInjector {
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
