/*
 * Assigns the presenter straight into SplashActivity's package-visible presenter field.
 */
package it.renriza.vodafonelean.splash;

public final class SplashActivityInjector {
  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
