/*
 * Implements the account data source: it builds request DTOs from AccountInfo and PhoneAccount
 * models, calls the injected REST clients, and maps the responses back to models, mostly as RxJava
 * Observables that the caller subscribes to. Most login flows build their request with
 * buildLoginRequest and resolve the selected number with mapLoginResponse. They then store the
 * result in the AccountSession and a token in SharedPreferences. updateAccount chooses between
 * credential or stored-token login and a network-enrichment fallback. SharedPreferences hold
 * tokens, the selected number, push payloads and several flags, while a few other flags live only
 * in fields. A Timer-driven polling cycle is started by clearCache, ticks through
 * pollDetariffazione and is stopped by clearSession through the pollingActive flag.
 */
package it.renriza.vodafonelean.data.source.account;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import it.renriza.vodafonelean.account.ReplaceSimState;
import it.renriza.vodafonelean.bundle_unlimited.BundleUnlimitedLabels;
import it.renriza.vodafonelean.dashboard.DashboardHolder;
import it.renriza.vodafonelean.data.account.AccountContact;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.AccountLabel;
import it.renriza.vodafonelean.data.account.AccountSession;
import it.renriza.vodafonelean.data.account.CustomerAddress;
import it.renriza.vodafonelean.data.account.CustomerEmailStatusEnum;
import it.renriza.vodafonelean.data.account.EmailModel;
import it.renriza.vodafonelean.data.account.FiscalCodeStatusEnum;
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum;
import it.renriza.vodafonelean.data.account.MgmCampaign;
import it.renriza.vodafonelean.data.account.MgmConfig;
import it.renriza.vodafonelean.data.account.MgmCounter;
import it.renriza.vodafonelean.data.account.MnpRequestInfo;
import it.renriza.vodafonelean.data.account.NotificationFlags;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.account.PhoneNumberStatusEnum;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.mgm.MgmCanInviteEnum;
import it.renriza.vodafonelean.data.mnp_after.OperationModel;
import it.renriza.vodafonelean.data.mnp_after.PortingRequest;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.source.ModelDtoMapper;
import it.renriza.vodafonelean.data.source.DtoMapper;
import it.renriza.vodafonelean.data.source.LeanRestApi;
import it.renriza.vodafonelean.data.source.RetrofitApi;
import it.renriza.vodafonelean.data.source.account.dto.request.AddOwnerRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.ChangePasswordRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckAccountRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckEmailAvailabilityRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckFiscalCodeRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckOtpICCIDRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckOtpRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckSubstituteSimRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CreateOwnerRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CustomerDataDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.DeviceTokenRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.EndUserSetDataDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.SendOtpICCIDRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.SendOtpRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.SetCustomerConsentDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.SetEndUserDataRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.SimShipmentInfoRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.UserLoginRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.CheckEmailAvailabilityResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.CheckShipmentSubstituteSimResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.EnrichmentResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.PhoneNumberInfoResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.UserLoginResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.mapper.PhoneNumberOperationListMapper;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.GetCustomerSatisfactionRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.GetCustomerSatisfactionResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.GetPhoneNumberOperationListResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.PhoneNumberOperationDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.ActivationFeedbackRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.CustomerRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.PhoneNumberRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.dto.AwardResponse;
import it.renriza.vodafonelean.data.source.dto.EncryptedStepsRequest;
import it.renriza.vodafonelean.data.source.dto.RenewalStatusResponse;
import it.renriza.vodafonelean.data.source.dto.UrlResponse;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;
import it.renriza.vodafonelean.data.source.interceptor.UnauthorizedResponseInterceptor;
import it.renriza.vodafonelean.data.source.mgm.MgmAdobeApiClient;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmBonusRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCodeRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmEmptyResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmSimpleResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.request.GetMgmCampaignDetailRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.request.MgmGenerateInvitationRequestDTO;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.data.source.push.request.PushEventRequestDTO;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO;
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO;
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse;
import it.renriza.vodafonelean.data.source.stickers.dto.PhoneNumberRequest;
import it.renriza.vodafonelean.data.source.stickers.dto.SetQuestionsRequest;
import it.renriza.vodafonelean.data.source.stickers.dto.StickerIdRequest;
import it.renriza.vodafonelean.fitness.FitnessConstants;
import it.renriza.vodafonelean.ho_plus.VoucherHolder;
import it.renriza.vodafonelean.igm.mgm.model.ShareOption;
import it.renriza.vodafonelean.model.TreedomConfigHolder;
import it.renriza.vodafonelean.stickers.StickerState;
import it.renriza.vodafonelean.util.AppConstants;
import it.renriza.vodafonelean.util.PrefKeys;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves both as CustomerDataSource and as the token manager used by
 * UnauthorizedResponseInterceptor. One instance holds the polling state and the in-memory flags,
 * so set/get pairs such as setPushEnabled and isFirstLaunch only agree when called on the same
 * instance.
 */
public class AccountInteractor implements CustomerDataSource, UnauthorizedResponseInterceptor.UnauthorizedTokenManager {


    /**
     * Main REST client; most request methods go through it, and the calls here that set no
     * schedulers leave threading to the subscriber.
     */
    private LeanApi apiService;
    /**
     * Separate client used only by getSecurityToken to generate invitation codes.
     */
    private final LeanRestApi mgmService;
    /**
     * Target of the fire-and-forget polling calls: fetchTertiary on start, fetchPrimary on each
     * tick and fetchSecondary on stop.
     */
    private RetrofitApi pollingService;

    /**
     * Used only by fetchEnrichmentPhone to obtain a phone number and an enrichment token tied to
     * this device.
     */
    private EnrichmentService userService;
    /**
     * Source of getDashboardConfig and getMgmConfiguration.
     */
    private MgmAdobeApiClient mgmClient;

    /**
     * All collaborators are injected and none is null-checked here, so each one must be non-null
     * for the methods that use it.
     */
    public AccountInteractor(MgmAdobeApiClient mgmClient, LeanApi apiService, EnrichmentService userService, SharedPreferences preferences, AccountSession accountStore,
                             DtoMapper<UserLoginResponseDTO, AccountInfo> userLoginMapper,
                             ModelDtoMapper<AccountInfo, UserLoginRequestDTO> loginRequestMapper,
                             SimRepository phoneNumberRepository, OfferDataSource hoPlusStore, LeanRestApi mgmService, RetrofitApi pollingService, HoPlusRepository logoutCache) {
        this.mgmClient = mgmClient;
        this.apiService = apiService;
        this.userService = userService;
        this.preferences = preferences;
        this.userLoginMapper = userLoginMapper;
        this.loginRequestMapper = loginRequestMapper;
        this.accountStore = accountStore;
        this.phoneNumberRepository = phoneNumberRepository;
        this.hoPlusStore = hoPlusStore;
        this.mgmService = mgmService;
        this.pollingService = pollingService;
        this.logoutCache = logoutCache;
    }

    /**
     * Turns login and check-account responses into AccountInfo; every login path and
     * checkAccountRequest depend on it.
     */
    private DtoMapper<UserLoginResponseDTO, AccountInfo> userLoginMapper;
    /**
     * Builds the base login DTO that buildLoginRequest then stamps with device data.
     */
    private ModelDtoMapper<AccountInfo, UserLoginRequestDTO> loginRequestMapper;
    /**
     * Created here rather than injected; converts each operation list entry into a PortingRequest
     * in getPhoneNumberOperations.
     */
    private DtoMapper<PhoneNumberOperationDTO, PortingRequest> operationMapper = new PhoneNumberOperationListMapper();
    /**
     * Backs the tokens, flags and push payloads. Writes use commit(), which writes synchronously
     * on the calling thread, so later reads in the same flow see the new value.
     */
    private SharedPreferences preferences;
    /**
     * Set by setNotificationsEnabled and read by isSubscribed. Like the two flags below it, it is
     * never persisted and starts as false in a new instance.
     */
    private boolean pendingRefresh = false;
    /**
     * Set by setPushEnabled and read by isFirstLaunch.
     */
    private boolean mgmEnabled = false;
    private boolean autorechargeEnabled = false;
    /**
     * Refreshes a single PhoneAccount after login through updateAccount(account, true) and
     * supplies the MNP line data for getContractInfo.
     */
    private SimRepository phoneNumberRepository;
    /**
     * Cleared on both logout paths, together with the session and both tokens.
     */
    private HoPlusRepository logoutCache;
    /**
     * Supplies the subscription status for isSignedIn and getHoPlusStatus and the offer category
     * for getContractInfo.
     */
    private OfferDataSource hoPlusStore;
    /**
     * Holds the current AccountInfo and the username string that isSessionValid uses as the
     * session marker.
     */
    private AccountSession accountStore;

    /**
     * True between clearCache and clearSession; pollDetariffazione sends its request only while
     * this is set.
     */
    private boolean pollingActive = false;
    /**
     * Created anew by each clearCache call and exposed through getTimer. clearSession does not
     * cancel it, so after a stop the ticks keep running but skip their request because the flag is
     * false.
     */
    public Timer pollingTimer;



    @Override
    public Boolean getLoginStatus() {
        // Reads the flag written by setPremiumFlag and defaults to false until it is first stored.
        // The Boolean is boxed from a primitive, so it is never null.
        return preferences.getBoolean("IS_REMEMBER_ME", false);
    }

