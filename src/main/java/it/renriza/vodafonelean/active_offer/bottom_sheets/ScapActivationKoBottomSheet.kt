/*
 * A result sheet fixed to the HO_SCAP_ACTIVATION_KO event, built from a context alone.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class ScapActivationKoBottomSheet(context: Context) :
        OfferActivationResultBottomSheet(context,
                OfferActivationResultBottomSheet.OfferActivationResultBottomSheetEvent.HO_SCAP_ACTIVATION_KO)
