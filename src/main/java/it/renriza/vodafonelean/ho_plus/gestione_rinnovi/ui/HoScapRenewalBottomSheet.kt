package it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui

import android.content.Context

/**
 * Renewal prorgessive bottom sheet per ho ScaP
 * @param context context
 * @param price prezzo dell'abbonamento
 */
class HoScapRenewalBottomSheet(context: Context, price: Float) :
  NoRenewalBottomSheet(context, NoRenewalBottomSheetEvent.HO_SCAP_REACTIVATION, price) {

}
