/*
 * Calls the presenter makes on the screen. Through Callback, the view also receives the presenter
 * via onResult.
 */
package it.renriza.vodafonelean.recharge.delete_credit_card;

import it.renriza.vodafonelean.base.Callback;

public interface RechargeDeleteCardView extends Callback<RechargeDeleteCardPresenter> {

	void showLoader(boolean show);

	void showErrorMessage(int title, int errorCode);

	void onDeleteSuccess();
}
