/*
 * Implements the MNP repository on top of two Retrofit interfaces and a config service. Each
 * method builds a request DTO from its arguments, calls one endpoint, and usually converts the
 * response inside an RxJava map into a domain model or a Boolean. An exception thrown inside a map
 * reaches subscribers as onError, while an exception thrown while building a request reaches the
 * caller directly. The methods share no state beyond the three injected dependencies. The document
 * fields that submitMnpAfter sends come from an MnpDetails of the shape that getIdentityDocuments
 * builds.
 */
package it.renriza.vodafonelean.data.source.mnp;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.mnp_after.MnpDetails;
import it.renriza.vodafonelean.data.mnp_after.MnpStatus;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.data.mnp_after.RangeConfig;
import it.renriza.vodafonelean.data.mnp_after.ServiceCodes;
import it.renriza.vodafonelean.data.source.remote.ChargingConfigService;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.data.source.base.dto.converter.SlashHourDate;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.ConfigResponseDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.MNPDocumentsRequestDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.MNPStoreDocumentsRequestDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.SendOtpMnpRequestDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.SubmitMnpAfterRequestDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.VerifyOperationCostRequestDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.response.GetLockedOloResponseDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.response.VerifyOperationCostResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.DocumentDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.OloListDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.RetrieveIdentityDocumentsResponseDTO;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MnpRepositoryImpl implements MnpRepository {
    /**
     * These are set only in the constructor and never reassigned.
     */
    private MnpApi mnpApi;
    private ChargingConfigService configSource;
    private LockedOloApi lockedOloApi;

    /**
     * The constructor does no null checks, so a null dependency fails only when a method that uses
     * it is called.
     */
    public MnpRepositoryImpl(MnpApi mnpApi,
                      ChargingConfigService configSource,
                      LockedOloApi lockedOloApi) {
        this.mnpApi = mnpApi;
        this.configSource = configSource;
        this.lockedOloApi = lockedOloApi;
    }

    /**
     * Maps PortingData into the submit request, reading most timestamps and codes from its
     * MnpStatus. The status, both accounts and the operator must be non-null, or this throws a
     * NullPointerException.
     */
    private SubmitMnpAfterRequestDTO buildSubmitRequest(PortingData data) {
        final MnpStatus status = data.getStatus();
        final MnpDetails details = data.getDetails();

        SubmitMnpAfterRequestDTO requestDTO = new SubmitMnpAfterRequestDTO.Builder()
                .creditTransferAccept(status.getPortable())
                .creditTransferTS(new SlashHourDate(status.getExpiryDate()))
                .dealerId(4)
                .pdvId(1)
                .documentNumber(details != null ? details.getName() : "")
                .documentType(details != null ? details.getReference() : "")
                .feaTeC(status.getNumber())
                .feaTS(new SlashHourDate(status.getStartDate()))
                .feaViewTS(new SlashHourDate(status.getEndDate()))
                .iccidMNP(data.getRequestId())
                .isRechargeableMNP(data.getConfirmed())
                .mnpAssentTS(new SlashHourDate(status.getDeadlineDate()))
                .msisdnLean(data.getSecondaryAccount().getPhoneNumber())
                .msisdnMNP(data.getPrimaryAccount().getPhoneNumber())
                .oloId(data.getOperator().getValue())
                .oTP(status.getNote())
                .build();

        return requestDTO;
    }

    @Override
    public Observable<ServiceCodes> getConfig() {
        // Copies three contract-related config values into ServiceCodes: the contract value
        // becomes code, the FEA value becomes name, and the credit-transfer value becomes label.
        return configSource.getConfig()
                .map(new Function<ConfigResponseDTO, ServiceCodes>() {
                    @Override
                    public ServiceCodes apply(ConfigResponseDTO configResponseDTO) {
                        ServiceCodes.Builder builder = new ServiceCodes.Builder();
                        builder.setCode(configResponseDTO.getMnpPostumaContratto());
                        builder.setName(configResponseDTO.getMnpPostumaFea());
                        builder.setLabel(configResponseDTO.getMnpTrasferimentoCredito());
                        return builder.build();
                    }
                });
    }

    @Override
    public Observable<HashMap<String, OloOperatorModel>> getOloOperators() {
        // Builds the operator map from the blocked-operator JSON. If the list is null, the result
        // is an empty map rather than an error.
        return lockedOloApi.getLockedOlo()
                .map(new Function<GetLockedOloResponseDTO, HashMap<String, OloOperatorModel>>() {
                    @Override
                    public HashMap<String, OloOperatorModel> apply(GetLockedOloResponseDTO response) {
                        // keyed by operator value, kept in list order
                        HashMap<String, OloOperatorModel> oloOperators = new LinkedHashMap<>();

                        List<OloListDTO> oloList = response.getOloList();
                        if (oloList != null) {
                            for (OloListDTO item : oloList) {
                                OloOperatorModel.Builder builder = new OloOperatorModel.Builder();
                                builder.withOloId(item.getOloId());
                                builder.withOloBtl(item.isOloBtl());
                                builder.withDescription(item.getDescription());
                                builder.withValue(item.getValue());
                                OloOperatorModel model = builder.build();
                                // If two items share a value, the later model replaces the earlier
                                // one, but the key keeps its first position, because LinkedHashMap
                                // does not reorder a key when it is inserted again.
                                oloOperators.put(item.getValue(), model);
                            }
                        }
                        return oloOperators;
                    }
                });
    }

    @Override
    public Observable<BaseResponseDTO> storeDocuments(MNPStoreDocumentsRequestDTO requestDTO) {
        // Only the customer id is read from the request DTO; the backend gets it as a query
        // parameter.
        return mnpApi.storeDocuments(requestDTO.getCustomerId());
    }

    @Override
    public Observable<RangeConfig> verifyOperationCost(String oloIn, String leanMsisdn) {
        // Only the operator and number vary from call to call; the residual-credit mode and the
        // operation cost id are fixed.
        VerifyOperationCostRequestDTO request = new VerifyOperationCostRequestDTO.Builder()
                .setOloIn(oloIn)
                .setPhoneNumber(leanMsisdn)
                .setWantResidualCredit("NO_PAYED")
                .setOperationCostID(2)
                .build();

        return mnpApi.verifyOperationCost(request)
                .map(new Function<VerifyOperationCostResponseDTO, RangeConfig>() {
                    @Override
                    public RangeConfig apply(VerifyOperationCostResponseDTO response) {
                        // a cost to pay without payment id and without residual credit cannot be handled
                        if (response.getHasPayid() != null && !response.getHasPayid() &&
                                response.getOperationCost() != null && response.getOperationCost() > 0 &&
                                response.getResidualCredit() == null) {
                            throw new LeanRestException("Errore generico");
                        }

                        RangeConfig.Builder builder = new RangeConfig.Builder();
                        // A missing cost gives a minimum of 0. A missing residual credit gives a
                        // maximum of 0.1, so a response with cost 3, hasPayid true and no credit
                        // yields the range 3 to 0.1.
                        builder.setMinValue(response.getOperationCost() != null ? response.getOperationCost().floatValue() : 0.0f);
                        builder.setEnabled(response.getHasPayid());
                        builder.setMaxValue(response.getResidualCredit() != null ? response.getResidualCredit().floatValue() : 0.1f);
                        return builder.build();
                    }
                }
        );
    }

    @Override
    public Observable<Boolean> submitMnpAfter(PortingData data) {
        // The request is built at call time, before subscription, so a NullPointerException from
        // buildSubmitRequest goes to the caller instead of onError.
        final SubmitMnpAfterRequestDTO requestDTO = buildSubmitRequest(data);
        return mnpApi.submitMnpPostuma(requestDTO)
                .map(new Function<BaseResponseDTO, Boolean>() {
                    @Override
                    public Boolean apply(BaseResponseDTO response) {
                        // Any status other than OK yields false rather than an error. A null
                        // operation status throws inside map and reaches subscribers as onError.
                        return response.getOperationStatus().getStatus().equals("OK");
                    }
                });

    }

    @Override
    public Observable<Boolean> sendOtp(PhoneAccount lean, PhoneAccount secondary) {
        // The lean account's number is sent as msisdnLean and the secondary account's number as
        // msisdnMNP; both accounts must be non-null.
        SendOtpMnpRequestDTO requestDTO = new SendOtpMnpRequestDTO.Builder()
                .msisdnLean(lean.getPhoneNumber())
                .msisdnMNP(secondary.getPhoneNumber())
                .build();
        return mnpApi.sendOtp(requestDTO)
                .map(new Function<BaseResponseDTO, Boolean>() {
                    @Override
                    public Boolean apply(BaseResponseDTO response) {
                        return response.getOperationStatus().getStatus().equals("OK");
                    }
                });
    }

    @Override
    public Observable<BaseResponseDTO> uploadDocument(MNPDocumentsRequestDTO requestDTO) {
        // The front image is sent as the first file part and the back image as the second, in the
        // order the API method declares them.
        return mnpApi.uploadDocument(requestDTO.getImageSimFront(), requestDTO.getImageSimBack(), requestDTO.getFlowId());
    }

    @Override
    public Observable<MnpDetails> getIdentityDocuments() {
        return mnpApi.retrieveIdentityDocuments()
                .map(new Function<RetrieveIdentityDocumentsResponseDTO, MnpDetails>() {
                    @Override
                    public MnpDetails apply(RetrieveIdentityDocumentsResponseDTO response) {
                        // With no last inserted document, the result is a MnpDetails with no
                        // fields set, so buildSubmitRequest still gets a non-null details object.
                        if (response.getLastInsertedDoc() != null) {
                            DocumentDTO doc = response.getLastInsertedDoc();
                            MnpDetails.Builder builder = new MnpDetails.Builder();
                            // Document number and type go into name and reference, which
                            // buildSubmitRequest later sends as the document number and type.
                            builder.setCode(doc.getDocumentId());
                            builder.setName(doc.getDocumentNumber());
                            builder.setReference(doc.getDocumentType());
                            // Both dates must be present. If either is null, getDate throws inside
                            // map and the error reaches subscribers as onError.
                            builder.setEndDate(doc.getInsertDate().getDate());
                            builder.setStartDate(doc.getDocumentExpireDate().getDate());
                            return builder.build();
                        } else {
                            return new MnpDetails.Builder().build();
                        }
                    }
                });
    }
}
