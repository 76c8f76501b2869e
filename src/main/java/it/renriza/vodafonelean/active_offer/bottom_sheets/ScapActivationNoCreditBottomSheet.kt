/*
 * An activation sheet fixed to HO_SCAP_ACTIVATION_NO_CREDIT that passes rnOrRw, a nullable price
 * and phoneNumber, with no activation date.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class ScapActivationNoCreditBottomSheet(context: Context, rnOrRw: Boolean, price: Float?, phoneNumber: String) :
        OfferActivationBottomSheet(context,
                OfferActivationBottomSheet.OfferActivationBottomSheetType.HO_SCAP_ACTIVATION_NO_CREDIT,
                rnOrRw,
                price,
                phoneNumber)
