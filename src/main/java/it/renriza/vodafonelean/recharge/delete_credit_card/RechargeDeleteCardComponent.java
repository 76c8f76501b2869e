/*
 * Declares the single injection entry point that fills in the delete-card activity's dependencies.
 */
package it.renriza.vodafonelean.recharge.delete_credit_card;

public interface RechargeDeleteCardComponent {

	void inject(RechargeDeleteCardActivity activity);
}
