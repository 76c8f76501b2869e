/*
 * Turns a tapped notification-center message into a BasePushDTO and routes it by push type: some
 * types fetch an offer or customer info on an io thread and handle the result on the main thread,
 * others open a screen on the view at once. Offer fetches through createOfferConsumer store the
 * offer in the inherited offerState and the push in pendingPush, then call loadOffers;
 * getSuccessConsumer passes the catalog to loadDetail, and getDetailSuccessConsumer opens the
 * ribbon for the summary matching offerState. onDestroy nulls the view and repositories, and the
 * consumers that check view for null then skip their screen updates.
 */
package it.renriza.vodafonelean.notification_center;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseOfferPresenter;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.account.MgmCampaign;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel;

import java.util.List;

public class NotificationCenterPresenterImpl extends BaseOfferPresenter implements NotificationCenterPresenter {

    /**
     * Used for customer info, sending a push and reading the customer's phone number.
     */
    private CustomerDataSource pushRepository;
    private NotificationCenterView view;
    private OfferDataSource offerRepository;
    /**
     * Holds the push between the offer fetch and getDetailSuccessConsumer, which passes it to
     * openPushRibbonWithOffer.
     */
    private BasePushDTO pendingPush;
    public NotificationCenterPresenterImpl(NotificationCenterView view, CustomerDataSource pushRepository, OfferDataSource offerRepository) {
        super(offerRepository);
        this.view = view;
        this.pushRepository = pushRepository;
        this.offerRepository = offerRepository;
    }

    /**
     * Empty here, yet the retry listeners of both error pages call it.
     */
    @Override
    public void start() {

    }


    /**
     * The push's discount renewal cost is passed both as the first and the last argument, and the
     * fifth argument is that cost + the offer's max rate.
     */
    @SuppressLint("CheckResult")
    private HoForHomeModel buildRenewalInfo(BasePushDTO basePushDTO, Offer offerDetail) {

        return new HoForHomeModel(basePushDTO.getTargetDiscountRenewalCost(),
                basePushDTO.getTargetRenewalCost(),
                offerDetail.getCategory(),basePushDTO.getTargetActivationCost(), basePushDTO.getTargetDiscountRenewalCost()+offerDetail.getMaxRate(),offerDetail.getMinRate(),offerDetail.getProductCategory(),basePushDTO.getUrlConvergence());
    }

    /**
     * Used only by the convergence branch, which opens the model directly instead of going through
     * the offer-list lookup.
     */
    private void showOfferDetails(BasePushDTO basePushDTO, Offer offerDetail) {
        view.setLoading2(false);
        view.openHoForHomeOffer(buildRenewalInfo(basePushDTO,offerDetail));

    }

    /**
     * The first matching branch wins, so the order of checks matters: an upselling push whose
     * target product id is -1 falls through and may still match isMgm further down. A push
     * matching no branch does nothing. Only the network branches turn loading on, and their
     * consumers turn it off.
     */
    private void dispatchPush(BasePushDTO basePushDTO) {

        // A null or -1 product id means there is no offer to fetch.
        if (basePushDTO.isUpselling() && basePushDTO.getTargetProductId()!=null && basePushDTO.getTargetProductId()!=-1) {
            view.setLoading2(true);

            offerRepository.fetchOfferById(basePushDTO.getTargetProductId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createOfferConsumer(basePushDTO),createHideLoadingErrorConsumer());

        }else if(basePushDTO.isMgm()) {
            view.setLoading2(true);

            pushRepository.getCustomerInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createAccountBonusConsumer(basePushDTO),createLoadErrorConsumer());

        }

