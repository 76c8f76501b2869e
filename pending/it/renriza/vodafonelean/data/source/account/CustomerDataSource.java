package it.renriza.vodafonelean.data.source.account;

import android.annotation.SuppressLint;

import io.reactivex.f_2;

import it.renriza.vodafonelean.data.account.AccountContact;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.AccountLabel;
import it.renriza.vodafonelean.data.account.CustomerAddress;
import it.renriza.vodafonelean.data.account.EmailModel;
import it.renriza.vodafonelean.data.account.FiscalCodeStatusEnum;
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum;
import it.renriza.vodafonelean.data.account.MgmCampaign;
import it.renriza.vodafonelean.data.account.MgmConfig;
import it.renriza.vodafonelean.data.account.MgmCounter;
import it.renriza.vodafonelean.data.account.NotificationFlags;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.mnp_after.OperationModel;
import it.renriza.vodafonelean.data.mnp_after.PortingRequest;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.GetCustomerSatisfactionRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.GetCustomerSatisfactionResponseDTO;
import it.renriza.vodafonelean.data.source.dto.AwardResponse;
import it.renriza.vodafonelean.data.source.dto.EncryptedStepsRequest;
import it.renriza.vodafonelean.data.source.award.dto.RenewalStatusRequest;
import it.renriza.vodafonelean.data.source.dto.RenewalStatusResponse;
import it.renriza.vodafonelean.data.source.dto.UrlResponse;
import it.renriza.vodafonelean.data.source.base.dto.request.ActivationFeedbackRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.CustomerRequestDTO2;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmBonusRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCodeRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmEmptyResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmSimpleResponseDTO;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO;
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO;
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse;
import it.renriza.vodafonelean.data.source.stickers.dto.PhoneNumberRequest;
import it.renriza.vodafonelean.data.source.stickers.dto.SetQuestionsRequest;
import it.renriza.vodafonelean.data.source.stickers.dto.StickerIdRequest;

import java.util.List;
import java.util.Timer;

/**
 * Data interface with contact, push notification services
 */

public interface CustomerDataSource {
    AccountInfo getCurrentAccount();

    BasePushDTO getLastPushMessage();

    /**
     * Suppresses Android lint's ApplySharedPref check, which flags SharedPreferences.commit()
     * because it writes to disk synchronously where apply() would write in the background.
     */
    @SuppressLint("ApplySharedPref")
    BasePushDTO getPendingPush();

    /**
     * customerId is a boxed Long here and in registerAccount, isOtpValid, verifyPin and
     * getSecurityToken, so the signature admits null.
     */
    f_2<AccountInfo> createAccount(Long customerId, String phoneNumber, AccountInfo account, AccountLabel label);

    f_2<AccountInfo> registerAccount(Long customerId, String phoneNumber, AccountInfo account);

    f_2<AccountInfo> loadAccountDetails(AccountInfo account);

    f_2<AccountInfo> refreshAccount(AccountInfo account);

    f_2<AccountInfo> updateAccount(AccountInfo account);

    /**
     * Reports only a Boolean rather than the updated AccountInfo, unlike the update methods around
     * it.
     */
    f_2<Boolean> updateCustomerStatus(Long accountId, PhoneAccount customerModel, NotificationFlags notificationFlags);

    f_2<AccountInfo> updatePhoneNumber(AccountInfo account, String newPhoneNumber);

    f_2<AccountInfo> updateEmail(EmailModel emailModel);

    f_2<AccountInfo> deleteAccount(AccountInfo accountInfo);

    f_2<Long> fetchCustomerId(String identifier);

    f_2<Boolean> verifyCredentials(AccountInfo account, AccountLabel label);

    f_2<AccountInfo> fetchAccountDetails(AccountInfo account);

    f_2<AccountInfo> fetchAccountByCustomer(PhoneAccount phoneAccount);

    f_2<Boolean> isOtpValid(Long customerId, String otp);

    f_2<FiscalCodeStatusEnum> getFiscalCodeStatus(AccountInfo account);

    f_2<Boolean> checkPhoneNumberStatus(AccountInfo account, PhoneAccount customer);

    f_2<CustomerAddress> getCustomerAddress(AccountInfo account, PhoneAccount customer);

    /**
     * Returns a boxed Boolean, unlike isAuthenticated. Assigning a null result to a boolean throws
     * NullPointerException, and the same holds for isSessionValid, isNotificationEnabled and
     * getPremiumFlag.
     */
    Boolean getLoginStatus();

    boolean isAuthenticated();

    Boolean isSessionValid();

