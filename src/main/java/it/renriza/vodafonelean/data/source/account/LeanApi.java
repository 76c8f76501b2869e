/*
 * Declares the backend calls as a Retrofit service interface, so Retrofit generates the
 * implementation at runtime and callers only invoke methods. Every method but one is a POST, and
 * every POST but logout takes one @Body argument that the converter set on the Retrofit instance
 * serializes. The reply is parsed into the declared response type. Each call returns an RxJava 2
 * Observable, which needs an RxJava 2 call adapter registered on that Retrofit instance. The
 * request goes out only when the Observable is subscribed, and each new subscription sends it
 * again. A non-2xx status arrives as an error on the Observable, not as an item.
 */
package it.renriza.vodafonelean.data.source.account;

import io.reactivex.Observable;

import it.renriza.vodafonelean.data.source.account.dto.request.AddOwnerRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.ChangePasswordRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckAccountRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckEmailAvailabilityRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckFiscalCodeRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckOtpICCIDRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckOtpRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CheckSubstituteSimRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CreateOwnerRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.DeviceTokenRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.SendOtpICCIDRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.SendOtpRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.SetCustomerConsentDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.SetEndUserDataRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.SimShipmentInfoRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.UserLoginRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.CheckEmailAvailabilityResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.CheckFiscalCodeResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.CheckOtpICCIDResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.CheckOtpResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.CheckShipmentSubstituteSimResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.CheckSubstituteSimResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.CreateOwnerResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.GetEndUserDataResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.SendOtpResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.SimShipmentInfoResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.UserLoginResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.GetCustomerSatisfactionRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.GetCustomerSatisfactionResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.GetPhoneNumberOperationListResponseDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.ActivationFeedbackRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.CustomerRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.PhoneNumberRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmBonusRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCodeRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmEmptyResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmSimpleResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.request.GetMgmCampaignDetailRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.response.GetMgmCampaignDetailResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.response.GetMgmCounterResponseDTO;
import it.renriza.vodafonelean.data.source.push.request.PushEventRequestDTO;
import it.renriza.vodafonelean.data.source.push.response.PushMessagesResponseDTO;
import it.renriza.vodafonelean.data.source.dto.AwardResponse;
import it.renriza.vodafonelean.data.source.dto.EncryptedStepsRequest;
import it.renriza.vodafonelean.data.source.dto.RenewalStatusResponse;
import it.renriza.vodafonelean.data.source.dto.UrlResponse;
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO;
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO;
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse;
import it.renriza.vodafonelean.data.source.stickers.dto.PhoneNumberRequest;
import it.renriza.vodafonelean.data.source.stickers.dto.SetQuestionsRequest;
import it.renriza.vodafonelean.data.source.stickers.dto.StickerIdRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Lean backend API definition
 */
public interface LeanApi {

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's own path. Paths
     * that start with a slash, such as the /leanfe ones, replace that path and keep only the base
     * URL's host.
     */
    @POST("LoginService/login")
    Observable<UserLoginResponseDTO> login(@Body UserLoginRequestDTO request);

    @POST("CustomerDataService/checkFiscalCode")
    Observable<CheckFiscalCodeResponseDTO> checkFiscalCode(@Body CheckFiscalCodeRequestDTO request);

    /**
     * Uses the same request and response types as addAccount, so the two calls differ only in
     * endpoint. Its absolute path skips the base URL path prefix that addAccount's relative path
     * keeps.
     */
    @POST("/leanfe/custom/restAPI/activation/addAccount")
    Observable<UserLoginResponseDTO> addAccountFromActivation(
            @Body UserLoginRequestDTO request

    );

    @POST("OtpService/checkOtp")
    Observable<CheckOtpResponseDTO> checkOtp(@Body CheckOtpRequestDTO request);

    /**
     * Takes the plain base request type as its body, as setSportGigaToken,
     * retrieveSportGigaHistoryUrl and getPhoneNumberOperationList also do.
     */
    @POST("/leanfe/shipmentSim/checkShipment")
    Observable<CheckShipmentSubstituteSimResponseDTO> checkShipment(@Body BaseRequestDTO request);