    @Override
    public Observable<AccountInfo> refreshAccount(AccountInfo info) {
        // Customer data for the new owner. emailVerified is always sent as true, and a missing
        // email or missing customer details become null fields instead of failures.
        CustomerDataDTO.Builder builder = new CustomerDataDTO.Builder()
                .email(info.getEmail() != null ? info.getEmail().getEmail() : null)
                .emailVerified(true)
                .fiscalCode(info.getCustomerDetails() != null ? info.getCustomerDetails().getFiscalCode() : null)
                .name(info.getName())
                .surname(info.getSurname());


        // The login DTO is reused for its device and credential fields only; the identifiers,
        // phone number, login flag and enrichment flag are cleared, so only the remaining fields
        // travel inside accountInfo.
        UserLoginRequestDTO loginRequestDTO = buildLoginRequest(info);
        loginRequestDTO.setAccountId(null);
        loginRequestDTO.setCustomerId(null);
        loginRequestDTO.setPhoneNumber(null);
        loginRequestDTO.setLogin(null);
        loginRequestDTO.setEnrichment(null);


        // The selected number travels at the top level of the request, not inside the nested
        // accountInfo.
        CreateOwnerRequestDTO requestDTO = new CreateOwnerRequestDTO.Builder()
                .addAccount(true)
                .phoneNumber(info.getSelectedPhoneNumber() != null ? info.getSelectedPhoneNumber().getPhoneNumber() : null)
                .customerData(builder.build())
                .accountInfo(loginRequestDTO)
                .build();

        // Emits a fresh AccountInfo that carries only the returned customer id. Nothing is saved
        // to the session here, so the caller has to merge or store it.
        return apiService.createOwner(requestDTO).map(responseDTO -> {
            AccountInfo.AccountInfoBuilder infoBuilder = new AccountInfo.AccountInfoBuilder();
            infoBuilder.withCustomerId(responseDTO.getCustomerId());
            return infoBuilder.build();
        });
    }

    @Override
    public Observable<Boolean> verifyCredentials(AccountInfo info, AccountLabel label) {
        // Uses the same reason rule as checkPhoneNumberStatus, which sends the OTP: a new account
        // gives UNLOCK_ACCOUNT, otherwise a loggable one gives RESET_PASSWORD, and any other gives
        // REGISTRATION.
        CheckOtpRequestDTO requestDTO = new CheckOtpRequestDTO.Builder()
                .otp(label.getLabel())
                .customerId(info.getCustomerId())
                .phoneNumber(info.getSelectedPhoneNumber() != null ? info.getSelectedPhoneNumber().getPhoneNumber() : null)
                .reason(info.isNewAccount() ? "UNLOCK_ACCOUNT" : info.isLoggable() ? "RESET_PASSWORD" : "REGISTRATION")
                .build();
        // Emits the server's confirmation flag as it is; a false value is not turned into an error
        // here.
        return apiService.checkOtp(requestDTO).map(checkOtpResponseDTO -> checkOtpResponseDTO.getOptConfirmed());
    }

    /**
     * Shared by fetchAccountByCustomer, which looks up by number, and updateEmail, which looks up
     * by email. The mapped account is emitted without being saved.
     */
    private Observable<AccountInfo> checkAccountRequest(CheckAccountRequestDTO checkAccountRequestDTO) {
        return apiService.checkAccount(checkAccountRequestDTO).map(userLoginResponseDTO -> userLoginMapper.dto2Model(userLoginResponseDTO));
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void setRememberMeEnabled(boolean enabled) {
        // The key joins tutorialShowedKey with the short form of the app version string, so a flag
        // stored under one version string is not read under another. isAuthenticated reads this
        // same key.
        String seenKey = PrefKeys.tutorialShowedKey + "_" + TextFormatUtils.getShortVersion("1.15.15");
        preferences.edit().putBoolean(seenKey, enabled).commit();
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<List<PushMessageBean>> getPushMessages(PhoneAccount account) {
        // Identifies the device by phone number, OS name and app version.
        PhoneNumberRequestDTO requestDTO = new PhoneNumberRequestDTO.Builder<>()
                .phoneNumber(account.getPhoneNumber())
                .osName("ANDROID")
                .appVersion("1.15.15").build();
        // Runs on a new thread and delivers on the Android main thread.
        return apiService.retrievePushMessages(requestDTO)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(pushResponseDTO -> {
                    // A null list from the server becomes an empty list, so subscribers never
                    // receive null.
                    if (pushResponseDTO.getPushMessages() != null) {
                        return Observable.just(pushResponseDTO.getPushMessages());
                    } else {
                        return Observable.just(new ArrayList<PushMessageBean>());
                    }
                }).onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return new ArrayList<>();
                });
    }

    @Override
    public void setPushEnabled(boolean enabled) {
        // Only sets the field; isFirstLaunch returns it.
        mgmEnabled = enabled;
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void savePushMessage(BasePushDTO pushDTO) {
        // Null payloads and convergence alerts are not stored, and any earlier value under
        // pushAfterLoginKey stays in place. getPendingPush reads the value back and
        // clearPreferences removes it.
        if (pushDTO != null && !pushDTO.isConvergenzaAlert()) {
            // Serialised with Gson so that getPendingPush can rebuild a BasePushDTO from the same
            // JSON.
            String dto = new Gson().toJson(pushDTO);
            preferences.edit().putString(PrefKeys.pushAfterLoginKey, dto).commit();
        }
    }

    @Override
    public Observable<Boolean> isPhoneNumberVerified(AccountInfo info) {
        // Only the email goes into the end-user data. The emitted value is whether the status
        // string equals OK, so any other status gives false.
        EndUserSetDataDTO dataDTO = new EndUserSetDataDTO.Builder()
                .email(info.getEmail() != null ? info.getEmail().getEmail() : null)
                .build();
        SetEndUserDataRequestDTO setEndUserDataRequestDTO = new SetEndUserDataRequestDTO.Builder()
                .endUserSetData(dataDTO)
                .customerId(info.getCustomerId())
                .build();
        return apiService.setEndUserData(setEndUserDataRequestDTO).map(baseResponseDTO -> baseResponseDTO.getOperationStatus().getStatus().equals("OK"));
    }


    @Override
    public Timer getTimer() {
        // Returns the timer created by the latest clearCache call, or null before the first call.
        return pollingTimer;
    }


    @Override
    public Observable<MgmCampaign> getCustomerInfo() {
        // Always asks for campaign id 0.
        GetMgmCampaignDetailRequestDTO requestDTO = new GetMgmCampaignDetailRequestDTO.Builder()
                .mgmCampaignId(0L)
                .build();
        return apiService.getMgmCampaignDetail(requestDTO).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).map(responseDTO -> {
                    if (responseDTO != null) {
                        // Builds the MgmCampaign from the response's campaign id, name,
                        // description, end of validity and bonus list.
                        MgmCampaign.Builder builder = new MgmCampaign.Builder();
                        builder.setRewardLimit(responseDTO.getMgmCampaignId());
                        builder.setCampaignDescription(responseDTO.getMgmCampaignDescription());
                        builder.setCampaignName(responseDTO.getMgmCampaignName());
                        builder.setValidityTime(responseDTO.getMgmEndCampaignValidity());
                        builder.setCampaignId(responseDTO.getMgmCampaignId());
                        builder.setBonusList(responseDTO.getBonusList());
                        builder.addBonuses(responseDTO.getBonusList());
                        return builder.build();
                    } else {
                        return null;
                    }
                });
    }

    @Override
    public Observable<Boolean> updateCustomerStatus(Long customerId, PhoneAccount customerModel, NotificationFlags flags) {
        // Flag mapping that getAccountSettings reverses: email notice goes to customerConsent
        // (read back as the commercial assent), SMS notice to GPS assent, push notice to habits
        // assent, and phone notice to third-party assent. A change on one side needs the matching
        // change on the other.
        SetCustomerConsentDTO.Builder builder = new SetCustomerConsentDTO.Builder()
                .customerId(customerId)
                .phoneNumber(customerModel.getPhoneNumber())
                .customerConsent(flags.getEmailNotice())
                .customerGpsAssent(flags.getSmsNotice())
                .customerHabitsAssent(flags.getPushNotice())
                .customerThirdPartiesAssent(flags.getPhoneNotice());
        return apiService.setCustomerConsent(builder.build()).map(baseResponseDTO -> baseResponseDTO.getOperationStatus().isOk());
    }

