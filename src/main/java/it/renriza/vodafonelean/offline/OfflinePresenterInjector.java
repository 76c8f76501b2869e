/*
 * Sets an OfflineActivity's package-private presenter field directly; the component calls it
 * during injection.
 */
package it.renriza.vodafonelean.offline;

public final class OfflinePresenterInjector {
	public static void injectPresenter(OfflineActivity offlineActivity, OfflinePresenter offlinePresenter) {
		offlineActivity.presenter = offlinePresenter;
	}
}
