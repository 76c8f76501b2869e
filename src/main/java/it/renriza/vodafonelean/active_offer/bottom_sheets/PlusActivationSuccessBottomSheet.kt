/*
 * A result sheet fixed to the HO_PLUS_ACTIVATION_SUCCESS event, built from a context alone.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class PlusActivationSuccessBottomSheet(context: Context) :
        OfferActivationResultBottomSheet(context,
                OfferActivationResultBottomSheet.OfferActivationResultBottomSheetEvent.HO_PLUS_ACTIVATION_SUCCESS)
