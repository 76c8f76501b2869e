/*
 * Assigns the presenter into the activity's package-visible presenter field.
 */
package it.renriza.vodafonelean.mnp_after_sign;

public final class MnpSignActivityInjector {
  public static void injectPresenter(MnpSignActivity instance, MnpSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
