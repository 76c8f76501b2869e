/*
 * An activation sheet fixed to HO_SCAP_ACTIVATION, passing rnOrRw, price, phoneNumber and
 * activationDate unchanged; price and activationDate may be null.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class ScapActivationBottomSheet(context: Context, rnOrRw: Boolean, price: Float?, phoneNumber: String, activationDate: String?) :
        OfferActivationBottomSheet(context,
                OfferActivationBottomSheet.OfferActivationBottomSheetType.HO_SCAP_ACTIVATION,
                rnOrRw,
                price,
                phoneNumber,
                activationDate)
