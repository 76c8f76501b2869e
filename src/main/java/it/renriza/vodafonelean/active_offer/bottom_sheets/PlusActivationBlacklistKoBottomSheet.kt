/*
 * A result sheet fixed to the HO_PLUS_ACTIVATION_BLACKLIST_KO event, which needs only a context to
 * build.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class PlusActivationBlacklistKoBottomSheet(context: Context) :
        OfferActivationResultBottomSheet(context,
                OfferActivationResultBottomSheet.OfferActivationResultBottomSheetEvent.HO_PLUS_ACTIVATION_BLACKLIST_KO)
