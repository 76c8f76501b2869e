/*
 * Contract for filling an OfflineActivity's dependencies; DaggerOfflineComponent implements it.
 */
package it.renriza.vodafonelean.offline;

public interface ActivityInjector {
	void inject(OfflineActivity activity);
}
