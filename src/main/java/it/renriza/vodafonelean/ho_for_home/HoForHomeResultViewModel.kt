/*
 * Turns a nullable HoForHomeModel into two view models. toSummary splits each price into an
 * integer part and a decimal part that starts with a comma, for the dialog. toDisplay formats
 * prices as Italian currency through TextFormatUtils and puts the caller's freeText wherever an
 * amount is zero or missing. A null model counts as all fields missing, and hasOffer is true only
 * when offerCost is present.
 */
package it.renriza.vodafonelean.ho_for_home

import androidx.lifecycle.ViewModel
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeDialogModel
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeOfferDetailModel
import it.renriza.vodafonelean.util.TextFormatUtils

class HoForHomeResultViewModel : ViewModel() {
    /**
     * Cuts the Float's text at the dot, e.g. 12.5f gives "12"; null stays null.
     */
    private fun Float?.formatIntegerPart(): String? = this?.toString()?.split(".")?.first()
    /**
     * Takes the digits after the dot with a comma in front, e.g. 12.5f gives ",5"; exactly zero
     * gives ",00".
     */
    private fun Float?.formatCents(): String = if (this == 0f) ",00" else ",${
        toString().split(".").last()
    }"

    fun toSummary(m: HoForHomeModel?): HoForHomeDialogModel =
        HoForHomeDialogModel(
            offerCostFirst = m?.offerCost?.formatIntegerPart(),
            offerCostSecond = m?.offerCost?.formatCents(),
            costFirst = m?.cost?.formatIntegerPart(),
            costSecond = m?.cost?.formatCents(),
            gigaNumber = (m?.gigaNumber ?: 0).toString(),
            activationCost = m?.activationCost,
            dataCap = m?.dataCap,
            hasOffer = m?.offerCost != null
        )

    fun toDisplay(m: HoForHomeModel?, freeText: String): HoForHomeOfferDetailModel =
        HoForHomeOfferDetailModel(
            //offer monthly cost
            offerCost = TextFormatUtils.formatCurrencyItalian(m?.offerCost ?: 0f),
            //internet
            cost = TextFormatUtils.formatCurrencyItalian(m?.cost ?: 0f),
            //number of giga
            gigaNumber = (m?.gigaNumber ?: 0).toString(),
            //activation cost
            activationCost = (m?.activationCost.takeIf { it != 0f }?.let {
                "${
                    TextFormatUtils.formatCurrencyItalian(it)
                }€"
            }) ?: freeText,
            // digital purchase cost in shop
            firstRecharge = (m?.firstRecharge.takeIf { it != 0f }?.let {
                "${
                    TextFormatUtils.formatCurrencyItalian(it)
                }€"
            }) ?: freeText,
            // physical purchase cost
            simCost = (m?.simCost.takeIf { it != 0f }?.let {
                TextFormatUtils.formatCurrencyItalian(it)
            }) ?: freeText,
            // Total Activation Cost
            totalCost = ((m?.activationCost ?: 0f) + (m?.simCost ?: 0f) + (m?.firstRecharge ?: 0f)).let { t ->
                if (t != 0f) "${
                    TextFormatUtils.formatCurrencyItalian(t)
                }€"
                else freeText
            },
            firstRechargeRounded = "${
                TextFormatUtils.formatIntegerGrouped(m?.firstRecharge ?: 0f)
            }€",
            dataCap = m?.dataCap,
            hasOffer = m?.offerCost != null
        )
}