    PhoneAccount getCustomerModel();

    void saveAuthToken(String userToken);

    String getCustomerCode();

    f_2<Boolean> isPhoneNumberVerified(AccountInfo accountInfo);

    f_2<Boolean> isAccountVerified(AccountInfo accountInfo);

    f_2<Boolean> verifyPin(Long customerId, String pin);

    f_2<String> getSecurityToken(Long customerId, String phoneNumber);

    f_2<String> requestAuthToken(String email, String password);

    void clearSession();

    boolean isSubscribed();

    Boolean isNotificationEnabled();

    void setNotificationsEnabled(boolean notificationsEnabled);

    boolean isFirstLaunch();

    boolean isTutorialCompleted();

    boolean isRememberMeEnabled();

    /**
     * Same ApplySharedPref suppression as getPendingPush.
     */
    @SuppressLint("ApplySharedPref")
    void clearPreferences();

    void clearCache();

    Timer getTimer();

    /**
     * Takes a boxed Boolean, so a null can be passed in; read getPremiumFlag with a null check.
     */
    void setPremiumFlag(Boolean isPremium);

    Boolean getPremiumFlag();

    void saveAccount(AccountInfo user);

    void setRememberMeEnabled(boolean isRemember);

    void setPushEnabled(boolean isPush);

    void savePushMessage(BasePushDTO push);

    void updatePushMessage(BasePushDTO message);

    void setOfferEnabled(boolean b);

    f_2<List<PortingRequest>> getOperationSteps(OperationModel.Operation requestType);

    /**
     * Suppresses lint's CheckResult check, which flags calls whose returned value is discarded
     * even though the callee marks it as needing use.
     */
    @SuppressLint("CheckResult")
    f_2<List<PushMessageBean>> getPushMessages(PhoneAccount customerModel);

    /**
     * Returns void, so callers get no signal of success or failure from this method.
     */
    @SuppressLint("CheckResult")
    void sendPush(BasePushDTO pushDTO);

    /**
     * Also void, so a failure to store the token is not reported to the caller through the return
     * value.
     */
    @SuppressLint("CheckResult")
    void saveRegistrationToken(String token);

    f_2<AwardResponse> fetchDashboardData(EncryptedStepsRequest request);

    f_2<RenewalStatusResponse> fetchPricesList(RenewalStatusRequest request);

    f_2<GetStickersResponseDTO> fetchStickers(PhoneNumberRequest request);

    f_2<HasWonResponse> fetchStickerDetails(SetQuestionsRequest request);

    f_2<MgmCampaignResponseDTO> fetchCustomerOffers(CustomerRequestDTO2 model);

    f_2<MgmEmptyResponseDTO> fetchPromoDetails(MgmBonusRequestDTO model);

    f_2<MgmSimpleResponseDTO> fetchOfferDetails(MgmCodeRequestDTO model);

    f_2<GetCustomerSatisfactionResponseDTO> fetchSatisfaction(GetCustomerSatisfactionRequestDTO model);

    f_2<BaseResponseDTO> sendActivationFeedback(ActivationFeedbackRequestDTO feedback);

    f_2<UrlResponse> fetchRoamingInfo(BaseRequestDTO baseRequestDTO);

    f_2<EmailModel> getContactEmail(AccountInfo account);

    f_2<AccountContact> getAccountSettings(AccountInfo account);

    f_2<BaseResponseDTO> submitRequest(BaseRequestDTO request);

    f_2<MgmCounter> getOfferByCode(String offerCode);

    f_2<String> translateKey(String key);

    f_2<String> getStoredValue(String key);

    f_2<Boolean> checkEmailRegistered(String email);

    f_2<AccountInfo> checkAccountStatus(AccountInfo accountInfo);

    f_2<GetStickerQuestionResponseDTO> fetchStickerQuestion(StickerIdRequest requestDTO);

    f_2<HasWonResponse> fetchStickerResult(SetQuestionsRequest requestDTO);

    void saveCustomerType(PhoneAccount phoneAccount);

    f_2<MgmCampaign> getCustomerInfo();

    f_2<MgmConfig> getMgmConfiguration();

    f_2<Boolean> getDashboardConfig();

    f_2<Boolean> fetchConnectionState();

    f_2<String> getDeviceToken();

    /**
     * Answers synchronously as a plain boolean, whereas fetchConnectionState hands its answer back
     * through its returned type.
     */
    boolean isOnline();

    void saveUserIdentifier(String uid);

    HoPlusAndHoScapStatusEnum getHoPlusStatus();
}
