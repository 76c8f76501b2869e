/*
 * Declares the Retrofit endpoints for the SIM activation flow: submission, OTP and SPID checks,
 * fiscal code calculation and reversal, customer creation, number portability, catalog and address
 * lookups, document upload and payment iframe parameters. Each method sends one POST request and
 * emits the decoded response through an RxJava Observable. The Retrofit instance therefore needs
 * an RxJava 2 call adapter and a body converter for these DTO types. Paths that start with a slash
 * replace any path in the base URL and keep only its host. The three paths without one (getOlo,
 * getAddressInfo, getCatalog) are resolved against the base URL's own path.
 */
package it.renriza.vodafonelean.data.source.activation;

import io.reactivex.Observable;

import it.renriza.vodafonelean.data.source.base.dto.request.PhoneNumberRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.GetIFrameParamsOTSRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetIFrameParamsResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CalculateFiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CheckCodTransValidityRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CheckEmailRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CheckEndUserByFiscalcodeRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CreateCustomerRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.FiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetAddressInfoRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetCatalogRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetPhoneNumberRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetSimDataRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetSpidUserRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SendActivationOtpDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SetAutorechargeConsentRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SetCustomerReminderDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SubmitRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.UpdateMnpInfoRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.VerifyCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckCodTransValidityDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEmailResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEndUserByFiscalcodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CityModelListDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CreateCustomerResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.FiscalCodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetCatalogResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetOloResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetPhoneNumberResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSimDataResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSpidUserResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.ReverseFiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.SubmitResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.VerifyCodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO.StoreDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO.request.StoreRequest;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ActivationApi {

    /**
     * Sends the whole SubmitRequestDTO as the body; ActivationRepository.submit uses exactly the
     * same request and response types.
     */
    @POST("/leanfe/custom/restAPI/submit")
    Observable<SubmitResponseDTO> submit(@Body SubmitRequestDTO submitRequestDTO);

    @POST("/leanfe/buySim/verifyCode")
    Observable<VerifyCodeResponseDTO> verifyCode(@Body VerifyCodeDTO verifyCodeDTO);

    /**
     * Answers with BaseResponseDTO, as setAutorechargeConsent, setCustomerReminder,
     * storeDocuments, updateMnpInfo and uploadDocumentToSession do; getSpidUser is the SPID call
     * that returns its own response type.
     */
    @POST("/leanfe/spid/sendSpidRecognitionOtp")
    Observable<BaseResponseDTO> sendSpidOtp(@Body SendActivationOtpDTO sendActivationOtp);

    @POST("/leanfe/spid/getSpidUser")
    Observable<GetSpidUserResponseDTO> getSpidUser(@Body GetSpidUserRequestDTO getSpidUserRequestDTO);

    @POST("/leanfe/restAPI/CustomerDataService/reverseFiscalCode")
    Observable<ReverseFiscalCodeDTO> reverseFiscalCode(@Body FiscalCodeDTO fiscalCodeDTO);

    @POST("/leanfe/custom/restAPI/setAutoRechargeConsent")
    Observable<BaseResponseDTO> setAutorechargeConsent(@Body SetAutorechargeConsentRequestDTO setAutorechargeConsentRequestDTO);

    @POST("/leanfe/restAPI/CustomerDataService/setCustomerReminder")
    Observable<BaseResponseDTO> setCustomerReminder(@Body SetCustomerReminderDTO setCustomerReminderDTO);

    @POST("/leanfe/restAPI/DealerInfo/getKioskList")
    Observable<StoreDTO> getKioskList(@Body StoreRequest storeRequest);

    /**
     * Form-encoded rather than a JSON body: customerId goes out as a single
     * application/x-www-form-urlencoded field, and Retrofit leaves a field out of the body when
     * its value is null.
     */
    @FormUrlEncoded
    @POST("/leanfe/custom/restAPI/storeDocuments")
    Observable<BaseResponseDTO> storeDocuments(@Field("customerId") Long customerId);

    @POST("/leanfe/restAPI/CustomerDataService/calculateFiscalCode")
    Observable<FiscalCodeResponseDTO> calculateFiscalCode(@Body CalculateFiscalCodeDTO calculateFiscalCodeDTO);

    @POST("/leanfe/custom/restAPI/checkEmail")
    Observable<CheckEmailResponseDTO> checkEmail(@Body CheckEmailRequestDTO checkEmailRequestDTO);

    /**
     * Relative path, resolved against the base URL's path, unlike the /leanfe/... calls; changing
     * the path part of the base URL moves this call but not those.
     */
    @POST("CatalogService/getOlo")
    Observable<GetOloResponseDTO> getOlo(@Body PhoneNumberRequestDTO phoneNumberRequestDTO);

    @POST("/leanfe/custom/restAPI/createCustomer")
    Observable<CreateCustomerResponseDTO> createCustomer(@Body CreateCustomerRequestDTO createCustomerRequestDTO);

    @POST("/leanfe/custom/restAPI/activation/updateMNPInfo")
    Observable<BaseResponseDTO> updateMnpInfo(@Body UpdateMnpInfoRequestDTO updateMnpInfoRequestDTO);

    @POST("/leanfe/restAPI/XpayTraceService/checkCodTransValidity")
    Observable<CheckCodTransValidityDTO> checkCodTransValidity(@Body CheckCodTransValidityRequestDTO checkCodTransValidityRequestDTO);

    /**
     * Posts to the same getIframeParams endpoint as SimService.getIframeParamsRecharge and
     * getIframeParamsAutorecharge, and all three decode GetIFrameParamsResponseDTO. Only the
     * request DTO differs, so the body content is all that tells the three calls apart on the
     * wire.
     */
    @POST("/leanfe/paymentAPI/getIframeParams")
    Observable<GetIFrameParamsResponseDTO> getIframeParamsOts(@Body GetIFrameParamsOTSRequestDTO getIframeParamsRequest);

    @POST("/leanfe/custom/restAPI/checkEndUserByFiscalcode")
    Observable<CheckEndUserByFiscalcodeResponseDTO> checkEndUserByFiscalcode(@Body CheckEndUserByFiscalcodeRequestDTO checkEndUserByFiscalcodeRequestDTO);

    @POST("/leanfe/custom/restAPI/activation/getNewPhoneNumberV2")
    Observable<GetPhoneNumberResponseDTO> getNewPhoneNumber(@Body GetPhoneNumberRequestDTO getPhoneNumberRequestDTO);

    @POST("EndUserDataService/getAddressInfo")
    Observable<CityModelListDTO> getAddressInfo(@Body GetAddressInfoRequestDTO getAddressInfoRequestDTO);

    @POST("CatalogService/getCatalog")
    Observable<GetCatalogResponseDTO> getCatalog(@Body GetCatalogRequestDTO getCatalogRequestDTO);

    @Multipart
    @POST("/leanfe/custom/restAPI/uploadDocumentToSession")
    Observable<BaseResponseDTO> uploadDocumentToSession(@Part("docType") RequestBody docType,
                                                             @Part("numDoc") RequestBody numDoc,
                                                             @Part("expireDate") RequestBody expireDate,
                                                             @Part MultipartBody.Part image,
                                                             @Part MultipartBody.Part backImage,
                                                             @Part("isOts") RequestBody isOts,
                                                             @Part("flowId") RequestBody flowId
                                                             );
    @POST("/leanfe/custom/restAPI/activation/recoverSimInfoV4")
    Observable<GetSimDataResponseDTO> recoverSimInfo(@Body GetSimDataRequestDTO getSimDataRequestDTO);
}
