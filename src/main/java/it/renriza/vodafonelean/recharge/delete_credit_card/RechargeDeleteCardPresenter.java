/*
 * Presenter contract for the delete-card screen: the Lifecycle2 hooks plus a single delete action.
 */
package it.renriza.vodafonelean.recharge.delete_credit_card;

import it.renriza.vodafonelean.base.Lifecycle2;

public interface RechargeDeleteCardPresenter extends Lifecycle2 {

	void deleteCard();
}
