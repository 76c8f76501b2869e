/*
 * Fetches the remote configuration once per subscription and spreads its sections into
 * process-wide static fields and singletons used by other screens. It then emits only the update
 * gate settings, as an UpdateConfig. The request is subscribed on the IO scheduler and observed on
 * the Android main thread, so the flatMap body and all its global writes run on the main thread.
 * Every global is assigned before the single UpdateConfig is emitted, so a subscriber reacting to
 * it already sees the new values.
 */
package it.renriza.vodafonelean.splash;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import it.renriza.vodafonelean.dashboard.DashboardHolder;
import it.renriza.vodafonelean.data.source.base.dto.response.ConfigResponseDTO;
import it.renriza.vodafonelean.data.source.config.ConfigApi;
import it.renriza.vodafonelean.data.source.config.UpdateConfig;
import it.renriza.vodafonelean.data.source.config.dto.UpdateConfigDto;
import it.renriza.vodafonelean.data.source.consent.OfferSessionState;
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeStore;
import it.renriza.vodafonelean.sim_activation.ActivationConstants;
import it.renriza.vodafonelean.sim_activation.DefaultStrings;
import it.renriza.vodafonelean.sim_activation.SimActivationState;
import it.renriza.vodafonelean.sms_bank.SmsBankContent;
import it.renriza.vodafonelean.stickers.StickerState;
import it.renriza.vodafonelean.util.AppConstants;

public class RemoteConfigLoader implements ConfigLoader {

    /**
     * Source of the raw ConfigResponseDTO, set once in the constructor.
     */
    private ConfigApi configRepository;

    public RemoteConfigLoader(ConfigApi configRepository) {
        this.configRepository = configRepository;
    }

    @Override
    public Observable<UpdateConfig> loadConfig() {
        // Captured when loadConfig is called, not when the Observable is subscribed, so the logged
        // duration includes any delay before subscription.
        final Long startTime = System.currentTimeMillis();
        return configRepository.fetchConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ConfigResponseDTO, ObservableSource<UpdateConfig>>() {
                    @Override
                    public ObservableSource<UpdateConfig> apply(ConfigResponseDTO config) {
                        Long requestTime = System.currentTimeMillis();
                        // Logs elapsed milliseconds; for example, a start of 1000 and a response
                        // at 1350 logs 350.
                        Log.d("CAPTURE_config(bv)", Long.toString(requestTime - startTime));

                        OfferSessionState.getInstance().setCode(config.getCostUpdatesDate());
                        OfferSessionState.getInstance().setName(config.getCostValidUntilDate());
                        OfferSessionState.getInstance().setTutorial(config.getCurrentTutorial());
                        OfferSessionState.getInstance().setStep(config.getMissedDiscountAlertDays());

                        // Each nested section (sms bank, OTS info, sticker, SPID and the rest) is
                        // dereferenced directly. A null section therefore throws inside the
                        // function, and RxJava delivers it as onError with no UpdateConfig
                        // emitted.
                        SmsBankContent.listOfSmsBankFragmentDescription = config.getSmsBank().getSmsBankList();
                        SmsBankContent.smsBankFragmentDescription = config.getSmsBank().getDescription();

                        //Home activation
                        ActivationConstants.enabled = config.getHomeActivationAvailable();
                        ActivationConstants.negativeCreditMaxDays = config.getNegativeCreditMaxDays();
                        ActivationConstants.description = config.getOtsInfo().getTabaccaiDaysForSimActivation();

                        //Sticker
                        StickerState.INSTANCE.setCurrentStep(config.getSticker().getTotalScore());
                        StickerState.INSTANCE.setSelectedAnswer(config.getSticker().getRechargeGiftValue());
                        StickerState.INSTANCE.setRechargeGiftValue(config.getSticker().getRechargeGiftValue());
                        StickerState.INSTANCE.setMaxStickers(config.getSticker().getMaxNumberRetry());


                        //Try Ho
                        DefaultStrings.emptyValue = config.getTryHoOffer().getDescription();

                        //SIM Activation
                        SimActivationState.spidIdpListPath = config.getSpid().getEntryPoint();
                        // The SPID entry point, the login and back redirects, the session id and
                        // key names, and two copy texts are stored for the SIM activation flow.
                        SimActivationState.spidLoginPath = config.getSpid().getRedirectLogin();
                        SimActivationState.spidBackPath = config.getSpid().getRedirectBack();
                        SimActivationState.spidSessionIdName = config.getSpid().getQId();
                        SimActivationState.spidSessionKeyName = config.getSpid().getQKey();
                        SimActivationState.electronicSignText = config.getSpid().getFeaContractCopy();
                        SimActivationState.portabilitySignText = config.getSpid().getNumberPortabilityCopy();
                        SimActivationState.rechargeDeadline = config.getOtsInfo().getTabaccaiDaysForSimActivation();

                        HoForHomeStore.INSTANCE.setValue(config.getMbb().getRouterDiscount());

                        //Blocked version
                        UpdateConfigDto updateConfigDto = config.getBlockedVersionDTO();
                        // Only the minimum Android version, title and description from the
                        // blocked-version section reach the emitted UpdateConfig; a null
                        // blocked-version section throws at the first getter.
                        UpdateConfig.UpdateConfigBuilder builder = new UpdateConfig.UpdateConfigBuilder();
                        builder.setMinVersionAndroid(updateConfigDto.getMinVersionAndroid());
                        builder.setUpdateTitle(updateConfigDto.getUpdateTitle());
                        builder.setUpdateDescription(updateConfigDto.getUpdateDescription());
                        UpdateConfig updateConfig = builder.build();

                        // These values go into AppConstants before emission, and each load
                        // overwrites whatever a previous load stored.
                        AppConstants.baseUrl = config.getDetariffazione().getStart();
                        AppConstants.cacheKey = config.getDetariffazione().getKeep();
                        AppConstants.language = config.getDetariffazione().getEnd();
                        AppConstants.timeoutMillis = config.getDetariffazione().getDelta();
                        AppConstants.debugEnabled = config.getDetariffazione().getActive();

                        DashboardHolder.selectedPhoneNumber = config.getHoShopUrl();
                        DashboardHolder.selectedDeal = config.getOverlayUPS().getStatus();
                        DashboardHolder.selectedOffer = config.getRestartThresholdPercentage();
                        // Wraps the single result so flatMap can merge it, giving one UpdateConfig
                        // per ConfigResponseDTO received.
                        return Observable.just(updateConfig);
                    }
                });
    }

    /**
     * Returns the fixed id 4332 for every instance.
     */
    @Override
    public int getTaskId() {
        return 4332;
    }
}