        else if(basePushDTO.isMM4M() && basePushDTO.getTargetOfferId()!=null && basePushDTO.getTargetOfferId()!=-1) {
            view.setLoading2(true);

            offerRepository.fetchOfferById(basePushDTO.getTargetOfferId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createOfferConsumer(basePushDTO),createHideLoadingErrorConsumer());

        }else if(basePushDTO.isOTS_MGM() ) {
            view.setLoading2(true);

            pushRepository.getCustomerInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createAccountBonusConsumer(basePushDTO),createLoadErrorConsumer());

        }
        else if(basePushDTO.isConvergenza()) {
            view.setLoading2(true);

            // Unlike the upselling and MM4M branches, this one does not check the target product
            // id for null or -1.
            offerRepository.fetchOfferById(basePushDTO.getTargetProductId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(offer -> showOfferDetails(basePushDTO, offer),createHideLoadingErrorConsumer());

        }
        else if(basePushDTO.isSmsBank()) {

            view.openPushRibbonLanding(basePushDTO,null);

        }
        else if (basePushDTO.isAutorecharge()) {

            view.openPushRibbonLanding(basePushDTO,null);
        }

        else if(basePushDTO.isCommunication() && basePushDTO.isFromRibbonPush()) {

            // The push is sent even when there is no landing URL; the URL opens only when it is
            // non-null and non-empty.
            pushRepository.sendPush(basePushDTO);
            if (basePushDTO.getUrlLandingPage()!=null && !basePushDTO.getUrlLandingPage().isEmpty()){

                view.openUrl(basePushDTO.getUrlLandingPage());

            }

        }

        else if(basePushDTO.isMgmHurryUp() ) {


            view.openPushRibbonLanding(basePushDTO,null);

        }
        else if(basePushDTO.isUpsWhiteList()) {
            view.openActiveOffer();

        }
        else if(basePushDTO.isStickerCountdown()) {
            view.showWelcome();

        }

        else if(basePushDTO.isHoPlus()) {
            view.openHoPlus("","push_notification");

        }

        else if(basePushDTO.isHoScap()) {

            view.openActiveOfferIfNeeded();

        }

    }


    /**
     * Clears loading and prints the error; nothing is shown to the user. Used by both
     * customer-info fetches.
     */
    private Consumer<? super Throwable> createLoadErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (view != null) {
                    view.setLoading2(false);
                }
                throwable.printStackTrace();

            }
        };
    }

    /**
     * For OTS_MGM, the bonus fields are copied and the landing opens only when the inviting bonus is
     * non-null. For other MGM pushes, the push is sent and the ribbon closed only when the inviting bonus
     * is not zero.
     */
    private Consumer<? super MgmCampaign> createAccountBonusConsumer(BasePushDTO basePushDTO) {
        return new Consumer<MgmCampaign>() {
            @Override
            public void accept(MgmCampaign mgmCampaign) {
                if (view!=null) {
                view.setLoading2(false);
                    // The same callback serves both the MGM and OTS_MGM branches of dispatchPush;
                    // the push's own flag picks the handling.
                    if (basePushDTO.isOTS_MGM()) {
                        if(mgmCampaign.getInvitingActivation()!=null) {
                            basePushDTO.setInvitingBonus(mgmCampaign.getInvitingActivation());
                            basePushDTO.setInvitedBonus(mgmCampaign.getInvitedActivation());
                            basePushDTO.setInvitingMNP(mgmCampaign.getInvitingMnp());
                            view.openPushRibbonLanding(basePushDTO, null);
                        }
                    } else {

                        // compareTo compares the values, so an inviting bonus of 0 sends nothing and leaves
                        // the ribbon open with loading cleared.
                        if (mgmCampaign.getInvitingActivation() != null && mgmCampaign.getInvitingActivation().compareTo(0L) != 0) {
                            pushRepository.sendPush(basePushDTO);
                            view.onPushRibbonClosed();

                        }
                    }



                }
            }
        };
    }



    /**
     * Same behaviour as createLoadErrorConsumer, used by the offer fetches.
     */
    private Consumer<? super Throwable> createHideLoadingErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (view != null) {
                    view.setLoading2(false);
                }
                throwable.printStackTrace();

            }
        };
    }


    /**
     * Loading stays on here; it is cleared by getDetailSuccessConsumer or by one of the error
     * consumers.
     */
    private Consumer<? super Offer> createOfferConsumer(BasePushDTO basePushDTO) {
        return new Consumer<Offer>() {
            @Override
            public void accept(Offer offerDetail) {
                if (view != null) {

                    // offerState is inherited and is read later by getDetailSuccessConsumer to
                    // find the matching summary.
                    offerState=offerDetail;
                    loadOffers();
                    pendingPush=basePushDTO;

                }
            }
        };
    }
    /**
     * Logs, shows an error page and clears loading. Unlike the create consumers, it does not check
     * view for null.
     */
    @Override
    public Consumer<? super Throwable> getErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("presenter:notif_center", "GetCatalogInfoFailed: ", throwable);
                // Retry calls start(), which is empty in this class, and hides the header.
                view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error, new ErrorPageView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        start();
                        view.hideHeader();

                    }
                });
                view.setLoading2(false);
            }
        };
    }

    @Override
    public Consumer<? super OfferGroup> getSuccessConsumer() {
        return new Consumer<OfferGroup>() {
            @Override
            public void accept(OfferGroup catalog) {
                // Hands the catalog to the inherited loadDetail, which leads on to the detail
                // consumers below.
                loadDetail(catalog);

            }
        };
    }

    /**
     * Same error page as getErrorConsumer, logged under a different message.
     */
    @Override
    public Consumer<? super Throwable> getDetailErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("presenter:notif_center", "GetOfferListFailed: ", throwable);
                view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error, new ErrorPageView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        start();
                        view.hideHeader();
                    }
                });
                view.setLoading2(false);
            }
        };
    }
    @Override
    public void openPushMessage(PushMessageBean pushMessageBean) {
        // Nothing happens when the bean, its custom data or its entry is null.
        if (pushMessageBean!=null && pushMessageBean.getCustomData()!=null && pushMessageBean.getCustomData().getEntry()!=null) {
            BasePushDTO basePushDTO= BasePushDTO.buildBasePushDTOFromPushMessageBean(pushMessageBean.getCustomData().getEntry());

            //gestione da notifica

            basePushDTO.setFromSystemPush(false);
            // Marking the push as from the ribbon is what lets a communication push reach the
            // sendPush branch of dispatchPush.
            basePushDTO.setFromRibbonPush(true);
            basePushDTO.setPhoneNumber(pushRepository.getCustomerModel().getPhoneNumber());
            dispatchPush(basePushDTO);
        }

    }


    /**
     * Opens the ribbon for the first summary whose offer id equals offerState's. The last argument
     * tells whether more than one summary came back, e.g. 3 summaries give true and 1 gives false.
     * If none matches, or the list is empty, nothing opens but loading is still cleared.
     */
    @Override
    public Consumer<? super List<OfferSummary>> getDetailSuccessConsumer() {
        return new Consumer<List<OfferSummary>>() {
            @Override
            public void accept(List<OfferSummary> offerSummaryList) {
                for (OfferSummary offerSummary:offerSummaryList) {
                    if (offerState.getOfferId().equals(offerSummary.getOfferId())) {
                        view.openPushRibbonWithOffer(pendingPush,offerState,offerSummary,offerSummaryList.size()>1);
                        view.setLoading2(false);
                        break;
                    }
                }
                view.setLoading2(false);

            }
        };
    }

    @Override
    public void close() {
        view.closeScreen();

    }



    /**
     * After this, the null checks in the create consumers make late results update no screen.
     */
    @Override
    public void onDestroy() {
        view = null;
        pushRepository = null;
        offerRepository = null;

    }


}
