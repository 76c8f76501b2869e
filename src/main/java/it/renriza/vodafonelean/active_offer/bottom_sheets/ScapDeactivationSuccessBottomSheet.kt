/*
 * A result sheet fixed to the HO_SCAP_DEACTIVATION_SUCCESS event, passing deactivationDate along
 * as its only extra argument.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class ScapDeactivationSuccessBottomSheet(context: Context, deactivationDate: String) :
        OfferActivationResultBottomSheet(context,
                OfferActivationResultBottomSheet.OfferActivationResultBottomSheetEvent.HO_SCAP_DEACTIVATION_SUCCESS,
                deactivationDate)