    @Override
    public Observable<EmailModel> getContactEmail(AccountInfo info) {
        // Checks whether the email is free for this customer and number; a null email or number
        // becomes a null field in the request.
        CheckEmailAvailabilityRequestDTO requestDTO = new CheckEmailAvailabilityRequestDTO.Builder()
                .email(info.getEmail() != null ? info.getEmail().getEmail() : null)
                .customerId(info.getCustomerId())
                .phoneNumber(info.getSelectedPhoneNumber() != null ? info.getSelectedPhoneNumber().getPhoneNumber() : null)
                .build();
        // The request tolerates a null email but this mapping reads info.getEmail() directly, so
        // info must carry an email object by this point or the stream ends with a
        // NullPointerException.
        return apiService.checkEmailAvailability(requestDTO).map((Function<CheckEmailAvailabilityResponseDTO, EmailModel>) responseDTO -> {
            EmailModel.Builder builder = new EmailModel.Builder();
            builder.setEmail(info.getEmail().getEmail());
            builder.setAvailable(responseDTO.getAvailable());
            // The raw status string is converted with CustomerEmailStatusEnum.getEnum.
            builder.setStatus(CustomerEmailStatusEnum.getEnum(responseDTO.getEmailStatus()));
            return builder.build();
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<Boolean> fetchConnectionState() {
        // Calls the server logout, and only when it succeeds does onLogoutSuccess clear the
        // session, both tokens and the logout cache; a failed call leaves local state untouched.
        // Subscription and delivery are both on the io scheduler, so those commit() writes do not
        // run on the main thread.
        return apiService.logout().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(responseDTO -> onLogoutSuccess(responseDTO));
    }


    @Override
    public boolean isOnline() {
        // Reads the flag written by setOfferEnabled.
        return preferences.getBoolean("ARE_CONDITIONS_ACCEPTED", false);
    }


    public Observable<AccountInfo> loginByEmail(final AccountInfo info) {
        // Marked as a login with no phone number, so the account is identified by the other fields
        // built from info.
        UserLoginRequestDTO userLoginRequestDTO = buildLoginRequest(info);
        userLoginRequestDTO.setLogin(true);
        userLoginRequestDTO.setPhoneNumber(null);
        // Uses addAccountFromActivation rather than the plain login endpoint. The mapped account
        // becomes the session account, and its secret answer is stored as the permanent token that
        // updateAccount and refreshAuthToken use later.
        return apiService.addAccountFromActivation(userLoginRequestDTO).map(userLoginResponseDTO -> {
            AccountInfo accountInfo = mapLoginResponse(userLoginResponseDTO, info.getSelectedPhoneNumber());
            saveAccount(accountInfo);
            savePermanentToken(accountInfo.getSecretAnswer());
            return accountInfo;
        });
    }

    @Override
    public Observable<List<PortingRequest>> getOperationSteps(OperationModel.Operation op) {
        // Keeps each porting request that has at least one operation equal to op; the break stops
        // after the first match, so a request is added once even if the operation repeats.
        // Example: requests A with [X, Y] and B with [Y] give [A, B] for Y and [A] for X.
        return getPhoneNumberOperations().map(new Function<List<PortingRequest>, List<PortingRequest>>() {
            @SuppressLint("CheckResult")
            @Override
            public List<PortingRequest> apply(List<PortingRequest> portingRequests) {
                List<PortingRequest> filteredList = new ArrayList<>();
                for (PortingRequest request : portingRequests) {
                    for (OperationModel model : request.getOperations()) {
                        if (model.getOperation().equals(op)) {
                            filteredList.add(request);
                            break;
                        }
                    }
                }
                return filteredList;
            }
        });
    }

    public Observable<AccountInfo> loginByPhone(final AccountInfo info) {
        // Same request shape as loginByEmail (login true, phone cleared), but sent to the login
        // endpoint.
        UserLoginRequestDTO userLoginRequestDTO = buildLoginRequest(info);
        userLoginRequestDTO.setLogin(true);
        userLoginRequestDTO.setPhoneNumber(null);
        return apiService.login(userLoginRequestDTO).map(userLoginResponseDTO -> {
            AccountInfo accountInfo = mapLoginResponse(userLoginResponseDTO, info.getSelectedPhoneNumber());
            saveAccount(accountInfo);
            savePermanentToken(accountInfo.getSecretAnswer());
            return accountInfo;
        });
    }

    @Override
    public Observable<AccountInfo> fetchAccountDetails(AccountInfo accountInfo) {
        // Logs in again through updateAccount, then refreshes the selected number in the
        // repository. The repository result is discarded and the logged-in AccountInfo is emitted;
        // without a selected number the refresh step is skipped.
        return updateAccount(accountInfo)
                .flatMap(info -> {
                    PhoneAccount account = info.getSelectedPhoneNumber();
                    if (account != null) {
                        return phoneNumberRepository.updateAccount(account, true).map(phoneAccount -> info);
                    } else {
                        return Observable.just(info);
                    }
                });
    }

    public Observable<Boolean> changePassword(AccountInfo accountInfo, String oldPassword) {
        // Reason CHANGE_PASSWORD carries the old password; checkAccountStatus uses the same
        // endpoint without one for unlock and reset.
        ChangePasswordRequestDTO requestDTO = new ChangePasswordRequestDTO.Builder()
                .newPassword(accountInfo.getPassword())
                .customerId(accountInfo.getCustomerId())
                .reason("CHANGE_PASSWORD")
                .oldPassword(oldPassword)
                .build();
        return apiService.changePassword(requestDTO).map(baseResponseDTO -> baseResponseDTO.getOperationStatus().getStatus().equals("OK"));
    }

    @Override
    public Observable<AccountContact> getAccountSettings(AccountInfo info) {
        // Loads the customer's end-user data and builds an AccountContact from its email plus the
        // consent flags of the selected number.
        CustomerRequestDTO requestDTO = new CustomerRequestDTO.Builder<>().customerId(info.getCustomerId()).build();
        return apiService.getEndUserData(requestDTO).map(responseDTO -> {
            EmailModel.Builder builder = new EmailModel.Builder();
            builder.setEmail(responseDTO.getEndUserGetData().getEmail());
            EmailModel model = builder.build();
            responseDTO.getEndUserGetData();
            List<PhoneNumberInfoResponseDTO> infoList = responseDTO.getEndUserGetPhoneNumberInfoList();
            // info must have a selected number; its number string keys the search below.
            String currentPhone = info.getSelectedPhoneNumber().getPhoneNumber();
            NotificationFlags flags = null;
            // The loop has no break, so if the number appears more than once the last entry's
            // flags win. If it does not appear, flags stay null and the contact carries no
            // notification flags.
            for (PhoneNumberInfoResponseDTO temp : infoList) {
                if (temp.getPhoneNumber().equals(currentPhone)) {
                    NotificationFlags.Builder flagBuilder = new NotificationFlags.Builder();
                    // Reverse of the mapping in updateCustomerStatus: commercial to email, GPS to
                    // SMS, habits to push, third parties to phone.
                    flagBuilder.setEmailNotice(temp.getPhoneNumberCommercialAssent());
                    flagBuilder.setSmsNotice(temp.getPhoneNumberGpsAssent());
                    flagBuilder.setPushNotice(temp.getPhoneNumberHabitsAssent());
                    flagBuilder.setPhoneNotice(temp.getPhoneNumberThirdPartiesAssent());
                    flags = flagBuilder.build();
                }
            }
            AccountContact.Builder contactBuilder = new AccountContact.Builder();
            contactBuilder.setNotificationFlags(flags);
            contactBuilder.setEmail(model);
            return contactBuilder.build();
        });
    }

    @Override
    public boolean isFirstLaunch() {
        // Returns the in-memory value set by setPushEnabled.
        return mgmEnabled;
    }

    @Override
    public boolean isTutorialCompleted() {
        // Reads the JSON that saveUserIdentifier stored; an absent or empty value gives false.
        String aux = preferences.getString(PrefKeys.mgmSecondAttemptKey, "");
        ShareOption option;
        if (aux != null && !aux.isEmpty()) {
            option = new Gson().fromJson(aux, ShareOption.class);
        } else return false;
        // The stored option counts only for the number currently selected in the session: its text
        // must match that number, ignoring case. Example: a matching text with enabled true gives
        // true, while the text of another number gives false.
        if (option != null && option.getText() != null && option.getText().equalsIgnoreCase(getCustomerModel().getPhoneNumber())) {
            return option.getEnabled();
        } else return false;
    }


    public Observable<Boolean> addPhoneNumberWithOtp(Long customerId, String phoneNumber, AccountLabel otp) {

        // Confirms, with reason ADD_PHONE_NUMBER, the OTP that fetchCustomerId sends.
        CheckOtpRequestDTO requestDTO = new CheckOtpRequestDTO.Builder()
                .otp(otp.getLabel())
                .customerId(customerId)
                .phoneNumber(phoneNumber)
                .reason("ADD_PHONE_NUMBER").build();

        return apiService.checkOtp(requestDTO).map(checkOtpResponseDTO -> checkOtpResponseDTO.getOptConfirmed());
    }

    @Override
    public Observable<FiscalCodeStatusEnum> checkFiscalCodeStatus(AccountInfo accountInfo) {
        // accountInfo must carry customer details, since the fiscal code is read from them without
        // a check; the status string is mapped by FiscalCodeStatusEnum.getEnum.
        CheckFiscalCodeRequestDTO requestDTO = new CheckFiscalCodeRequestDTO.Builder()
                .customerId(accountInfo.getCustomerId())
                .fiscalCode(accountInfo.getCustomerDetails().getFiscalCode())
                .build();
        return apiService.checkFiscalCode(requestDTO).map(checkFiscalCodeResponseDTO -> FiscalCodeStatusEnum.getEnum(checkFiscalCodeResponseDTO.getFiscalCodeStatus()));
    }

    public Observable<Boolean> addPhoneAndOwner(final Long customerId, final String phoneNumber, final AccountInfo accountInfo, AccountLabel otp) {
        // addOwner runs only when checkOtp confirms the OTP; otherwise the stream ends with an
        // error. The OTP check uses the customerId argument, while addOwner uses accountInfo's id.
        return addPhoneNumberWithOtp(customerId, phoneNumber, otp).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean result) {
                // Boolean.TRUE.equals treats a null confirmation as not confirmed.
                if (!Boolean.TRUE.equals(result)) {
                    return Observable.error(new LeanRestException("OTP not confirmed"));
                }
                // verifyPin calls addOwner, and its OK check is what this stream emits.
                return verifyPin(accountInfo.getCustomerId(), phoneNumber);
            }
        });
    }

    @Override
    public Observable<String> getStoredValue(String key) {
        // The key argument is not used; an empty base request asks checkShipment for the shipment
        // platform URL.
        BaseRequestDTO requestDTO = new BaseRequestDTO();
        return apiService.checkShipment(requestDTO).map(new Function<CheckShipmentSubstituteSimResponseDTO, String>() {
            @Override
            public String apply(CheckShipmentSubstituteSimResponseDTO checkShipmentSubstituteSimResponseDTO) {
                return checkShipmentSubstituteSimResponseDTO.getShipmentPlatformUrl();
            }
        });
    }


    public String getStoredDeviceToken() {
        // Falls back to the NotAllowed marker when saveRegistrationToken has not stored an FCM
        // token. buildLoginRequest and fetchEnrichmentPhone send this value.
        return preferences.getString(PrefKeys.fcmTokenKey, "NotAllowed");
    }

