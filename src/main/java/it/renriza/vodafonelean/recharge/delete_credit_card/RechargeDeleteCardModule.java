/*
 * Holds the view that the screen's presenter will report to. It builds a
 * RechargeDeleteCardPresenterImpl from that view and the repository the component supplies.
 */
package it.renriza.vodafonelean.recharge.delete_credit_card;

import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class RechargeDeleteCardModule {

	private RechargeDeleteCardView view;

	public RechargeDeleteCardModule(RechargeDeleteCardView view) {
		this.view = view;
	}

	RechargeDeleteCardPresenter providePresenter(SimRepository dataSource) {
		return new RechargeDeleteCardPresenterImpl(view, dataSource);
	}
}
