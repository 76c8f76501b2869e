/*
 * Stores the presenter into ApnActivity's package-visible field during injection.
 */
package it.renriza.vodafonelean.apn;

public final class ApnActivityInjector {
  public static void injectPresenter(ApnActivity instance,
      ApnPresenter presenter) {
    instance.presenter = presenter;
  }
}
