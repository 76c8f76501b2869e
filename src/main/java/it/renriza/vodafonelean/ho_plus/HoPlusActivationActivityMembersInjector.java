/*
 * Assigns the HoScapPresenter to the activity's pres field. It is called by
 * DaggerHoPlusActivationComponent during inject.
 */
package it.renriza.vodafonelean.ho_plus;

public final class HoPlusActivationActivityMembersInjector  {
  public static void injectPresenter(HoPlusActivationActivity target, HoScapPresenter presenter) {
    target.pres = presenter;
  }
}
