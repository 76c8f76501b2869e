/*
 * Builds request DTOs for SIM activation from inputs fixed at construction. buildSubmitRequest
 * assembles the full request from the off-shelf save data and picks costs, address, codes,
 * shipment and store code by activationWhere. buildContractRequest builds a contract-only request
 * that needs no save data. When contractCodeInState is true, both read the contract description
 * from the shared SimActivationState, so that value must be set before either builder runs.
 */
package it.renriza.vodafonelean.sim_activation.model

import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel
import it.renriza.vodafonelean.data.source.base.dto.converter.SlashHourDate
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SubmitRequestDTO
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSpidUserResponseDTO
import it.renriza.vodafonelean.sim_activation.SimActivationState
import it.renriza.vodafonelean.util.HtmlCleaner

/**
 * Maps off-shelf activation state and save data into [SubmitRequestDTO]
 * for the given [ActivationWhereEnum] channel.
 */
class SubmitRequestFactory(
    private val contractCode: String?,
    private val mnpRequested: Boolean?,
    private val mnpConfirmed: Boolean?,
    private val serialNumber: String,
    private val rechargeEnabled: Boolean?,
    private val startDate: SlashHourDate?,
    private val endDate: SlashHourDate?,
    private val signatureDate: SlashHourDate?,
    private val expirationDate: SlashHourDate?,
    private val saveData: OffShelfSaveDataModel?,
    private val contractCodeInState: Boolean?,
    private val isContractCodePresent: Boolean,
    private val spidDocumentData: GetSpidUserResponseDTO.SpidDocumentDataDTO?,
    private val activationWhere: ActivationWhereEnum?,
    private val spidUserData: SpidUserData?,
    private val sourceCode: String?,
    private val isSpecialOfferEnabled: Boolean?,
) {

    /**
     * Resolves the store code for the activation request.
     *
     * Only the KIOSK channel uses the selected store ([OffShelfSaveDataModel.storeSelected]);
     * for every other channel the store code is null.
     */
    private fun resolveStoreCode(model: OffShelfSaveDataModel): String? =
        if (activationWhere != ActivationWhereEnum.KIOSK) null
        else model.storeSelected.phone

    /**
     * Returns null when saveData is null. Otherwise each nested part is chosen on its own:
     * mnpRequest is present only for MNP activations, and contractInfo only when
     * isContractCodePresent is true.
     */
    fun buildSubmitRequest(): SubmitRequestDTO? =
        saveData?.let {
            var rechargeCost = 0f
            var activationCost = 0f
            // APP and TABACCAI take separate activation and recharge amounts, while KIOSK and a
            // null channel use paymentAmountKiosk for both. A missing amount counts as 0.
            when (activationWhere) {
                ActivationWhereEnum.APP, ActivationWhereEnum.TABACCAI -> {
                    activationCost = it.paymentAmount ?: 0f
                    rechargeCost = it.activationRechargeCost ?: 0f
                }
                else -> {
                    activationCost = it.paymentAmountKiosk ?: 0f
                    rechargeCost = it.paymentAmountKiosk ?: 0f
                }
            }
            // The promo renewal value is taken off both costs. For example, APP with paymentAmount
            // 10, activationRechargeCost 5 and promo 2 sends 8 and 3, and KIOSK with
            // paymentAmountKiosk 10 and promo 2 sends 8 for both.
            val promoRenewal = it.promoRenewalValue
            if (promoRenewal != null) {
                activationCost -= promoRenewal
                rechargeCost -= promoRenewal
            }
            // Both ActivationCodes calls below receive isContractCodePresent as their recharge
            // flag, not rechargeEnabled, and a null special-offer flag counts as false.
            // rechargeEnabled itself is sent only for APP, and isShipmentRequest is 1 only for
            // TABACCAI.
            SubmitRequestDTO(
                /* typeGroupId */ it.typeGroupId,
                /* simRequest */ SubmitRequestDTO.SimRequest(
                    /* channelCode */ "APP",
                    /* customerId */ it.customerId,
                    /* msisdn */ serialNumber,
                    /* otpType */ "D",
                    /* email */ it.email,
                    /* productId */ it.productId,
                    /* simCardNumber */ it.number,
                    /* transactionId */ sourceCode,
                    /* activationRechargeCost */ rechargeCost,
                    /* paymentAmount */ activationCost,
                    /* isCommercialAssent */ if (it.isCommercialAssent == true) "Y" else "N",
                    /* isHabitsAssent */ if (it.isHabitsAssent == true) "Y" else "N",
                    /* isGpsAssent */ if (it.isGpsAssent == true) "Y" else "N",
                    /* isThirdPartiesAssent */ if (it.isThirdPartiesAssent == true) "Y" else "N",
                    /* address */ when {
                        // SPID data takes precedence over the residence fields in the save data,
                        // even when its own address parts are null.
                        spidUserData != null -> SubmitRequestDTO.Address(
                            /* addressName */ spidUserData.address,
                            /* city */ spidUserData.city,
                            /* country */ "Italia",
                            /* province */ spidUserData.province,
                            /* zipCode */ spidUserData.zipCode,
                            /* houseNumber */ spidUserData.addressNumber,
                            /* order */ "S"
                        )
                        // A null fiscalCodeTypeEnum also passes this check, so only OLD_CUSTOMER
                        // ends up with a null address.
                        it.fiscalCodeTypeEnum != CustomerTypeByFiscalCodeEnum.OLD_CUSTOMER -> SubmitRequestDTO.Address(
                            /* addressName */ it.residenceAddress,
                            /* city */ it.residenceCity,
                            /* country */ "Italia",
                            /* province */ it.residenceProvinceSig,
                            /* zipCode */ it.residenceZipCode,
                            /* houseNumber */ it.residenceHouseNumber,
                            /* order */ "S"
                        )
                        else -> null
                    },
                    /* operationCode */ ActivationCodes.getCodeWithFlag(isContractCodePresent, activationWhere, isSpecialOfferEnabled ?: false),
                    /* isShipmentRequest */ if (activationWhere == ActivationWhereEnum.TABACCAI) 1 else 0,
                    /* activationCode */ ActivationCodes.getCode(isContractCodePresent, activationWhere),
                    /* mgmCode */ it.mgmCode,
                    /* mgmCampaignId */ it.mgmCampaignId,
                    /* storeCode */ resolveStoreCode(it),
                    /* saleCode */ it.voucherCode,
                    /* promoGroupId */ it.promoGroupId,
                    /* isRechargeEnabled */ if (activationWhere == ActivationWhereEnum.APP) rechargeEnabled == true else null
                ),
                /* mnpRequest */ if (it.activationType == ActivationTypeEnum.MNP) SubmitRequestDTO.MnpRequest(
                    /* channelCode */ "APP",
                    /* customerId */ it.customerId,
                    /* mnpType */ "TS",
                    /* msisdn */ it.number,
                    /* oloCode */ it.oloValue,
                    /* isMnpRequested */ mnpRequested,
                    /* isMnpConfirmed */ mnpConfirmed
                ) else null,
                /* contractInfo */
                if (isContractCodePresent) SubmitRequestDTO.ContractInfo(
                    /* contractCode */ contractCode,
                    /* startDate */ startDate,
                    /* endDate */ endDate,
                    /* contractDescription */ if (contractCodeInState == true) SimActivationState.contractDescription?.let { description -> with(HtmlCleaner) { description.stripHtmlTags() } } else null,
                    /* signatureDate */ signatureDate,
                    /* expirationDate */ expirationDate
                ) else null,
                /* spidDocumentData */ spidDocumentData
            )
        }

    /**
     * Builds the contract part from the constructor values every time, without checking
     * isContractCodePresent or saveData.
     */
    fun buildContractRequest(): SubmitRequestDTO {
        // The description is read from SimActivationState at call time and stripped of HTML tags.
        // It is null unless contractCodeInState is true.
        val contractInfo = SubmitRequestDTO.ContractInfo(
            /* contractCode */ contractCode,
            /* startDate */ startDate,
            /* endDate */ endDate,
            /* contractDescription */ if (contractCodeInState == true) SimActivationState.contractDescription?.let { with(HtmlCleaner) { it.stripHtmlTags() } } else null,
            /* signatureDate */ signatureDate,
            /* expirationDate */ expirationDate
        )
        // Only a true contractCodeInState adds an MnpRequest, with null MNP flags sent as false.
        // False or null sends only the serial number, the contract and the SPID document data.
        return when (contractCodeInState) {
            true -> SubmitRequestDTO(
                /* serialNumber */ serialNumber,
                /* contractInfo */ contractInfo,
                /* mnpRequest */ SubmitRequestDTO.MnpRequest(
                    /* isMnpRequested */ mnpRequested ?: false,
                    /* isMnpConfirmed */ mnpConfirmed ?: false
                ),
                /* spidDocumentData */ spidDocumentData
            )
            else -> SubmitRequestDTO(
                /* serialNumber */ serialNumber,
                /* contractInfo */ contractInfo,
                /* spidDocumentData */ spidDocumentData
            )
        }
    }
}
