/*
 * An activation sheet fixed to HO_SCAP_REACTIVATION that passes rnOrRw, a nullable price and
 * phoneNumber, with no activation date.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class ScapReactivationBottomSheet(context: Context, rnOrRw: Boolean, price: Float?, phoneNumber: String) :
        OfferActivationBottomSheet(context,
                OfferActivationBottomSheet.OfferActivationBottomSheetType.HO_SCAP_REACTIVATION,
                rnOrRw,
                price,
                phoneNumber)
