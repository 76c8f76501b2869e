/*
 * Builds the number-portability part through toMnpModel only when hasMnp is "Y", fills schedule
 * and subscription with empty default-built objects, and copies the remaining DTO fields into the
 * builder slots they are paired with in dto2Model.
 */
package it.renriza.vodafonelean.data.source.simactivation.mapper;

import it.renriza.vodafonelean.data.sim_activation.ActivationSchedule;
import it.renriza.vodafonelean.data.sim_activation.MnpModel;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.data.sim_activation.SimTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.SubscriptionDetails;
import it.renriza.vodafonelean.data.source.DtoMapper;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSimDataResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.MnpDTO;

/**
 * Converts the sim data response DTO into the sim activation model
 */
public class SimDataMapper extends DtoMapper<GetSimDataResponseDTO, SimActivationData> {

    /**
     * The credit transfer flag maps as: null gives NOT_AVAILABLE, "Y" gives REQUESTED, any other
     * text NOT_REQUESTED. For the type, "R" gives PREPAID and any other non-null value CONTRACT.
     * Each remaining DTO value is set only when non-null, so a null leaves the builder's default
     * in place.
     */
    private MnpModel toMnpModel(MnpDTO mnpDTO) {
        MnpModel.Builder builder = new MnpModel.Builder();
        // creditTransfer
        builder.creditTransferRequest(mnpDTO.getCreditTransfer() == null ?
                MnpModel.MnpCreditTransferRequest.NOT_AVAILABLE
                :
                (mnpDTO.getCreditTransfer().equals("Y") ?
                        MnpModel.MnpCreditTransferRequest.REQUESTED
                        :
                        MnpModel.MnpCreditTransferRequest.NOT_REQUESTED));

        // simType
        if (mnpDTO.getType() != null) {
            builder.simType(mnpDTO.getType().equals("R") ? SimTypeEnum.PREPAID : SimTypeEnum.CONTRACT);
        }

        if (mnpDTO.getOloIn() != null) {
            builder.msisdn(mnpDTO.getOloIn());
        }

        if (mnpDTO.getOloInDescription() != null) {
            builder.iccid(mnpDTO.getOloInDescription());
        }

        if (mnpDTO.getIccidIn() != null) {
            builder.customerCode(mnpDTO.getIccidIn());
        }

        if (mnpDTO.getMsisdnTemp() != null) {
            builder.portingReference(mnpDTO.getMsisdnTemp());
        }

        if (mnpDTO.getMsisdnFinal() != null) {
            builder.donorOperator(mnpDTO.getMsisdnFinal());
        }

        return builder.build();
    }

    @Override
    public SimActivationData dto2Model(GetSimDataResponseDTO dto) {
        MnpModel mnpModel;
        // When hasMnp is "Y", getMnp() must be non-null, since toMnpModel dereferences it at once;
        // any other hasMnp, null included, leaves the portability model null.
        if (dto.getHasMnp() != null && dto.getHasMnp().equals("Y")) {
            mnpModel = toMnpModel(dto.getMnp());
        } else {
            mnpModel = null;
        }

        ActivationSchedule activationSchedule = new ActivationSchedule.Builder().build();
        SubscriptionDetails subscriptionDetails = new SubscriptionDetails.Builder().build();

        SimActivationData.Builder builder = new SimActivationData.Builder();
        builder.withMnp(mnpModel);
        builder.withSchedule(activationSchedule);
        builder.withSubscription(subscriptionDetails);
        // True only for hasMnp "Y"; null or any other value gives false, matching whether mnpModel
        // was built.
        builder.withConfirmed(dto.getHasMnp() != null ? dto.getHasMnp().equals("Y") : false);
        builder.withPlaceholder(dto.getDocumentId());
        builder.withProgress(dto.getProductId());
        builder.withOperatorId(dto.getFlowId());
        builder.withSimSerial(dto.getOtsTypology());
        builder.withCustomerName(dto.getVideoRecognitionLandingPageUrl());
        builder.withDocumentTypeId(dto.getPromoTypeId());
        builder.withTariffId(dto.getPromoId());

        return builder.build();
    }
}
