/*
 * Turns an off-shelf activation model and its channel into analytics strings. Every formatter
 * except getOfferType returns an empty string for null input.
 */
package it.renriza.vodafonelean.util.analytics

import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel

object OffShelfFormatter {

    fun getActivationTypeName(model: OffShelfSaveDataModel?): String {
        return model?.activationType?.name ?: ""
    }

    fun buildPriceString(model: OffShelfSaveDataModel?): String {
        // Builds three product entries, each starting with a semicolon, joined by commas: the data
        // bundle with its renewal cost, SIM activation costing activation plus SIM cost, and
        // recharge. Null costs count as 0f and print as 0.0. Quantity and measure are joined with
        // no space.
        return model?.let {
            ";${it.dataQuantity}${it.dataMeasure};1;${it.renewalCost ?: 0f},;Attivazione+SIM;1;${(it.activationCost ?: 0f) + (it.simCost ?: 0f)},;Ricarica;1;${it.activationRechargeCost ?: 0f}"
        } ?: ""
    }

    fun getOfferType(model: OffShelfSaveDataModel?): String {
        // Any non-null activation type gives MGM OTS; a null model or type gives OTS.
        return model?.activationType?.let { "MGM OTS" } ?: "OTS"
    }

    fun getChannelLabel(awe: ActivationWhereEnum?): String {
        return awe?.let {

            // The when is used as a value and covers all three channels, so a new enum value will
            // not compile until it is mapped here.
            when (it) {
                ActivationWhereEnum.APP -> "App"
                ActivationWhereEnum.KIOSK -> "Edicola"
                ActivationWhereEnum.TABACCAI -> "Ricevitoria"
            }
        } ?: ""
    }

    fun getOloValue(model: OffShelfSaveDataModel?): String {
        return model?.oloValue ?: ""
    }
}
