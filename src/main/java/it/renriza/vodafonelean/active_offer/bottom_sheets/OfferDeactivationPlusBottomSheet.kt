/*
 * A deactivation confirmation sheet of type HO_PLUS, where paymentDate becomes the
 * deactivationDate and phoneNumber is passed along but never displayed.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import android.content.Context

class OfferDeactivationPlusBottomSheet(context: Context,
                                       phoneNumber: String,
                                       paymentDate: String) :
        OfferDeactivationBottomSheet(context,
                OfferDeactivationBottomSheet.OfferDeactivationBottomSheetType.HO_PLUS,
                phoneNumber,
                paymentDate)
