package it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui

import android.content.Context

/**
 * Renewal prorgessive bottom sheet per ho Plus
 * @param context context
 * @param price prezzo dell'abbonamento
 */
class HoPlusRenewalBottomSheet(context: Context, price:Float) :
  NoRenewalBottomSheet(context, NoRenewalBottomSheetEvent.HO_PLUS_REACTIVATION,price) {
}
