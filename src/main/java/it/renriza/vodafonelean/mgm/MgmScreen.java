/*
 * MgmPresenter pairs each showLoading with a hideLoading, called before setCampaignDetail,
 * showShareSheet or abortMgm. It calls navigateBack on back press.
 */
package it.renriza.vodafonelean.mgm;

import it.renriza.vodafonelean.mgm.models.MgmCampaignDetailAndCounterModel;

/**
 * What MgmPresenter drives on the older invite screen.
 */
public interface MgmScreen {
    void setPresenter(MgmPresenter presenter);

    void setCampaignDetail(MgmCampaignDetailAndCounterModel campaignDetail);

    void showShareSheet(String referralCode);

    void navigateBack();

    void showLoading();

    void hideLoading();

    void abortMgm();
}
