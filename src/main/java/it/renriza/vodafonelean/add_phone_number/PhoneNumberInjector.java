/*
 * Assigns the presenter straight to the activity's package-private field; PhoneNumberComponent
 * calls it during injection.
 */
package it.renriza.vodafonelean.add_phone_number;

public final class PhoneNumberInjector {
  public static void injectPresenter(PhoneNumberActivity instance,
      PhoneNumberPresenter presenter) {
    instance.presenter = presenter;
  }
}
