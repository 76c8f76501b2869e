/*
 * A result sheet fixed to the HO_PLUS_ACTIVATION_PAYMENT_KO event, built from a context alone.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class PlusActivationPaymentKoBottomSheet(context: Context) :
        OfferActivationResultBottomSheet(context,
                OfferActivationResultBottomSheet.OfferActivationResultBottomSheetEvent.HO_PLUS_ACTIVATION_PAYMENT_KO)
