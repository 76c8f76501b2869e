package it.renriza.vodafonelean.data.source.mnp;

import io.reactivex.f_2;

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

/**
 * Turns MNP service responses into domain models for the porting flow.
 */
public interface MnpRepository {
    f_2<ServiceCodes> getConfig();
    /**
     * Keyed by each operator's value string.
     */
    f_2<HashMap<String, OloOperatorModel>> getOloOperators();
    f_2<BaseResponseDTO> storeDocuments(MNPStoreDocumentsRequestDTO requestDTO);
    f_2<RangeConfig> verifyOperationCost(String oloIn, String phoneNumber);
    /**
     * Emits true only when the service reports status "OK".
     */
    f_2<Boolean> submitMnpAfter(PortingData data);
    /**
     * Order matters: the first account's number is sent as the lean MSISDN and the second as the
     * MNP MSISDN.
     */
    f_2<Boolean> sendOtp(PhoneAccount lean, PhoneAccount secondary);
    f_2<BaseResponseDTO> uploadDocument(MNPDocumentsRequestDTO requestDTO);
    f_2<MnpDetails> getIdentityDocuments();
}
