/*
 * Declares the customer-side data contract: account lifecycle calls, login, OTP, PIN and session
 * checks, locally kept flags and preferences, push message storage and sending, and promotional,
 * sticker and Mgm lookups. Calls that return an RxJava Observable hand their result to
 * subscribers, while the plain getters and setters return or take values directly. AccountInfo and
 * PhoneAccount run through most of the contract: many account calls take an AccountInfo and emit
 * an AccountInfo back, and PhoneAccount carries a line's customer data into status, contract and
 * push calls.
 */
package it.renriza.vodafonelean.data.source.account;

import android.annotation.SuppressLint;

import io.reactivex.Observable;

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
import it.renriza.vodafonelean.data.source.dto.RenewalStatusResponse;
import it.renriza.vodafonelean.data.source.dto.UrlResponse;
import it.renriza.vodafonelean.data.source.base.dto.request.ActivationFeedbackRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignRequestDTO;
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
    /**
     * Returns the account synchronously, while fetchAccountDetails and loadAccountDetails deliver
     * an AccountInfo later through an Observable.
     */
    AccountInfo getCurrentAccount();

    /**
     * getLastPushMessage and getPendingPush return the same BasePushDTO type that savePushMessage
     * and updatePushMessage take.
     */
    BasePushDTO getLastPushMessage();

    /**
     * ApplySharedPref is the Android lint check on SharedPreferences.commit(). Suppressing it here
     * has no runtime effect and only silences that warning.
     */
    @SuppressLint("ApplySharedPref")
    BasePushDTO getPendingPush();

    /**
     * Differs from registerAccount only in also taking an AccountLabel, the same type
     * verifyCredentials takes.
     */
    Observable<AccountInfo> createAccount(Long customerId, String phoneNumber, AccountInfo account, AccountLabel label);

    Observable<AccountInfo> registerAccount(Long customerId, String phoneNumber, AccountInfo account);

    Observable<AccountInfo> loadAccountDetails(AccountInfo account);

    /**
     * refreshAccount and refreshCustomer share the same AccountInfo in, Observable of AccountInfo
     * out shape, so the compiler cannot tell a call to the wrong one apart.
     */
    Observable<AccountInfo> refreshAccount(AccountInfo account);

    Observable<AccountInfo> updateAccount(AccountInfo account);

    /**
     * Takes an account id, the line's PhoneAccount and NotificationFlags together, and emits a
     * single Boolean rather than an updated AccountInfo.
     */
    Observable<Boolean> updateCustomerStatus(Long accountId, PhoneAccount customerModel, NotificationFlags notificationFlags);

    Observable<AccountInfo> updatePhoneNumber(AccountInfo account, String newPhoneNumber);

    Observable<AccountInfo> updateEmail(EmailModel emailModel);

    Observable<AccountInfo> deleteAccount(AccountInfo accountInfo);

    /**
     * RxJava 2 rejects null items with NullPointerException, so an implementation cannot report a
     * missing customer id by emitting null. It has to complete empty or emit an error, and callers
     * should handle both cases.
     */
    Observable<Long> fetchCustomerId(String identifier);

    Observable<Boolean> verifyCredentials(AccountInfo account, AccountLabel label);

    Observable<AccountInfo> fetchAccountDetails(AccountInfo account);

    Observable<AccountInfo> fetchAccountByCustomer(PhoneAccount phoneAccount);

    Observable<Boolean> isOtpValid(Long customerId, String otp);

    Observable<FiscalCodeStatusEnum> checkFiscalCodeStatus(AccountInfo account);

    Observable<Boolean> checkPhoneNumberStatus(AccountInfo account, PhoneAccount customer);

    /**
     * getContractInfo and checkPhoneNumberStatus need both the account and a PhoneAccount line,
     * unlike the calls that take an AccountInfo alone.
     */
    Observable<CustomerAddress> getContractInfo(AccountInfo account, PhoneAccount customer);

    /**
     * Returns a boxed Boolean, unlike isAuthenticated. Assigning a null result to a boolean throws
     * NullPointerException, and the same holds for isSessionValid and isNotificationEnabled.
     */
    Boolean getLoginStatus();

    boolean isAuthenticated();

    Boolean isSessionValid();

    /**
     * PhoneAccount is the same type that getPushMessages, saveCustomerType, fetchAccountByCustomer
     * and updateCustomerStatus take.
     */
    PhoneAccount getCustomerModel();

    void saveAuthToken(String userToken);

    String getCustomerCode();

    Observable<Boolean> isPhoneNumberVerified(AccountInfo accountInfo);

    Observable<Boolean> verifyPin(Long customerId, String pin);

    Observable<String> getSecurityToken(Long customerId, String phoneNumber);

    Observable<String> requestAuthToken(String email, String password);

    /**
     * clearSession, clearPreferences and clearCache are three separate calls, and none is declared
     * to invoke another. Callers choose which state to reset.
     */
    void clearSession();

    boolean isSubscribed();

    Boolean isNotificationEnabled();

    void setNotificationsEnabled(boolean notificationsEnabled);

    boolean isFirstLaunch();

    boolean isTutorialCompleted();

    @SuppressLint("ApplySharedPref")
    void clearPreferences();

    void clearCache();

    /**
     * java.util.Timer runs its tasks one at a time on a single background thread. Once cancel() is
     * called, any later schedule call throws IllegalStateException.
     */
    Timer getTimer();

    /**
     * Takes a boxed Boolean, so a null can be passed in; getLoginStatus reads the same flag.
     */
    void setPremiumFlag(Boolean isPremium);

    void saveAccount(AccountInfo user);

    void setRememberMeEnabled(boolean isRemember);

    void setPushEnabled(boolean isPush);

    void savePushMessage(BasePushDTO push);

    void updatePushMessage(BasePushDTO message);

    void setOfferEnabled(boolean b);

    Observable<List<PortingRequest>> getOperationSteps(OperationModel.Operation requestType);

    /**
     * CheckResult is the lint check for discarded return values such as an Rx Disposable. The
     * suppression affects warnings only.
     */
    @SuppressLint("CheckResult")
    Observable<List<PushMessageBean>> getPushMessages(PhoneAccount customerModel);

    /**
     * Returns void, so callers get no Observable through which to learn whether the push was sent.
     */
    @SuppressLint("CheckResult")
    void sendPush(BasePushDTO pushDTO);

    @SuppressLint("CheckResult")
    void saveRegistrationToken(String token);

    Observable<AwardResponse> fetchDashboardData(EncryptedStepsRequest request);

    /**
     * Fully qualified because the stickers package's PhoneNumberRequest is imported under the same
     * simple name. The two are different request types.
     */
    Observable<RenewalStatusResponse> fetchPricesList(it.renriza.vodafonelean.data.source.dto.PhoneNumberRequest request);

    Observable<GetStickersResponseDTO> fetchStickers(PhoneNumberRequest request);

    /**
     * fetchStickerDetails and fetchStickerResult take the same SetQuestionsRequest and emit the
     * same HasWonResponse, so the compiler will not catch a call to the wrong one.
     */
    Observable<HasWonResponse> fetchStickerDetails(SetQuestionsRequest request);

    Observable<MgmCampaignResponseDTO> fetchCustomerOffers(MgmCampaignRequestDTO model);

    Observable<MgmEmptyResponseDTO> fetchPromoDetails(MgmBonusRequestDTO model);

    Observable<MgmSimpleResponseDTO> fetchOfferDetails(MgmCodeRequestDTO model);

    Observable<GetCustomerSatisfactionResponseDTO> fetchSatisfaction(GetCustomerSatisfactionRequestDTO model);

    Observable<BaseResponseDTO> sendActivationFeedback(ActivationFeedbackRequestDTO feedback);

    Observable<UrlResponse> fetchRoamingInfo(BaseRequestDTO baseRequestDTO);

    Observable<EmailModel> getContactEmail(AccountInfo account);

    Observable<AccountContact> getAccountSettings(AccountInfo account);

    Observable<BaseResponseDTO> submitRequest(BaseRequestDTO request);

    Observable<MgmCounter> getOfferByCode(String offerCode);

    Observable<String> translateKey(String key);

    Observable<String> getStoredValue(String key);

    Observable<Boolean> checkEmailRegistered(String email);

    Observable<Boolean> checkAccountStatus(AccountInfo accountInfo);

    Observable<GetStickerQuestionResponseDTO> fetchStickerQuestion(StickerIdRequest requestDTO);

    Observable<HasWonResponse> fetchStickerResult(SetQuestionsRequest requestDTO);

    void saveCustomerType(PhoneAccount phoneAccount);

    Observable<MgmCampaign> getCustomerInfo();

    Observable<MgmConfig> getMgmConfiguration();

    Observable<Boolean> getDashboardConfig();

    Observable<Boolean> fetchConnectionState();

    Observable<String> getDeviceToken();

    boolean isOnline();

    void saveUserIdentifier(String uid);

    /**
     * Uses the same enum type as OfferDataSource's getSubscriptionStatus and getScapStatus.
     */
    HoPlusAndHoScapStatusEnum getHoPlusStatus();

    /**
     * Boxed like getLoginStatus, so a null result unboxed into a boolean throws
     * NullPointerException.
     */
    Boolean hasAcceptedTerms();

    /**
     * isSignedIn, isAuthenticated and isSubscribed return primitive booleans, so unlike the boxed
     * status getters they cannot yield null.
     */
    boolean isSignedIn();

    Observable<AccountInfo> refreshCustomer(AccountInfo info);

    /** Set by the autorecharge push before it opens the active offer, which then shows the autorecharge. */
    boolean isAutorechargeEnabled();

    void setAutorechargeEnabled(boolean enabled);
}
