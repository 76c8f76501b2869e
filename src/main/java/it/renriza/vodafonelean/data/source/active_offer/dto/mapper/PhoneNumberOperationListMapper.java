/*
 * Turns one PhoneNumberOperationDTO into a PortingRequest. Each entry of the DTO's operation list
 * is converted by a PhoneNumberOperationMapper in list order, and the results are attached to the
 * request along with the phone number as msisdn and the activation date as payload.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.mapper;

import it.renriza.vodafonelean.data.mnp_after.OperationModel;
import it.renriza.vodafonelean.data.mnp_after.PortingRequest;
import it.renriza.vodafonelean.data.source.DtoMapper;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OperationDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.PhoneNumberOperationDTO;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberOperationListMapper extends DtoMapper<PhoneNumberOperationDTO, PortingRequest> {

    /**
     * Created once per list mapper and reused for every operation. PhoneNumberOperationMapper has
     * no fields, so nothing carries over between calls.
     */
    private DtoMapper<OperationDTO, OperationModel> operationMapper = new PhoneNumberOperationMapper();

    @Override
    public PortingRequest dto2Model(PhoneNumberOperationDTO phoneNumberOperationDTO) {
        List<OperationModel> operationModelList = new ArrayList<>();
        // A null operation list makes this for-each throw NullPointerException. An empty list
        // yields a request with an empty operations list.
        for (OperationDTO operationDTO : phoneNumberOperationDTO.getOperationList()) {
            operationModelList.add(operationMapper.dto2Model(operationDTO));
        }
        PortingRequest.Builder builder = new PortingRequest.Builder();
        builder.setPayload(phoneNumberOperationDTO.getActivationDate());
        builder.setMsisdn(phoneNumberOperationDTO.getPhoneNumber());
        builder.setOperations(operationModelList);
        return builder.build();
    }
}
