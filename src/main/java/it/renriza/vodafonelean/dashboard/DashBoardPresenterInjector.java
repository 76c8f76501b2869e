/*
 * Assigns a presenter to the activity's package-visible presenter field.
 */
package it.renriza.vodafonelean.dashboard;

public final class DashBoardPresenterInjector {

  public static void injectPresenter(DashBoardActivity instance, DashBoardView presenter) {
    instance.presenter = presenter;
  }
}
