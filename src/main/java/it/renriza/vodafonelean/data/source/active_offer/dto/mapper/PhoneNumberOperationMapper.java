/*
 * Converts one OperationDTO into an OperationModel. The operation id is resolved to an
 * OperationModel.Operation through getOperationById, and the operation name is kept as the model's
 * tag.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.mapper;

import it.renriza.vodafonelean.data.mnp_after.OperationModel;
import it.renriza.vodafonelean.data.source.DtoMapper;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OperationDTO;

public class PhoneNumberOperationMapper extends DtoMapper<OperationDTO, OperationModel> {
    @Override
    public OperationModel dto2Model(OperationDTO operationDTO) {
        OperationModel.Builder builder = new OperationModel.Builder();
        // What an unmatched id yields is decided by getOperationById, not here.
        builder.setOperation(OperationModel.Operation.getOperationById(operationDTO.getOperationId()));
        builder.setTag(operationDTO.getOperationName());
        return builder.build();
    }
}
