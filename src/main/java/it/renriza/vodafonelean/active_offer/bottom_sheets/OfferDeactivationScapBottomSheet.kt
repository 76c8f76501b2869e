/*
 * A deactivation confirmation sheet of type HO_SCAP, where phoneNumber goes into the title and
 * paymentDate becomes the deactivationDate in the description.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class OfferDeactivationScapBottomSheet(context: Context,
                                       phoneNumber: String,
                                       paymentDate: String) :
        OfferDeactivationBottomSheet(context,
                OfferDeactivationBottomSheet.OfferDeactivationBottomSheetType.HO_SCAP,
                phoneNumber,
                paymentDate)