    @Override
    public void clearSession() {
        // Does nothing unless clearCache has started polling.
        if (pollingActive) {
            Log.d("POLLING DETARIFFAZIONE", "nexiEnd");
            // Fire-and-forget stop request on the io scheduler; errors are only logged.
            pollingService.fetchSecondary(AppConstants.language).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).subscribe(r -> {
            }, error -> {
                Log.d("POLLING DETARIFFAZIONE", "ON ERROR END");
                error.printStackTrace();
            });
            // Cleared right after subscribing, so later timer ticks skip their request even though
            // the timer keeps running.
            pollingActive = false;
        }
    }



    public Observable<CustomerAddress> getSimDetail(final AccountInfo accountInfo, final PhoneAccount selectedPhoneNumber) {
        // Looks up the selected number in the customer's end-user data.
        CustomerRequestDTO dto = new CustomerRequestDTO.Builder<>()
                .customerId(accountInfo.getCustomerId())
                .build();
        return apiService.getEndUserData(dto).map(responseDTO -> {
            List<PhoneNumberInfoResponseDTO> list = responseDTO.getEndUserGetPhoneNumberInfoList();
            PhoneNumberInfoResponseDTO temp = null;
            // Stops at the first entry whose number equals the selected one.
            for (PhoneNumberInfoResponseDTO dto1 : list) {
                if (dto1.getPhoneNumber().equals(selectedPhoneNumber.getPhoneNumber())) {
                    temp = dto1;
                    break;
                }
            }
            if (temp != null) {
                // Field mapping onto CustomerAddress: address holds the phone number, street the
                // SIM PUK, expiry date the SIM expiration, birth date the SIM activation, city the
                // SIM capacity and street number the SIM status. Dates are unwrapped with
                // getDate() and stay null when absent.
                CustomerAddress.CustomerAddressBuilder builder = new CustomerAddress.CustomerAddressBuilder();
                builder.withAddress(selectedPhoneNumber.getPhoneNumber());
                builder.withStreet(temp.getSimPuk());
                builder.withExpiryDate(temp.getSimExpirationDate() != null ? temp.getSimExpirationDate().getDate() : null);
                builder.withBirthDate(temp.getSimActivationDate() != null ? temp.getSimActivationDate().getDate() : null);
                builder.withCity(temp.getSimCapacity());
                builder.withStreetNumber(temp.getSimStatus());
                boolean isPostpaid = false;
                // primary is true only when the number lists an MNP_POSTUMA operation and
                // canPortNumber() holds. contains() relies on OperationModel.equals against a
                // model built with only that operation.
                if (((selectedPhoneNumber.getOperations() != null) &&
                        (selectedPhoneNumber.getOperations().contains(new OperationModel.Builder().setOperation(OperationModel.Operation.MNP_POSTUMA).build())) && (selectedPhoneNumber.canPortNumber()))) {
                    isPostpaid = true;
                }
                builder.withPrimary(isPostpaid);
                return builder.build();
            } else {
                // A number missing from the list ends the stream with a LeanRestException that
                // names the number.
                throw new LeanRestException("Phone Number: " + selectedPhoneNumber.getPhoneNumber() + " not present in the list of getEndUserDataForSimDetail()");
            }
        });
    }

    @Override
    public Observable<String> getSecurityToken(Long customerId, String phoneNumber) {

        // Only the customer id goes through the builder.
        MgmGenerateInvitationRequestDTO dto = new MgmGenerateInvitationRequestDTO.Builder()
                .customerId(customerId).build();

        // The phone number is set after build(). A null response or code ends the stream with an
        // error.
        dto.setPhoneNumber(phoneNumber);

        // Sent through mgmService and delivered on the main thread.
        return mgmService.generateMgmInvitation(dto)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .map(responseDTO -> {
                    if (responseDTO != null && responseDTO.getCode() != null) {
                        return responseDTO.getCode();
                    } else {
                        throw new LeanRestException("No invitation code");
                    }
                });
    }

    @Override
    public AccountInfo getCurrentAccount() {
        // Reads the static AccountSession accessor rather than the injected accountStore instance.
        return AccountSession.getCurrentAccount();
    }

    @Override
    public void saveAccount(AccountInfo info) {
        // The only place in this class that writes the session account; every login path calls it
        // after mapping.
        accountStore.setCurrentAccount(info);
    }

    public Observable<String> fetchEnrichmentPhone() {
        // Sends the unique id, the stored device token, OS, app version and channel.
        // handleEnrichment stores the token and number and emits the number, or ends the stream
        // with an error when the response has no number.
        return userService.fetchEnrichment(FitnessConstants.UNIQUEID,
                getStoredDeviceToken(),
                "ANDROID",
                "1.15.15",
                "APP")
                .map(enrichmentResponseDTO -> handleEnrichment(enrichmentResponseDTO));

    }


    @Override
    public void clearCache() {
        // Start request, fired once and not awaited; errors are only logged.
        pollingService.fetchTertiary(AppConstants.baseUrl).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(r -> {
        }, error -> {
            Log.d("POLLING DETARIFFAZIONE", "ON ERROR START");
            error.printStackTrace();
        });
        // Set before the timer exists, so the first tick after the initial delay already finds
        // polling active.
        pollingActive = true;
        // Keeps the polling alive at a fixed rate until clearSession() stops it
        pollingTimer = new Timer();
        // First tick after timeoutMillis, then one every timeoutMillis. The task runs on the
        // Timer's own thread, and pollDetariffazione then subscribes on io.
        pollingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                pollDetariffazione();
            }
        }, AppConstants.timeoutMillis, AppConstants.timeoutMillis);
        Log.d("POLLING DETARIFFAZIONE", "nexiStart");
    }

    public Observable<AccountInfo> loginWithSystemPhone() {
        // Resolves the device number through enrichment, then looks up the account for that number
        // with checkAccount.
        return fetchEnrichmentPhone().flatMap(phone -> {
            // The number is marked ACTIVE; this object, not the lookup object, becomes the only
            // and selected number.
            PhoneAccount.PhoneAccountBuilder builder = new PhoneAccount.PhoneAccountBuilder();
            builder.withPhoneNumber(phone);
            builder.withPhoneNumberStatus(PhoneNumberStatusEnum.ACTIVE);
            final PhoneAccount currentNumber = builder.build();
            PhoneAccount.PhoneAccountBuilder lookupBuilder = new PhoneAccount.PhoneAccountBuilder();
            lookupBuilder.withPhoneNumber(phone);
            return fetchAccountByCustomer(lookupBuilder.build()).map(accountInfo -> {
                // Replaces whatever number list the lookup returned with a one-element list.
                List<PhoneAccount> list = new LinkedList<>();
                list.add(currentNumber);
                accountInfo.setPhoneNumbers(list);
                accountInfo.setSelectedPhoneNumber(currentNumber);
                // emailVerified is what buildLoginRequest sends as the enrichment flag and what
                // refreshAuthToken checks.
                accountInfo.setEmailVerified(true);
                // Saved to the session, but this path stores no permanent token.
                saveAccount(accountInfo);
                return accountInfo;
            });
        });
    }

    @Override
    public Observable<Boolean> verifyPin(Long customerId, String phoneNumber) {
        // Calls addOwner for the customer and number; emits true only for status OK.
        AddOwnerRequestDTO addOwnerRequestDTO = new AddOwnerRequestDTO.Builder()
                .customerId(customerId)
                .phoneNumber(phoneNumber)
                .build();
        return apiService.addOwner(addOwnerRequestDTO).map(baseResponseDTO -> baseResponseDTO.getOperationStatus().getStatus().equals("OK"));
    }

    public String getPermanentToken() {
        // Written by savePermanentToken after each credential login, and cleared on logout or
        // after a failed refresh.
        return preferences.getString("PERMANENT_TOKEN_TAG", null);
    }

    @Override
    public Boolean isSessionValid() {
        // The username set by saveAuthToken acts as the marker; null or empty means no valid
        // session.
        return accountStore.getCurrentUsername() != null && !accountStore.getCurrentUsername().isEmpty();
    }


    public Observable<List<PortingRequest>> getPhoneNumberOperations() {
        // Fetches the operations of every number and keeps only those that belong to a number of
        // the current account. getCurrentAccount() and its number list must be non-null when the
        // response arrives.
        return apiService.getPhoneNumberOperationList(new BaseRequestDTO())
                .map(new Function<GetPhoneNumberOperationListResponseDTO, List<PortingRequest>>() {
                    @Override
                    public List<PortingRequest> apply(GetPhoneNumberOperationListResponseDTO getPhoneNumberOperationListResponseDTO) {
                        List<PortingRequest> list = new ArrayList<>();
                        List<PhoneAccount> phoneNumbers = getCurrentAccount().getPhoneNumbers();
                        for (PhoneNumberOperationDTO dto : getPhoneNumberOperationListResponseDTO.getPhoneNumberList()) {
                            // Attaches the current account's PhoneAccount whose number equals the
                            // request's msisdn.
                            PortingRequest request = operationMapper.dto2Model(dto);
                            for (PhoneAccount a : phoneNumbers) {
                                if (request.getMsisdn().equals(a.getPhoneNumber())) {
                                    request.setAccount(a);
                                    break;
                                }
                            }
                            // Requests with no attached account are dropped. Example: operations
                            // for A and Z with account numbers A and B keep only A.
                            if (request.getAccount() != null) {
                                list.add(request);
                            }
                        }

                        return list;
                    }
                });
    }

    @Override
    public Observable<AwardResponse> fetchDashboardData(EncryptedStepsRequest request) {
        // Pass-through call; the identity map adds nothing beyond delivery on the main thread.
        return apiService.setSportGigaPeriod(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<AwardResponse, AwardResponse>() {
                    @Override
                    public AwardResponse apply(AwardResponse awardResponse) {
                        return awardResponse;
                    }
                });
    }

    @Override
    public Observable<AccountInfo> updateAccount(AccountInfo accountInfo) {
        // getLoginStatus() boxes a primitive and is never null, so the first test reduces to a
        // stored permanent token, and the second to a password supplied by the caller. Either one
        // selects a direct login; otherwise the enrichment path below runs.
        if (((getPermanentToken() != null) && (getLoginStatus() != null)) || ((accountInfo != null) && (accountInfo.getPassword() != null))) {
            final PhoneAccount currentNumber = accountInfo != null ? accountInfo.getSelectedPhoneNumber() : null;
            // With no accountInfo (refreshAuthToken passes null), the request is built from the
            // permanent token alone, carried as the secret answer.
            final AccountInfo info = accountInfo != null ? accountInfo : new AccountInfo.AccountInfoBuilder().withSecretAnswer(getPermanentToken()).build();
            UserLoginRequestDTO requestDTO = buildLoginRequest(info);
            // Email and number exclude each other: an email drops the number, otherwise a number
            // drops the email. Example: with both set, only the email is sent.
            if (requestDTO.getEmail() != null) {
                requestDTO.setPhoneNumber(null);
            } else if (requestDTO.getPhoneNumber() != null) {
                requestDTO.setEmail(null);
            }
            // Start time for the CAPTURE_login duration log.
            final Long startTime = System.currentTimeMillis();
            applyDefaultDeviceToken(requestDTO);

            return apiService.login(requestDTO)
                    .map(userLoginResponseDTO -> {
                        Log.d("CAPTURE_login", Long.toString(System.currentTimeMillis() - startTime));
                        // The caller's selected number guides the choice in mapLoginResponse. It
                        // is null on the token-only path, and the stored selected number is used
                        // instead.
                        AccountInfo loggedInAccount = mapLoginResponse(userLoginResponseDTO, currentNumber);
                        saveAccount(loggedInAccount);
                        // Stores the returned secret answer, replacing the permanent token used
                        // for this login.
                        savePermanentToken(loggedInAccount.getSecretAnswer());
                        return loggedInAccount;
                    });
        } else {
            // Falls back to the stored enrichment token when the system phone login fails
            return loginWithSystemPhone().onErrorReturn(throwable -> {
                // Without a stored enrichment token the original error is thrown again and the
                // stream fails.
                if (getEnrichmentToken() == null) throw (Exception) throwable;
                // blockingFirst waits on the current thread for the cached-token login and returns
                // its account as the fallback value; if that login fails, the stream ends with an
                // error.
                Observable<AccountInfo> o = loginWithCachedToken();
                return o.blockingFirst();
            });
        }
    }

    @Override
    public Observable<Boolean> refreshAuthToken() {
        AccountInfo info = getCurrentAccount();
        // && binds tighter than ||. A refresh runs when a permanent token exists and remember-me
        // is set, or when the session holds an account whose email is verified. info is read only
        // after isNotificationEnabled() has reported an account.
        if (getPermanentToken() != null && getLoginStatus() || isNotificationEnabled() && info.getEmailVerified()) {
            // A null argument makes updateAccount rebuild the request from stored tokens. On
            // failure the permanent token is cleared before the error is passed on, so the next
            // call takes the FALSE path unless the second condition holds.
            return updateAccount(null).map(accountInfo -> Boolean.TRUE).onErrorReturn(throwable -> {
                savePermanentToken(null);
                throw (Exception) throwable;
            });
        }
        // No stored credentials: emits FALSE without a network call.
        return Observable.just(Boolean.FALSE);
    }

    @SuppressLint("CheckResult")
    @Override
    public Boolean hasAcceptedTerms() {
        // Unlike fetchConnectionState, the logout request is fire-and-forget and local state is
        // cleared at once, whatever the server answers.
        apiService.logout().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(logoutSuccessHandler(), logoutErrorHandler());
        accountStore.clearSession();
        savePermanentToken(null);
        saveEnrichmentToken(null);
        logoutCache.clear();
        // Always returns true.
        return true;
    }

    @Override
    public boolean isSignedIn() {
        // True whenever the store reports any subscription status.
        return hoPlusStore.getSubscriptionStatus() != null;
    }

    @Override
    public Observable<HasWonResponse> fetchStickerDetails(SetQuestionsRequest request) {
        // Pass-through; the identity map only follows the main-thread delivery.
        return apiService.setStickerSurveyAnswer(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<HasWonResponse, HasWonResponse>() {
            @Override
            public HasWonResponse apply(HasWonResponse hasWonResponse) {
                return hasWonResponse;
            }
        });
    }


    @Override
    @SuppressLint("ApplySharedPref")
    public BasePushDTO getPendingPush() {
        // Returns the payload stored by savePushMessage, or null when nothing is stored.
        String dtoString = preferences.getString(PrefKeys.pushAfterLoginKey, "");
        if (dtoString != null && !dtoString.isEmpty()) {
            return new Gson().fromJson(dtoString, BasePushDTO.class);
        }
        return null;
    }

    @Override
    public Observable<MgmCampaignResponseDTO> fetchCustomerOffers(MgmCampaignRequestDTO customerRequestDTO) {
        // Pass-through to getIgmCounter, delivered on the main thread.
        return apiService.getIgmCounter(customerRequestDTO).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<MgmCampaignResponseDTO, MgmCampaignResponseDTO>() {
            @Override
            public MgmCampaignResponseDTO apply(MgmCampaignResponseDTO mgmCampaignResponseDTO) {
                return mgmCampaignResponseDTO;
            }
        });
    }

    @Override
    public Observable<Boolean> checkPhoneNumberStatus(AccountInfo info, PhoneAccount account) {
        // Sends the OTP that verifyCredentials later checks, with the same reason rule; a null
        // account sends a null number.
        SendOtpRequestDTO requestDTO = new SendOtpRequestDTO.Builder()
                .customerId(info.getCustomerId())
                .phoneNumber(account != null ? account.getPhoneNumber() : null)
                .reason(info.isNewAccount() ? "UNLOCK_ACCOUNT" : info.isLoggable() ? "RESET_PASSWORD" : "REGISTRATION")
                .build();
        return apiService.sendOtp(requestDTO).map(sendOtpResponseDTO -> sendOtpResponseDTO.getOperationStatus().getStatus().equals("OK"));
    }

    @Override
    public Observable<GetCustomerSatisfactionResponseDTO> fetchSatisfaction(GetCustomerSatisfactionRequestDTO requestDTO) {
        // No schedulers are set, so the subscriber chooses the threads.
        return apiService.getCustomerSatisfaction(requestDTO);
    }

    @Override
    public Observable<String> getDeviceToken() {
        // Needs a session account with a customer id; otherwise this returns null instead of an
        // Observable, so callers must check before subscribing.
        if ((getCurrentAccount() != null) && (getCurrentAccount().getCustomerId() != null)) {
            // customerStatus is LOGGED; the stream emits the shipment platform URL from
            // getSimShipmentInfo.
            SimShipmentInfoRequestDTO requestDTO = new SimShipmentInfoRequestDTO.Builder().customerId(getCurrentAccount().getCustomerId()).customerStatus("LOGGED").build();
            return getShipmentPlatformUrl(requestDTO);
        } else return null;
    }

    @Override
    public Observable<BaseResponseDTO> sendActivationFeedback(ActivationFeedbackRequestDTO requestDTO) {
        // No schedulers are set here either.
        return apiService.setCustomerSatisfaction(requestDTO);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        // Only sets the in-memory field that isSubscribed returns.
        pendingRefresh = enabled;
    }

    @Override
    public Observable<GetStickerQuestionResponseDTO> fetchStickerQuestion(StickerIdRequest stickerIdRequest) {
        return apiService.getStickerQuestion(stickerIdRequest).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<GetStickerQuestionResponseDTO, GetStickerQuestionResponseDTO>() {
            @Override
            public GetStickerQuestionResponseDTO apply(GetStickerQuestionResponseDTO getStickerQuestionResponseDTO) {
                return getStickerQuestionResponseDTO;
            }
        });
    }

    @Override
    public Observable<String> translateKey(String key) {
        // Sends the key as an ICCID OTP and emits the ICCID that the server returns.
        CheckOtpICCIDRequestDTO requestDTO = new CheckOtpICCIDRequestDTO.Builder()
                .otp(key)
                .build();
        return apiService.checkIccidOtp(requestDTO).map(checkOtpIccidResponseDTO -> checkOtpIccidResponseDTO.getIccid());
    }

    @Override
    public Observable<Boolean> getDashboardConfig() {
        // Start time for the CAPTURE_DashboardConfig duration log.
        final Long startTime = System.currentTimeMillis();
        return mgmClient.getDashboardConfig().map(responseDTO -> {
            Log.d("CAPTURE_DashboardConfig", Long.toString(System.currentTimeMillis() - startTime));
            // Each assignment below writes process-wide static state that is read elsewhere. Each
            // nested config must be present, or a chained getter throws and the stream ends with
            // an error after the earlier assignments have already been made.
            TreedomConfigHolder.treedomConfig = responseDTO.getTreedomConfig().getUrl();
            BundleUnlimitedLabels.INSTANCE.setSecondLabel(responseDTO.getBundleUnlimitedConfigDto().getCardSubtitle());
            BundleUnlimitedLabels.INSTANCE.setThirdLabel(responseDTO.getBundleUnlimitedConfigDto().getUrlTitle());
            BundleUnlimitedLabels.INSTANCE.setFourthLabel(responseDTO.getBundleUnlimitedConfigDto().getUrl());
            BundleUnlimitedLabels.INSTANCE.setFirstLabel(responseDTO.getBundleUnlimitedConfigDto().getCardTitle());
            ReplaceSimState.replaceSimActive = responseDTO.getReplaceSimAvailable();
            ReplaceSimState.replaceSimStatus = responseDTO.getReplaceSimAvailabilityStatus();
            StickerState.INSTANCE.setMinStickers(responseDTO.getStickersVersion());
            DashboardHolder.items = responseDTO.getCurrentDashboardByAppVersion().getToShow();
            // The fitness web URL is the ho.operator.url system property, or a built-in default
            // when it is unset, with the suggested route link appended.
            FitnessConstants.WEB_URL = System.getProperty("ho.operator.url", "https://www.operator.example/") + responseDTO.getFitnessConfig().getSuggestedRouteLink();
            FitnessConstants.customMessage = responseDTO.getFitnessConfig().getDashboardDescription();
            VoucherHolder.vouchers = responseDTO.getHoPlusConfig().getFaqs();
            // The OK check comes last, so the holders are updated even when the status is not OK.
            return responseDTO.getOperationStatus().getStatus().equals("OK");
        });
    }


    @Override
    public Observable<MgmConfig> getMgmConfiguration() {
        // Maps charity to the primary field and the invitation link to the secondary field of
        // MgmConfig, delivered on the main thread.
        return mgmClient.getMgmConfiguration().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).map(responseDTO -> {
                    if (responseDTO != null) {
                        MgmConfig.MgmConfigBuilder builder = new MgmConfig.MgmConfigBuilder();
                        builder.withPrimary(responseDTO.getCharity());
                        builder.withSecondary(responseDTO.getInvitationLink());
                        return builder.build();
                    } else {
                        return null;
                    }
                });
    }

    @Override
    public Observable<MgmEmptyResponseDTO> fetchPromoDetails(MgmBonusRequestDTO mgmBonusRequestDTO) {
        // Pass-through to sendVoucher, delivered on the main thread.
        return apiService.sendVoucher(mgmBonusRequestDTO).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<MgmEmptyResponseDTO, MgmEmptyResponseDTO>() {
            @Override
            public MgmEmptyResponseDTO apply(MgmEmptyResponseDTO mgmEmptyResponseDTO) {
                return mgmEmptyResponseDTO;
            }
        });
    }

    @Override
    public void setOfferEnabled(boolean enabled) {
        // Writes the flag that isOnline reads; commit() blocks until the value is written.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ARE_CONDITIONS_ACCEPTED", enabled);
        editor.commit();
    }

    @Override
    public Observable<MgmSimpleResponseDTO> fetchOfferDetails(MgmCodeRequestDTO mgmCodeRequestDTO) {
        // Pass-through to setIgmCode, delivered on the main thread.
        return apiService.setIgmCode(mgmCodeRequestDTO).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<MgmSimpleResponseDTO, MgmSimpleResponseDTO>() {
            @Override
            public MgmSimpleResponseDTO apply(MgmSimpleResponseDTO mgmSimpleResponseDTO) {
                return mgmSimpleResponseDTO;
            }
        });
    }


    @Override
    public Boolean isNotificationEnabled() {
        // True when the injected session store holds an account; refreshAuthToken uses it in its
        // refresh rule.
        return accountStore.hasCurrentAccount();

    }


    @Override
    public HoPlusAndHoScapStatusEnum getHoPlusStatus() {
        // Same source as isSignedIn, returned unchanged.
        return hoPlusStore.getSubscriptionStatus();
    }

    @Override
    public void saveCustomerType(PhoneAccount customer) {
        // The session account's selected number is updated only when an account exists, but the
        // number is always persisted as SELECTED_PHONE_NUMBER_TAG. mapLoginResponse calls this
        // before saveAccount, so at that point it updates the account that AccountSession held
        // before the login.
        if (accountStore.hasCurrentAccount()) {
            AccountSession.getCurrentAccount().setSelectedPhoneNumber(customer);
        }
        saveSelectedPhoneTag(customer.getPhoneNumber());

    }

    @Override
    public Observable<BaseResponseDTO> submitRequest(BaseRequestDTO body) {
        // Pass-through to setSportGigaToken, delivered on the main thread.
        return apiService.setSportGigaToken(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseResponseDTO, BaseResponseDTO>() {
            @Override
            public BaseResponseDTO apply(BaseResponseDTO baseResponseDTO) {
                return baseResponseDTO;
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendPush(BasePushDTO pushDTO) {
        // Marks the event as read; only pushes from the system channel carry the ANDROID channel
        // value.
        PushEventRequestDTO requestDTO = new PushEventRequestDTO(pushDTO.getEventId());
        if (pushDTO.isFromSystemPush()) {
            requestDTO.setChannel("ANDROID");
        }
        // Fire-and-forget; errors are only printed.
        apiService.readNotification(requestDTO)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public Observable<UrlResponse> fetchRoamingInfo(BaseRequestDTO body) {
        // Pass-through to retrieveSportGigaHistoryUrl, delivered on the main thread.
        return apiService.retrieveSportGigaHistoryUrl(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<UrlResponse, UrlResponse>() {
            @Override
            public UrlResponse apply(UrlResponse urlResponse) {
                return urlResponse;
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void saveRegistrationToken(String token) {
        AccountInfo info = getCurrentAccount();
        // The token is stored before the checks, so getStoredDeviceToken returns it even when it
        // is not sent.
        preferences.edit().putString(PrefKeys.fcmTokenKey, token).commit();
        // Sent to the server only when the session account has a selected number with a non-empty
        // string. Example: with no session yet, the token is kept locally and nothing is sent, and
        // the next login carries it through buildLoginRequest.
        if (info != null && info.getSelectedPhoneNumber() != null && !info.getSelectedPhoneNumber().getPhoneNumber().isEmpty()) {
            DeviceTokenRequestDTO requestDTO = new DeviceTokenRequestDTO.Builder()
                    .deviceToken(token)
                    .appVersion("1.15.15")
                    .phoneNumber(info.getSelectedPhoneNumber().getPhoneNumber())
                    .channel("APP")
                    .platform("ANDROID")
                    .build();

            // Fire-and-forget update; success and failure are only logged.
            apiService.updateDeviceToken(requestDTO)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponseDTO>() {
                @Override
                public void accept(BaseResponseDTO baseResponseDTO) {
                    Log.d("AccountInteractor", "setDeviceToken OK");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    @Override
    public Observable<HasWonResponse> fetchStickerResult(SetQuestionsRequest request) {
        // Pass-through to setStickerAnswer, delivered on the main thread.
        return apiService.setStickerAnswer(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<HasWonResponse, HasWonResponse>() {
            @Override
            public HasWonResponse apply(HasWonResponse hasWonResponse) {
                return hasWonResponse;
            }
        });
    }

    @Override
    public Observable<AccountInfo> refreshCustomer(AccountInfo info) {
        // Runs loginByEmail, which saves the session and the permanent token, then refreshes the
        // selected number in the repository and emits the logged-in account.
        return loginByEmail(info).flatMap(new Function<AccountInfo, ObservableSource<AccountInfo>>() {
            @Override
            public ObservableSource<AccountInfo> apply(final AccountInfo info) {
                return phoneNumberRepository.updateAccount(info.getSelectedPhoneNumber(), true).map(new Function<PhoneAccount, AccountInfo>() {
                    @Override
                    public AccountInfo apply(PhoneAccount phoneAccount) {
                        return info;
                    }
                });
            }
        });
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void clearPreferences() {
        // Removes only the payload under pushAfterLoginKey; the one under SP_BASE_PUSH_DTO_KEY is
        // kept.
        preferences.edit().remove(PrefKeys.pushAfterLoginKey).commit();
    }

    @Override
    public void saveUserIdentifier(String identifier) {
        // Stores the raw string that isTutorialCompleted parses as ShareOption JSON.
        preferences.edit().putString(PrefKeys.mgmSecondAttemptKey, identifier).commit();
    }

    @Override
    public Observable<AccountInfo> fetchAccountByCustomer(PhoneAccount account) {
        // Only the phone number goes into the check-account request; the mapped account is not
        // saved.
        return checkAccountRequest(new CheckAccountRequestDTO.Builder().phoneNumber(account.getPhoneNumber()).build());
    }

    @Override
    public Observable<GetStickersResponseDTO> fetchStickers(PhoneNumberRequest request) {
        // Pass-through to getSimSticker, delivered on the main thread.
        return apiService.getSimSticker(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<GetStickersResponseDTO, GetStickersResponseDTO>() {
            @Override
            public GetStickersResponseDTO apply(GetStickersResponseDTO getStickersResponseDTO) {
                return getStickersResponseDTO;
            }
        });
    }

    @Override
    public Observable<RenewalStatusResponse> fetchPricesList(it.renriza.vodafonelean.data.source.dto.PhoneNumberRequest request) {
        // Pass-through to retrieveSportGigaCounters, delivered on the main thread.
        return apiService.retrieveSportGigaCounters(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<RenewalStatusResponse, RenewalStatusResponse>() {
            @Override
            public RenewalStatusResponse apply(RenewalStatusResponse renewalStatusResponse) {
                return renewalStatusResponse;
            }
        });
    }

    @Override
    public BasePushDTO getLastPushMessage() {
        // Reads the payload stored by updatePushMessage, under a separate key from getPendingPush.
        String dtoString = preferences.getString("SP_BASE_PUSH_DTO_KEY", "");
        if (dtoString != null && !dtoString.isEmpty()) {
            return new Gson().fromJson(dtoString, BasePushDTO.class);
        }
        return null;
    }

    public Observable<AccountInfo> loginByAccountInfo(final AccountInfo info) {
        // The account id, number and customer id are cleared, so the login rests on the remaining
        // fields built from info; the login flag is left as built, unlike in loginByEmail.
        UserLoginRequestDTO requestDTO = buildLoginRequest(info);
        requestDTO.setAccountId(null);
        requestDTO.setPhoneNumber(null);
        requestDTO.setCustomerId(null);
        final Long startTime = System.currentTimeMillis();
        // Guards against a stored device token that is empty.
        applyDefaultDeviceToken(requestDTO);
        return apiService.login(requestDTO).map(userLoginResponseDTO -> {
            Log.d("CAPTURE_login", Long.toString(System.currentTimeMillis() - startTime));
            // Saves the session and the permanent token in the same way as updateAccount.
            AccountInfo accountInfo = mapLoginResponse(userLoginResponseDTO, info.getSelectedPhoneNumber());
            saveAccount(accountInfo);
            savePermanentToken(accountInfo.getSecretAnswer());
            return accountInfo;
        });

    }

    @Override
    public Observable<Boolean> checkEmailRegistered(String phoneNumber) {
        // Sends an ICCID OTP to the number; emits true when the status is OK.
        SendOtpICCIDRequestDTO dto = new SendOtpICCIDRequestDTO.Builder().phoneNumber(phoneNumber).build();
        return apiService.sendIccidOtp(dto).map(r -> r.getOperationStatus().getStatus().equals("OK"));
    }

    private void applyDefaultDeviceToken(UserLoginRequestDTO requestDTO) {
        // Fills in the NotAllowed marker only when the token is null or empty. buildLoginRequest
        // already uses getStoredDeviceToken, which returns that marker when nothing is stored, so
        // in practice this replaces a stored empty token.
        if (requestDTO == null) return;
        if (requestDTO.getDeviceToken() == null || requestDTO.getDeviceToken().isEmpty()) {
            requestDTO.setDeviceToken("NotAllowed");
        }
    }

    private String getEnrichmentToken() {
        // Stored by handleEnrichment and loginWithCachedToken and cleared on logout; when it is
        // absent, updateAccount has no fallback.
        return preferences.getString("ENRICH_PERMANENT_TOKEN_TAG", null);
    }

    private String getEnrichmentPhone() {
        // The number saved by handleEnrichment; loginWithCachedToken selects it.
        return preferences.getString("ENRICH_PHONE_NUMBER_TAG", null);
    }


    private String getSelectedPhone() {
        // Written by saveCustomerType; mapLoginResponse uses it when no current number is passed.
        return preferences.getString("SELECTED_PHONE_NUMBER_TAG", null);
    }

    @Override
    public boolean isAutorechargeEnabled() {
        // Kept only in memory, as the other screen-to-screen flags here.
        return autorechargeEnabled;
    }

    @Override
    public void setAutorechargeEnabled(boolean enabled) {
        // In-memory only.
        autorechargeEnabled = enabled;
    }

    @Override
    public boolean isSubscribed() {
        // Returns the field set by setNotificationsEnabled.
        return pendingRefresh;
    }

    @Override
    public void setPremiumFlag(Boolean remember) {
        // Writes the flag that getLoginStatus reads; refreshAuthToken combines it with the
        // permanent token.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_REMEMBER_ME", remember);
        editor.commit();
    }

    @Override
    public Observable<AccountInfo> createAccount(Long customerId, String phone, AccountInfo accountInfo, AccountLabel otp) {
        // Confirms the OTP and adds the owner, then reloads the current session account through
        // fetchAccountDetails. The boolean from addOwner is not checked, so a status other than OK
        // still reaches the reload; only an unconfirmed OTP or an error stops it.
        return addPhoneAndOwner(customerId, phone, accountInfo, otp).flatMap(new Function<Boolean, ObservableSource<AccountInfo>>() {
            @Override
            public ObservableSource<AccountInfo> apply(Boolean result) {
                return fetchAccountDetails(getCurrentAccount());
            }
        });
    }

    @Override
    public Observable<AccountInfo> updatePhoneNumber(final AccountInfo accountInfo, String oldPassword) {
        // Changes the password first; the boolean it emits is not checked before the new login.
        return changePassword(accountInfo, oldPassword).flatMap(new Function<Boolean, ObservableSource<AccountInfo>>() {
            @Override
            public ObservableSource<AccountInfo> apply(Boolean result) {
                // A present secret answer sets rememberMe to true. The answer is then cleared, so
                // the updateAccount login is built from the password on accountInfo.
                if (accountInfo.getSecretAnswer() != null) {
                    accountInfo.setRememberMe(true);
                }
                accountInfo.setSecretAnswer(null);
                return updateAccount(accountInfo);
            }
        });
    }

    @Override
    public Observable<AccountInfo> deleteAccount(final AccountInfo accountInfo) {
        // Logs in through loginByPhone, then refreshes the selected number and emits the logged-in
        // account.
        return loginByPhone(accountInfo).flatMap(new Function<AccountInfo, ObservableSource<AccountInfo>>() {
            @Override
            public ObservableSource<AccountInfo> apply(final AccountInfo accountInfo) {
                return phoneNumberRepository.updateAccount(accountInfo.getSelectedPhoneNumber(), true).map(new Function<PhoneAccount, AccountInfo>() {
                    @Override
                    public AccountInfo apply(PhoneAccount phoneAccount) {
                        return accountInfo;
                    }
                });
            }
        });
    }

    public void pollDetariffazione() {
        // Runs on the Timer thread. The keep-alive request is sent only while polling is active,
        // and its errors are only logged.
        if (pollingActive) {
            Log.d("POLLING DETARIFFAZIONE", "nexiKeep");
            pollingService.fetchPrimary(AppConstants.cacheKey).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).subscribe(r -> {
            }, error -> {
                Log.d("POLLING DETARIFFAZIONE", "ON ERROR KEEP");
                error.printStackTrace();
            });
        }
    }

    @Override
    public PhoneAccount getCustomerModel() {
        // Null when there is no session account; otherwise the selected number, which may itself
        // be null.
        if (AccountSession.getCurrentAccount() == null)
            return null;
        return AccountSession.getCurrentAccount().getSelectedPhoneNumber();
    }

    @Override
    public void updatePushMessage(BasePushDTO pushDTO) {
        // Same filter as savePushMessage, but stored under SP_BASE_PUSH_DTO_KEY for
        // getLastPushMessage.
        if (pushDTO != null && !pushDTO.isConvergenzaAlert()) {
            final String pushString = new Gson().toJson(pushDTO);
            preferences.edit().putString("SP_BASE_PUSH_DTO_KEY", pushString).commit();
        }
    }

    @Override
    public Observable<MgmCounter> getOfferByCode(String phoneNumber) {
        // The channel is set after build().
        PhoneNumberRequestDTO requestDTO = new PhoneNumberRequestDTO.Builder<>().phoneNumber(phoneNumber).build();
        requestDTO.setChannel("APP");
        return apiService.getMgmCounter(requestDTO)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .map(responseDTO -> {
                    if (responseDTO != null) {
                        MgmCounter.MgmCounterBuilder builder = new MgmCounter.MgmCounterBuilder();
                        // canInvite goes through MgmCanInviteEnum.getEnum; enabled carries
                        // bonusMaxReached and the counter value carries bonusMaxValue.
                        builder.withCanInvite(MgmCanInviteEnum.getEnum(responseDTO.getCanInvite()));
                        builder.withEnabled(responseDTO.getBonusMaxReached());
                        builder.withCounterValue(responseDTO.getBonusMaxValue());
                        builder.withFriends(responseDTO.getFriendList());
                        return builder.build();
                    } else {
                        return null;
                    }
                });
    }

    @Override
    public Observable<AccountInfo> updateEmail(EmailModel model) {
        // Looks the account up by email through checkAccount; nothing is saved.
        return checkAccountRequest(new CheckAccountRequestDTO.Builder().email(model.getEmail()).build());
    }

    @Override
    public Observable<String> requestAuthToken(String iccid, String phoneNumber) {
        // Checks the new ICCID against the number and emits the substitution platform URL from the
        // response.
        CheckSubstituteSimRequestDTO dto = new CheckSubstituteSimRequestDTO.Builder()
                .newIccid(iccid)
                .phoneNumber(phoneNumber)
                .build();
        return apiService.checkSubstituteSim(dto).map(responseDTO -> responseDTO.getSubstitutionPlatformUrl());
    }

    @Override
    public Observable<Boolean> checkAccountStatus(AccountInfo accountInfo) {
        // No old password is sent; a new account gives UNLOCK_ACCOUNT and any other gives
        // RESET_PASSWORD.
        ChangePasswordRequestDTO changePasswordRequestDTO = new ChangePasswordRequestDTO.Builder()
                .newPassword(accountInfo.getPassword())
                .customerId(accountInfo.getCustomerId())
                .reason(accountInfo.isNewAccount() ? "UNLOCK_ACCOUNT" : "RESET_PASSWORD")
                .build();
        return apiService.changePassword(changePasswordRequestDTO).map(changePasswordResponseDTO -> changePasswordResponseDTO.getOperationStatus().getStatus().equals("OK"));
    }

    @Override
    public Observable<Boolean> isOtpValid(Long customerId, String phoneNumber) {
        // Builds the same AddOwnerRequestDTO as verifyPin but sends it to removeOwner; emits true
        // only for status OK.
        AddOwnerRequestDTO addOwnerRequestDTO = new AddOwnerRequestDTO.Builder()
                .customerId(customerId)
                .phoneNumber(phoneNumber)
                .build();
        return apiService.removeOwner(addOwnerRequestDTO).map(responseDTO -> responseDTO.getOperationStatus().getStatus().equals("OK"));
    }

    @Override
    public void saveAuthToken(String authToken) {
        // The value goes into the session's username slot, which isSessionValid and
        // getCustomerCode read.
        accountStore.setCurrentUsername(authToken);
    }

    @Override
    public String getCustomerCode() {
        return accountStore.getCurrentUsername();
    }

    /**
     * Looks up the account by number, then sends an ADD_PHONE_NUMBER OTP. Emits the customer id
     * when the status is "OK", or ends with an error otherwise.
     */
    @Override
    public Observable<Long> fetchCustomerId(final String phoneNumber) {
        PhoneAccount.PhoneAccountBuilder builder = new PhoneAccount.PhoneAccountBuilder();
        builder.withPhoneNumber(phoneNumber);
        return fetchAccountByCustomer(builder.build()).flatMap(new Function<AccountInfo, ObservableSource<Long>>() {
            @Override
            public ObservableSource<Long> apply(final AccountInfo accountInfo) {
                SendOtpRequestDTO requestDTO = new SendOtpRequestDTO.Builder()
                        .customerId(accountInfo.getCustomerId())
                        .phoneNumber(phoneNumber)
                        .reason("ADD_PHONE_NUMBER")
                        .build();
                // The emitted id comes from the account lookup, not from the OTP response.
                return apiService.sendOtp(requestDTO).map(responseDTO -> {
                    if (responseDTO.getOperationStatus().getStatus().equals("OK")) {
                        return accountInfo.getCustomerId();
                    }
                    throw new LeanRestException("OTP not sent");
                });
            }
        });
    }

    public void savePermanentToken(String value) {
        // A null value is passed to putString, which SharedPreferences treats as removing the key,
        // so getPermanentToken then returns null.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("PERMANENT_TOKEN_TAG", value);
        editor.commit();
    }

    private void saveEnrichmentToken(String value) {
        // Same null-removes rule as savePermanentToken; this is how logout clears the enrichment
        // token.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ENRICH_PERMANENT_TOKEN_TAG", value);
        editor.commit();
    }

    @Override
    public Observable<CustomerAddress> getContractInfo(final AccountInfo accountInfo, final PhoneAccount mAccountSelected) {
        // Runs three steps in order: fetch the number's offer category and set its charge on
        // mAccountSelected, add the MNP line info from the repository, then build the SIM detail.
        // mAccountSelected is the caller's object and is changed in place.
        return hoPlusStore.fetchOfferCategory(mAccountSelected.getPhoneNumber()).flatMap(new Function<OfferGroup, ObservableSource<PhoneAccount>>() {
            @Override
            public ObservableSource<PhoneAccount> apply(final OfferGroup offerRootGroup) {
                mAccountSelected.setOffer(offerRootGroup.getCharge());
                return phoneNumberRepository.getAccountInfo(mAccountSelected).map(new Function<MnpRequestInfo, PhoneAccount>() {
                    @Override
                    public PhoneAccount apply(MnpRequestInfo mnpRequestInfo) {
                        mAccountSelected.setPhoneLine(mnpRequestInfo);
                        return mAccountSelected;
                    }
                });
            }
        }).flatMap(new Function<PhoneAccount, ObservableSource<CustomerAddress>>() {
            @Override
            public ObservableSource<CustomerAddress> apply(PhoneAccount phoneAccount) {
                return getSimDetail(accountInfo, phoneAccount);
            }
        });
    }

    @Override
    public boolean isAuthenticated() {
        // Same per-version key that setRememberMeEnabled writes; false until it is written.
        String seenKey = PrefKeys.tutorialShowedKey + "_" + TextFormatUtils.getShortVersion("1.15.15");
        return preferences.getBoolean(seenKey, false);
    }

    private void savePhoneNumber(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Read back by getEnrichmentPhone for the cached-token login.
        editor.putString("ENRICH_PHONE_NUMBER_TAG", value);
        editor.commit();
    }

    private UserLoginRequestDTO buildLoginRequest(AccountInfo accountInfo) {
        // Each login request starts here. The mapped DTO gets the app version, OS release,
        // manufacturer and model, the stored device token, and an enrichment flag taken from the
        // account's emailVerified. Callers then clear the fields their endpoint must not receive.
        UserLoginRequestDTO userLoginRequestDTO = loginRequestMapper.model2Dto(accountInfo);
        userLoginRequestDTO.setAppVersion("1.15.15");
        userLoginRequestDTO.setOsVersion(Build.VERSION.RELEASE);
        userLoginRequestDTO.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL);
        userLoginRequestDTO.setDeviceToken(getStoredDeviceToken());
        userLoginRequestDTO.setEnrichment(accountInfo.getEmailVerified());
        return userLoginRequestDTO;
    }

    @Override
    public Observable<AccountInfo> loadAccountDetails(AccountInfo accountInfo) {
        // Logs in through loginByAccountInfo and refreshes the selected number when there is one;
        // the account is emitted either way.
        return loginByAccountInfo(accountInfo).flatMap(new Function<AccountInfo, ObservableSource<AccountInfo>>() {
            @Override
            public ObservableSource<AccountInfo> apply(final AccountInfo info) {
                if (info.getSelectedPhoneNumber() != null) {
                    return phoneNumberRepository.updateAccount(info.getSelectedPhoneNumber(), true).map(new Function<PhoneAccount, AccountInfo>() {
                        @Override
                        public AccountInfo apply(PhoneAccount phoneAccount) {
                            return info;
                        }
                    });
                } else {
                    return Observable.just(info);
                }
            }
        });
    }

    @Override
    public Observable<AccountInfo> registerAccount(Long customerId, final String phoneNumber, final AccountInfo accountInfo) {
        // Removes the owner through isOtpValid, then reloads the given account with
        // fetchAccountDetails; the removal boolean is not checked.
        return isOtpValid(customerId, phoneNumber).flatMap(new Function<Boolean, ObservableSource<AccountInfo>>() {
            @Override
            public ObservableSource<AccountInfo> apply(Boolean response) {
                return fetchAccountDetails(accountInfo);
            }
        });
    }

    private void saveSelectedPhoneTag(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SELECTED_PHONE_NUMBER_TAG", value);
        editor.commit();
    }

    private Observable<String> getShipmentPlatformUrl(SimShipmentInfoRequestDTO requestDTO) {
        // Emits the shipment platform URL from getSimShipmentInfo.
        return apiService.getSimShipmentInfo(requestDTO).map(responseDTO -> responseDTO.getShipmentPlatformURL());
    }

    private String handleEnrichment(EnrichmentResponseDTO responseDTO) {
        // A response with a number stores its permanent token and number for the cached-token
        // fallback. A response without a number throws a LeanRestException with the message No
        // Enrichment, which ends the stream.
        if (responseDTO.getPhoneNumber() != null) {
            saveEnrichmentToken(responseDTO.getPermanentToken());
            savePhoneNumber(responseDTO.getPhoneNumber());
        } else {
            LeanRestException leanRestException = new LeanRestException();
            leanRestException.setErrorMessage("No Enrichment");
            throw leanRestException;
        }
        return responseDTO.getPhoneNumber();
    }

    /**
     * Only logs; hasAcceptedTerms clears local state itself, not here.
     */
    private Consumer<? super BaseResponseDTO> logoutSuccessHandler() {
        return new Consumer<BaseResponseDTO>() {
            @Override
            public void accept(BaseResponseDTO baseResponseDTO) {
                Log.i("REST_API", "Log out FAILED");
            }
        };
    }

    /**
     * Errors are logged and swallowed, so a failed logout call never reaches the caller.
     */
    private Consumer<? super Throwable> logoutErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.i("REST_API", "Log out OK");
            }
        };
    }

    /**
     * Fallback used by updateAccount: logs in with the enrichment token as the secret answer and
     * with emailVerified set.
     */
    private Observable<AccountInfo> loginWithCachedToken() {

        AccountInfo.AccountInfoBuilder builder = new AccountInfo.AccountInfoBuilder();
        builder.withSecretAnswer(getEnrichmentToken());
        builder.withEmailVerified(true);
        UserLoginRequestDTO requestDTO = buildLoginRequest(builder.build());
        final Long startTime = System.currentTimeMillis();
        applyDefaultDeviceToken(requestDTO);
        return apiService.login(requestDTO).map(userLoginResponseDTO -> {
            Log.d("CAPTURE_login", Long.toString(System.currentTimeMillis() - startTime));
            // The selected number is the one saved by handleEnrichment; mapLoginResponse matches
            // it against the returned numbers.
            String enrichment = getEnrichmentPhone();
            PhoneAccount.PhoneAccountBuilder phoneAccountBuilder = new PhoneAccount.PhoneAccountBuilder();
            phoneAccountBuilder.withPhoneNumber(enrichment);
            PhoneAccount currentNumber = phoneAccountBuilder.build();
            AccountInfo accountInfo = mapLoginResponse(userLoginResponseDTO, currentNumber);
            // The number list is narrowed to the selected number only.
            List<PhoneAccount> list = new LinkedList<>();
            list.add(accountInfo.getSelectedPhoneNumber());
            accountInfo.setPhoneNumbers(list);
            accountInfo.setEmailVerified(true);
            saveAccount(accountInfo);
            // The returned secret answer replaces the enrichment token, not the permanent token.
            saveEnrichmentToken(accountInfo.getSecretAnswer());
            return accountInfo;
        });
    }

    /**
     * Clears the session, both tokens and the logout cache; always returns true.
     */
    private Boolean onLogoutSuccess(BaseResponseDTO response) {
        accountStore.clearSession();
        savePermanentToken(null);
        saveEnrichmentToken(null);
        logoutCache.clear();
        return true;
    }

    private AccountInfo mapLoginResponse(UserLoginResponseDTO responseDTO, PhoneAccount currentNumber) {
        // Maps the response, then picks the selected number from the returned list.
        AccountInfo accountInfo = userLoginMapper.dto2Model(responseDTO);
        List<PhoneAccount> accountList = accountInfo.getPhoneNumbers();
        // With a null or empty list, the selection is left as the mapper produced it.
        if (accountList != null && !accountList.isEmpty()) {
            String contactMsisdn;
            // A passed number wins and is also persisted by saveCustomerType; otherwise the number
            // that method saved earlier is used.
            if (currentNumber != null) {
                saveCustomerType(currentNumber);
                contactMsisdn = currentNumber.getPhoneNumber();
            } else {
                contactMsisdn = getSelectedPhone();
            }
            if (contactMsisdn != null) {
                // The labelled block lets the break leave the search at the first match. The
                // selected entry comes from the response list, not the passed object. Example: for
                // [A, B] with B passed, the response's B is selected.
                search:
                {
                    for (PhoneAccount account : accountList) {
                        if (account.getPhoneNumber().equals(contactMsisdn)) {
                            accountInfo.setSelectedPhoneNumber(account);
                            break search;
                        }
                    }
                }
            }
            // Falls back to the first phone number when none was selected
            if (accountInfo.getSelectedPhoneNumber() == null) {
                // Example: a stored number C that is absent from [A, B] selects A.
                accountInfo.setSelectedPhoneNumber(accountList.get(0));
            }
        }
        return accountInfo;
    }

}
