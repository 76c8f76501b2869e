/*
 * Contract an activation flow host provides: per-screen saved data looked up by tag and flow key,
 * saving with navigation.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;

public interface ActivationFlowHost {
	OffShelfSaveDataModel getSaveData(String tag, String flowKey);
	void saveAndNavigate(OffShelfSaveDataModel data, String tag, int action);
	String getFlowKey();
}
