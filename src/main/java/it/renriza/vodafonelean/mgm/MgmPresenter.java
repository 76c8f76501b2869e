/*
 * Drives MgmScreen from three streams of the customer data source, which are combined into one
 * view model. start() shows loading, zips the streams through toModel on the io scheduler, and
 * delivers the result or an abort on the main thread. loadReferralCode fetches a token and opens
 * the share sheet with it. All subscriptions go into one CompositeDisposable, which onDestroy
 * disposes.
 */
package it.renriza.vodafonelean.mgm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.MgmCampaign;
import it.renriza.vodafonelean.data.account.MgmCampaignDetailModel;
import it.renriza.vodafonelean.data.account.MgmConfig;
import it.renriza.vodafonelean.data.account.MgmConfigurationModel;
import it.renriza.vodafonelean.data.account.MgmCounter;
import it.renriza.vodafonelean.data.account.MgmCounterModel;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.mgm.models.MgmCampaignDetailAndCounterModel;

/**
 * Loads the campaign detail (getMgmCampaignDetail), the caller's counter (getMgmCounter) and the
 * configuration (mgm.json) for the older invite screen, and asks for the personal invite link
 * (generateMgmInvitation).
 */
public class MgmPresenter {
    private final CustomerDataSource source;
    private final MgmScreen view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MgmPresenter(CustomerDataSource source, MgmScreen view) {
        this.source = source;
        this.view = view;
    }

    public void start() {
        view.showLoading();
        // zip emits only once all three sources have emitted, pairing their items in order. An
        // error from any one of them goes to the error branch. The phone number argument is read
        // on the calling thread, before subscribeOn applies.
        disposables.add(Observable.zip(source.getCustomerInfo(),
                        source.getOfferByCode(source.getCustomerModel().getPhoneNumber()),
                        source.getMgmConfiguration(), this::toModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Loading is hidden before the result or the abort is shown, on both paths.
                    view.hideLoading();
                    view.setCampaignDetail(model);
                }, error -> {
                    view.hideLoading();
                    view.abortMgm();
                }));
    }

    /** A new account reloads the campaign for it. */
    public void onAccountLoaded(AccountInfo account) {
        // Each call adds another subscription to the same disposables, and earlier ones stay alive
        // until onDestroy.
        start();
    }

    public void loadReferralCode(Long customerId, String phoneNumber) {
        view.showLoading();
        // On error only the loading indicator is hidden, and no share sheet appears.
        disposables.add(source.getSecurityToken(customerId, phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    view.hideLoading();
                    view.showShareSheet(code);
                }, error -> view.hideLoading()));
    }

    public void onBackPressed() {
        view.navigateBack();
    }

    public void onDestroy() {
        // Once disposed, a CompositeDisposable disposes anything added later at once, so start or
        // loadReferralCode after this subscribes and is cancelled immediately.
        disposables.dispose();
    }

    private MgmCampaignDetailAndCounterModel toModel(MgmCampaign campaign, MgmCounter counter, MgmConfig config) {
        List<MgmCampaignDetailModel.MgmBonusModel> bonuses = new ArrayList<>();
        // A null bonus map gives an empty list. Otherwise there is one model per entry, in the
        // map's iteration order.
        if (campaign.getBonuses() != null) {
            for (Map.Entry<String, MgmCampaign.MgmBonus> bonus : campaign.getBonuses().entrySet()) {
                bonuses.add(new MgmCampaignDetailModel.MgmBonusModel(bonus.getKey(), bonus.getValue().getValue()));
            }
        }
        List<MgmCounterModel.FriendDetail> friends = new ArrayList<>();
        long charity = 0;
        if (counter.getFriends() != null) {
            for (MgmCounter.MgmFriend friend : counter.getFriends()) {
                friends.add(new MgmCounterModel.FriendDetail(friend.getFriendName(), friend.getBonusActValue(),
                        friend.getBonusMnpValue(), friend.getBonusDonationValue(), false));
                // A null donation counts as zero, so donations of 5, null and 10 give a charity
                // total of 15.
                charity += friend.getBonusDonationValue() != null ? friend.getBonusDonationValue() : 0;
            }
        }
        // A missing secondary or primary section becomes a null share message or charity, not an
        // error.
        MgmConfigurationModel configuration = new MgmConfigurationModel(
                config.getSecondary() != null ? new MgmConfigurationModel.ShareMessage(config.getSecondary().getDescription(), config.getSecondary().getTitle()) : null,
                config.getPrimary() != null ? new MgmConfigurationModel.Charity(config.getPrimary().getTitle(), config.getPrimary().getDescription()) : null);
        // The inviting maximum comes from the campaign, while the invite permission and friends
        // come from the counter.
        return new MgmCampaignDetailAndCounterModel(
                new MgmCampaignDetailModel(campaign.getCampaignId(), campaign.getInvitedActivation(), bonuses),
                new MgmCounterModel(counter.getCanInvite(), friends, campaign.getInvitingMax(), charity),
                configuration);
    }
}
