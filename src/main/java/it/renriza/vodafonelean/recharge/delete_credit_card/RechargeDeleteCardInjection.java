/*
 * Assigns the presenter to the activity's package-private field, which is the step the component
 * performs during inject.
 */
package it.renriza.vodafonelean.recharge.delete_credit_card;

public final class RechargeDeleteCardInjection {

  public static void injectPresenter(RechargeDeleteCardActivity activity, RechargeDeleteCardPresenter presenter) {
   activity.presenter = presenter;
 }
}
