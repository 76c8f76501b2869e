/*
 * Defines the data operations behind the SIM activation flow, with no implementation here. They
 * cover the SimActivationData record, operator, city, catalog, store and document-type lists,
 * customer checks and creation, documents, OTPs and the payment URL. Most calls return RxJava
 * Observables, but getActivation, getAuthToken, getSessionId and isActivationValid answer
 * synchronously. Several methods mirror ActivationApi with the same DTOs, while others take plain
 * values or return types that ActivationApi does not produce.
 */
package it.renriza.vodafonelean.data.source.activation;

import android.util.Pair;

import io.reactivex.Observable;

import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.sim_activation.ActivationData;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.Iccid;
import it.renriza.vodafonelean.data.sim_activation.MnpModel;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.data.sim_activation.RequestBodyParts;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.data.sim_activation.StoreClusterItem;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CalculateFiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CreateCustomerRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.FiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetSpidUserRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SendActivationOtpDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SetAutorechargeConsentRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SetCustomerReminderDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SubmitRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.VerifyCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CatalogProductDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckCodTransValidityDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEmailResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEndUserByFiscalcodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CreateCustomerResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.FiscalCodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSpidUserResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.ReverseFiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.SubmitResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.VerifyCodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO.request.StoreRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;

public interface ActivationRepository {
    // New SimActivation
    Observable<SimActivationData> createActivation(Iccid iccid);

    Observable<SimActivationData> updateActivation(SimActivationData simActivationData);

    Observable<List<ActivationData>> getOperators();

    /**
     * Emits the map in exactly the shape ActivationHashMapMapper casts its input to, keyed by the
     * strings that mapper matches against MnpModel.getDonorOperator.
     */
    Observable<HashMap<String,OloOperatorModel>> getOloOperators(PhoneAccount phoneAccount);

    Observable<List<ActivationData>> getCities(String filter, String provinceId);

    /**
     * type is a primitive int and can't be null, while id is a boxed Integer that can be.
     */
    Observable<List<CatalogProductDTO>> getCatalogProducts(int type, Integer id, List<Integer> ids);

    SimActivationData getActivation();

    String getAuthToken();

    String getSessionId();

    Observable<BaseResponseDTO> sendRequest(RequestBodyParts body);

    boolean isActivationValid(SimActivationData simActivationData);

    Observable<Boolean> submitMnp(MnpModel mnpModel);

    /**
     * The argument is named sessionId here, while ActivationApi.storeDocuments sends its Long as
     * the customerId form field.
     */
    Observable<BaseResponseDTO> storeDocuments(Long sessionId);

    Observable<FiscalCodeResponseDTO> calculateFiscalCode(CalculateFiscalCodeDTO calculateFiscalCodeDTO);

    /**
     * Takes the five fields separately, whereas ActivationApi.checkEmail takes a
     * CheckEmailRequestDTO; the response type is the same.
     */
    Observable<CheckEmailResponseDTO> verifyEmail(String name, String surname, String mail, String birthDate, String placeOfBirth);

    /**
     * Emits an ArrayList of StoreClusterItem for a StoreRequest, while ActivationApi.getKioskList
     * answers the same request type with a single StoreDTO.
     */
    Observable<ArrayList<StoreClusterItem>> getStores(StoreRequest storeRequest);

    Observable<BaseResponseDTO> setAutorechargeConsent(SetAutorechargeConsentRequestDTO setAutorechargeConsentRequestDTO);

    Observable<BaseResponseDTO> setCustomerReminder(SetCustomerReminderDTO setCustomerReminderDTO);

    Observable<List<String>> getDocumentTypes();

    Observable<ReverseFiscalCodeDTO> reverseFiscalCode(FiscalCodeDTO fiscalCodeDTO);

    Observable<CreateCustomerResponseDTO> createCustomer(CreateCustomerRequestDTO createCustomerRequestDTO);

    Observable<Pair<String, Long>> getPhoneNumberPair(String iccid);

    Observable<BaseResponseDTO> sendSpidOtp(SendActivationOtpDTO sendActivationOtpDTO);


    Observable<VerifyCodeResponseDTO> verifyCode(VerifyCodeDTO verifyCodeDTO);

    Observable<GetSpidUserResponseDTO> getSpidUser(GetSpidUserRequestDTO getSpidUserRequestDTO);

    Observable<SubmitResponseDTO> submit(@Body SubmitRequestDTO submitRequestDTO);

    /**
     * Takes only the guid string, while ActivationApi.checkCodTransValidity takes a request DTO.
     */
    Observable<CheckCodTransValidityDTO> checkCodTransValidity(String guid);

    /**
     * Takes six plain strings; FiscalCodeHolder stores this check's request as a
     * CheckEndUserByFiscalcodeRequestDTO.
     */
    Observable<CheckEndUserByFiscalcodeResponseDTO> checkEndUserByFiscalcode(String fiscalCode, String mobilePrefix, String mobileNumber, String firstName, String lastName, String iccidNumber);

    Observable<List<TariffInfo>> getActivationOffers(int type, ActivationTypeEnum activationTypeEnum);

    /**
     * finalAmount, sessionId and isOts are boxed, so they may be null. The URL comes back as a
     * plain String rather than the GetIFrameParamsResponseDTO that
     * ActivationApi.getIframeParamsOts emits.
     */
    Observable<String> getPaymentUrl(Float finalAmount, Long sessionId, String autoRecharge, Boolean isOts);
}
