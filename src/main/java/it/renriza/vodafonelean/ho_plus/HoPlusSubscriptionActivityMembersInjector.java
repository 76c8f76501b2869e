/*
 * Assigns the HoPlusPresenter to the activity's presenter field during inject by
 * DaggerHoPlusSubscriptionComponent.
 */
package it.renriza.vodafonelean.ho_plus;

public final class HoPlusSubscriptionActivityMembersInjector  {
  public static void injectPresenter(HoPlusSubscriptionActivity target, HoPlusPresenter presenter) {
    target.presenter = presenter;
  }
}
