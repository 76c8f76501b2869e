/*
 * An activation sheet fixed to HO_PLUS_ACTIVATION_NO_CREDIT that passes rnOrRw, a nullable price
 * and phoneNumber, with no activation date.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class PlusActivationNoCreditBottomSheet(context: Context, rnOrRw: Boolean, price: Float?, phoneNumber: String) :
        OfferActivationBottomSheet(context,
                OfferActivationBottomSheet.OfferActivationBottomSheetType.HO_PLUS_ACTIVATION_NO_CREDIT,
                rnOrRw,
                price,
                phoneNumber)
