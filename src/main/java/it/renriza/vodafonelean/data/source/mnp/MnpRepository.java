/*
 * MNP data operations for the upper layers, each result delivered as an RxJava Observable. Some
 * methods pass raw response DTOs through, while others map the response into domain models or a
 * Boolean success flag. The implementation shown fetches configuration and the operator map from
 * separate sources from the MNP endpoints.
 */
package it.renriza.vodafonelean.data.source.mnp;

import io.reactivex.Observable;

import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.mnp_after.MnpDetails;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.data.mnp_after.RangeConfig;
import it.renriza.vodafonelean.data.mnp_after.ServiceCodes;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.MNPDocumentsRequestDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.MNPStoreDocumentsRequestDTO;

import java.util.HashMap;

public interface MnpRepository {
    Observable<ServiceCodes> getConfig();
    Observable<HashMap<String, OloOperatorModel>> getOloOperators();
    Observable<BaseResponseDTO> storeDocuments(MNPStoreDocumentsRequestDTO requestDTO);
    Observable<RangeConfig> verifyOperationCost(String oloIn, String phoneNumber);
    /**
     * In the implementation, emits true only when the server's operation status is exactly OK, and
     * false for any other status.
     */
    Observable<Boolean> submitMnpAfter(PortingData data);
    Observable<Boolean> sendOtp(PhoneAccount lean, PhoneAccount secondary);
    Observable<BaseResponseDTO> uploadDocument(MNPDocumentsRequestDTO requestDTO);
    Observable<MnpDetails> getIdentityDocuments();
}
