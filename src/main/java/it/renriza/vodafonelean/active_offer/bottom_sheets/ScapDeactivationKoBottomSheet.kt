/*
 * A result sheet fixed to the HO_SCAP_DEACTIVATION_KO event, built from a context alone.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class ScapDeactivationKoBottomSheet(context: Context) :
        OfferActivationResultBottomSheet(context,
                OfferActivationResultBottomSheet.OfferActivationResultBottomSheetEvent.HO_SCAP_DEACTIVATION_KO)
