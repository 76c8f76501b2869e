/*
 * Declares the screen-side operations for IGM: switching between loading, content, empty, error
 * and retry states, showing campaign data, banners, counters, messages and dialogs, and reacting
 * to an account change.
 */
package it.renriza.vodafonelean.igm;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmSimpleResponseDTO;
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData;

public interface IgmView extends Callback<IgmPresenter> {
    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showRetry();

    void showError();

    void showMgmItem(MgmCampaignData data);

    void showItem(MgmSimpleResponseDTO data);

    void hideError();

    void showEmpty();

    void showBanner(MgmCampaignResponseDTO data);

    void showCounters(int completed, int total);

    void showContent();

    void showDialog();

    void showErrorMessage(int title, int message);

    void onAccountChanged();
}
