package it.renriza.vodafonelean.data.source.account;

import io.reactivex.f_2;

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
import it.renriza.vodafonelean.data.source.mgm.dto.CustomerRequestDTO2;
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
import it.renriza.vodafonelean.data.source.sportgiga.dto.SportGigaCountersRequest;
import it.renriza.vodafonelean.data.source.dto.UrlResponse;
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO;
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO;
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse;
import it.renriza.vodafonelean.data.source.stickers.dto.PhoneNumberRequest;
import it.renriza.vodafonelean.data.source.stickers.dto.SetQuestionsRequest;
import it.renriza.vodafonelean.data.source.stickers.dto.StickerIdRequest;

import retrofit2.w.a;
import retrofit2.w.o;
import retrofit2.w.t;

/**
 * Lean backend API definition
 */
public interface LeanApi {

    /**
     * Paths without a leading slash, like this one, resolve under the base URL's own path; those
     * starting with /leanfe resolve from the host root. Adding or dropping that slash sends the
     * call to a different URL.
     */
    @o("LoginService/login")
    f_2<UserLoginResponseDTO> login(@a UserLoginRequestDTO request);

    @o("CustomerDataService/checkFiscalCode")
    f_2<CheckFiscalCodeResponseDTO> checkFiscalCode(@a CheckFiscalCodeRequestDTO request);

    /**
     * Shares its request and response types with login and addAccount but uses a root-relative
     * path, so it never reaches CustomerDataService/addAccount.
     */
    @o("/leanfe/custom/restAPI/activation/addAccount")
    f_2<UserLoginResponseDTO> addAccountFromActivation(
            @a UserLoginRequestDTO request

    );

    @o("OtpService/checkOtp")
    f_2<CheckOtpResponseDTO> checkOtp(@a CheckOtpRequestDTO request);

    @o("/leanfe/shipmentSim/checkShipment")
    f_2<CheckShipmentSubstituteSimResponseDTO> checkShipment(@a BaseRequestDTO request);

    @o("/leanfe/custom/restAPI/app/updateDeviceToken")
    f_2<BaseResponseDTO> updateDeviceToken(@a DeviceTokenRequestDTO request);

    /**
     * The only method here not marked with o. Its single argument is bound to the name referer
     * instead of being a request object, and the result is declared as String rather than a DTO.
     */
    @retrofit2.w.f_2("/leanfe/custom/app/getLithiumCookie")
    f_2<String> getLithiumCookie(@t("referer") String referer);

    @o("/leanfe/restAPI/PusherService/readNotification")
    f_2<BaseResponseDTO> readNotification(@a PushEventRequestDTO pushEventRequestDTO);

    @o("PasswordManagementService/changePassword")
    f_2<BaseResponseDTO> changePassword(@a ChangePasswordRequestDTO request);

    @o("CustomerDataService/checkEmailAvailability")
    f_2<CheckEmailAvailabilityResponseDTO> checkEmailAvailability(@a CheckEmailAvailabilityRequestDTO request);

    /**
     * Returns the same type as login, addAccount and addAccountFromActivation, so a change to
     * UserLoginResponseDTO affects all four calls.
     */
    @o("/leanfe/custom/restAPI/app/checkAccount")
    f_2<UserLoginResponseDTO> checkAccount(@a CheckAccountRequestDTO checkAccountRequestDTO);

    @o("/leanfe/reshipment/getSimShipmentInfo")
    f_2<SimShipmentInfoResponseDTO> getSimShipmentInfo(@a SimShipmentInfoRequestDTO request);

    @o("CustomerDataService/createOwner")
    f_2<CreateOwnerResponseDTO> createOwner(@a CreateOwnerRequestDTO request);

    @o("CustomerDataService/addOwner")
    f_2<BaseResponseDTO> addOwner(@a AddOwnerRequestDTO request);

    @o("EndUserDataService/setEndUserData")
    f_2<BaseResponseDTO> setEndUserData(@a SetEndUserDataRequestDTO request);

    @o("CustomerDataService/addAccount")
    f_2<UserLoginResponseDTO> addAccount(@a UserLoginRequestDTO request);

    @o("/leanfe/sportGiga/setPeriod")
    f_2<AwardResponse> setSportGigaPeriod(@a EncryptedStepsRequest request);

    /**
     * The only method with no parameter, and its relative path resolves under the base URL like
     * the other service calls.
     */
    @o("logout")
    f_2<BaseResponseDTO> logout();

    /**
     * setStickerSurveyAnswer and setStickerAnswer share both request and response types and differ
     * only in path.
     */
    @o("/leanfe/sticker/setStickerSurveyAnswer")
    f_2<HasWonResponse> setStickerSurveyAnswer(@a SetQuestionsRequest request);