    @POST("/leanfe/custom/restAPI/app/updateDeviceToken")
    Observable<BaseResponseDTO> updateDeviceToken(@Body DeviceTokenRequestDTO request);

    /**
     * The only GET. Retrofit appends referer as a URL-encoded query parameter and drops it from
     * the URL when the value is null. The String result needs a converter that can produce a
     * String from the response body.
     */
    @retrofit2.http.GET("/leanfe/custom/app/getLithiumCookie")
    Observable<String> getLithiumCookie(@Query("referer") String referer);

    @POST("/leanfe/restAPI/PusherService/readNotification")
    Observable<BaseResponseDTO> readNotification(@Body PushEventRequestDTO pushEventRequestDTO);

    @POST("PasswordManagementService/changePassword")
    Observable<BaseResponseDTO> changePassword(@Body ChangePasswordRequestDTO request);

    @POST("CustomerDataService/checkEmailAvailability")
    Observable<CheckEmailAvailabilityResponseDTO> checkEmailAvailability(@Body CheckEmailAvailabilityRequestDTO request);

    /**
     * Answers with the same response type as login and both add-account calls, so its result has
     * the same shape as a login result.
     */
    @POST("/leanfe/custom/restAPI/app/checkAccount")
    Observable<UserLoginResponseDTO> checkAccount(@Body CheckAccountRequestDTO checkAccountRequestDTO);

    @POST("/leanfe/reshipment/getSimShipmentInfo")
    Observable<SimShipmentInfoResponseDTO> getSimShipmentInfo(@Body SimShipmentInfoRequestDTO request);

    @POST("CustomerDataService/createOwner")
    Observable<CreateOwnerResponseDTO> createOwner(@Body CreateOwnerRequestDTO request);

    /**
     * removeOwner takes this same AddOwnerRequestDTO, so adding and removing an owner send bodies
     * of the same shape to different paths.
     */
    @POST("CustomerDataService/addOwner")
    Observable<BaseResponseDTO> addOwner(@Body AddOwnerRequestDTO request);

    @POST("EndUserDataService/setEndUserData")
    Observable<BaseResponseDTO> setEndUserData(@Body SetEndUserDataRequestDTO request);

    @POST("CustomerDataService/addAccount")
    Observable<UserLoginResponseDTO> addAccount(@Body UserLoginRequestDTO request);

    @POST("/leanfe/sportGiga/setPeriod")
    Observable<AwardResponse> setSportGigaPeriod(@Body EncryptedStepsRequest request);

    /**
     * Has no parameters, so Retrofit sends this POST with an empty body to a path resolved under
     * the base URL.
     */
    @POST("logout")
    Observable<BaseResponseDTO> logout();

    /**
     * Shares its request and response types with setStickerAnswer, so only the endpoint
     * distinguishes the two calls.
     */
    @POST("/leanfe/sticker/setStickerSurveyAnswer")
    Observable<HasWonResponse> setStickerSurveyAnswer(@Body SetQuestionsRequest request);

    @POST("/leanfe/igm/getIgmCounter")
    Observable<MgmCampaignResponseDTO> getIgmCounter(@Body MgmCampaignRequestDTO request);

    @POST("/leanfe/restAPI/CustomerDataService/getCustomerSatisfaction")
    Observable<GetCustomerSatisfactionResponseDTO> getCustomerSatisfaction(@Body GetCustomerSatisfactionRequestDTO customerSatisfactionRequestDTO);

    @POST("/leanfe/restAPI/CustomerDataService/setCustomerSatisfaction")
    Observable<BaseResponseDTO> setCustomerSatisfaction(@Body ActivationFeedbackRequestDTO request);

    @POST("/leanfe/sticker/getStickerQuestion")
    Observable<GetStickerQuestionResponseDTO> getStickerQuestion(@Body StickerIdRequest request);

