package it.renriza.vodafonelean.igm.abstracts;

import it.renriza.vodafonelean.igm.IgmPresenter;

/**
 * Class to inject presenter in the BaseMgmActivity
 */
public final class BaseMgmActivityBinder {

	/**
	 * @param presenter instance of presenter to inject.
	 */
	public static void attachPresenter(BaseMgmActivity target, IgmPresenter presenter) {
		// target must not be null, and any presenter already set is replaced.
		target.igmPresenter = presenter;
	}
}