    /**
     * The Igm and Mgm calls are separate endpoints: this one answers with MgmCampaignResponseDTO,
     * while getMgmCounter answers with GetMgmCounterResponseDTO.
     */
    @o("/leanfe/igm/getIgmCounter")
    f_2<MgmCampaignResponseDTO> getIgmCounter(@a CustomerRequestDTO2 request);

    /**
     * These CustomerDataService calls use the root-relative /leanfe/restAPI/ prefix while others
     * use the relative form; the two reach the same service only if the base URL path ends in that
     * prefix.
     */
    @o("/leanfe/restAPI/CustomerDataService/getCustomerSatisfaction")
    f_2<GetCustomerSatisfactionResponseDTO> getCustomerSatisfaction(@a GetCustomerSatisfactionRequestDTO customerSatisfactionRequestDTO);

    @o("/leanfe/restAPI/CustomerDataService/setCustomerSatisfaction")
    f_2<BaseResponseDTO> setCustomerSatisfaction(@a ActivationFeedbackRequestDTO request);

    @o("/leanfe/sticker/getStickerQuestion")
    f_2<GetStickerQuestionResponseDTO> getStickerQuestion(@a StickerIdRequest request);

    @o("/leanfe/igm/sendVoucher")
    f_2<MgmEmptyResponseDTO> sendVoucher(@a MgmBonusRequestDTO request);

    @o("/leanfe/igm/setIgmCode")
    f_2<MgmSimpleResponseDTO> setIgmCode(@a MgmCodeRequestDTO request);

    @o("/leanfe/sportGiga/setToken")
    f_2<BaseResponseDTO> setSportGigaToken(@a BaseRequestDTO request);

    @o("/leanfe/sportGiga/retrieveSportGigaHistoryUrl")
    f_2<UrlResponse> retrieveSportGigaHistoryUrl(@a BaseRequestDTO request);

    @o("/leanfe/sticker/setStickerAnswer")
    f_2<HasWonResponse> setStickerAnswer(@a SetQuestionsRequest request);

    @o("/leanfe/restAPI/CatalogInfoactivationService/getPhoneNumberOperationList")
    f_2<GetPhoneNumberOperationListResponseDTO> getPhoneNumberOperationList(@a BaseRequestDTO request);

    /**
     * sendIccidOtp and checkIccidOtp sit under /leanfe/displayIccid with their own request types,
     * apart from the OtpService sendOtp and checkOtp calls.
     */
    @o("/leanfe/displayIccid/sendOtp")
    f_2<BaseResponseDTO> sendIccidOtp(@a SendOtpICCIDRequestDTO sendOtpICCIDRequestDTO);

    @o("CustomerDataService/setCustomerConsent")
    f_2<BaseResponseDTO> setCustomerConsent(@a SetCustomerConsentDTO request);

    @o("/leanfe/sticker/getSimSticker")
    f_2<GetStickersResponseDTO> getSimSticker(@a PhoneNumberRequest requestDTO);

    @o("/leanfe/replacementSim/checkSubstituteSim")
    f_2<CheckSubstituteSimResponseDTO> checkSubstituteSim(@a CheckSubstituteSimRequestDTO request);

    /**
     * Reuses AddOwnerRequestDTO, so a field change in that class alters both addOwner and
     * removeOwner.
     */
    @o("CustomerDataService/removeOwner")
    f_2<BaseResponseDTO> removeOwner(@a AddOwnerRequestDTO request);

    @o("OtpService/sendOtp")
    f_2<SendOtpResponseDTO> sendOtp(@a SendOtpRequestDTO request);

    @o("MGMService/getMgmCampaignDetail")
    f_2<GetMgmCampaignDetailResponseDTO> getMgmCampaignDetail(@a GetMgmCampaignDetailRequestDTO requestDTO);

    /**
     * retrievePushMessages and getMgmCounter share PhoneNumberRequestDTO, so its fields serve both
     * calls.
     */
    @o("/leanfe/restAPI/PusherService/retrievePushMessages")
    f_2<PushMessagesResponseDTO> retrievePushMessages(@a PhoneNumberRequestDTO request);

    @o("/leanfe/sportGiga/retrieveSportGigaCounters")
    f_2<RenewalStatusResponse> retrieveSportGigaCounters(@a SportGigaCountersRequest request);

    @o("/leanfe/displayIccid/checkOtp")
    f_2<CheckOtpICCIDResponseDTO> checkIccidOtp(@a CheckOtpICCIDRequestDTO checkOtpICCIDRequestDTO);

    @o("EndUserDataService/getEndUserData")
    f_2<GetEndUserDataResponseDTO> getEndUserData(@a CustomerRequestDTO request);

    @o("MGMService/getMgmCounter")
    f_2<GetMgmCounterResponseDTO> getMgmCounter(@a PhoneNumberRequestDTO request);
}