    @POST("/leanfe/igm/sendVoucher")
    Observable<MgmEmptyResponseDTO> sendVoucher(@Body MgmBonusRequestDTO request);

    @POST("/leanfe/igm/setIgmCode")
    Observable<MgmSimpleResponseDTO> setIgmCode(@Body MgmCodeRequestDTO request);

    @POST("/leanfe/sportGiga/setToken")
    Observable<BaseResponseDTO> setSportGigaToken(@Body BaseRequestDTO request);

    @POST("/leanfe/sportGiga/retrieveSportGigaHistoryUrl")
    Observable<UrlResponse> retrieveSportGigaHistoryUrl(@Body BaseRequestDTO request);

    @POST("/leanfe/sticker/setStickerAnswer")
    Observable<HasWonResponse> setStickerAnswer(@Body SetQuestionsRequest request);

    @POST("/leanfe/restAPI/CatalogInfoactivationService/getPhoneNumberOperationList")
    Observable<GetPhoneNumberOperationListResponseDTO> getPhoneNumberOperationList(@Body BaseRequestDTO request);

    /**
     * Has its own request type and path, kept apart from sendOtp, just as checkIccidOtp is kept
     * apart from checkOtp.
     */
    @POST("/leanfe/displayIccid/sendOtp")
    Observable<BaseResponseDTO> sendIccidOtp(@Body SendOtpICCIDRequestDTO sendOtpICCIDRequestDTO);

    @POST("CustomerDataService/setCustomerConsent")
    Observable<BaseResponseDTO> setCustomerConsent(@Body SetCustomerConsentDTO request);

    /**
     * Takes the PhoneNumberRequest imported from the stickers package, which is a different class
     * from the one retrieveSportGigaCounters uses.
     */
    @POST("/leanfe/sticker/getSimSticker")
    Observable<GetStickersResponseDTO> getSimSticker(@Body PhoneNumberRequest requestDTO);

    @POST("/leanfe/replacementSim/checkSubstituteSim")
    Observable<CheckSubstituteSimResponseDTO> checkSubstituteSim(@Body CheckSubstituteSimRequestDTO request);

    /**
     * Reuses the add-owner body type, so callers fill the same fields for removal as for addition.
     */
    @POST("CustomerDataService/removeOwner")
    Observable<BaseResponseDTO> removeOwner(@Body AddOwnerRequestDTO request);

    @POST("OtpService/sendOtp")
    Observable<SendOtpResponseDTO> sendOtp(@Body SendOtpRequestDTO request);

    @POST("MGMService/getMgmCampaignDetail")
    Observable<GetMgmCampaignDetailResponseDTO> getMgmCampaignDetail(@Body GetMgmCampaignDetailRequestDTO requestDTO);

    /**
     * Shares PhoneNumberRequestDTO with getMgmCounter. That type is distinct from both
     * PhoneNumberRequest classes used elsewhere here.
     */
    @POST("/leanfe/restAPI/PusherService/retrievePushMessages")
    Observable<PushMessagesResponseDTO> retrievePushMessages(@Body PhoneNumberRequestDTO request);

    /**
     * The parameter type is fully qualified because a PhoneNumberRequest from the stickers package
     * is already imported under that simple name. Java permits only one single-type import per
     * simple name.
     */
    @POST("/leanfe/sportGiga/retrieveSportGigaCounters")
    Observable<RenewalStatusResponse> retrieveSportGigaCounters(@Body it.renriza.vodafonelean.data.source.dto.PhoneNumberRequest request);

    @POST("/leanfe/displayIccid/checkOtp")
    Observable<CheckOtpICCIDResponseDTO> checkIccidOtp(@Body CheckOtpICCIDRequestDTO checkOtpICCIDRequestDTO);

    @POST("EndUserDataService/getEndUserData")
    Observable<GetEndUserDataResponseDTO> getEndUserData(@Body CustomerRequestDTO request);

    @POST("MGMService/getMgmCounter")
    Observable<GetMgmCounterResponseDTO> getMgmCounter(@Body PhoneNumberRequestDTO request);
}
