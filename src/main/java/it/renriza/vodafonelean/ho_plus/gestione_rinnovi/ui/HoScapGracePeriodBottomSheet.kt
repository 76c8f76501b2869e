package it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui

import android.content.Context

/**
 * Bottom sheet for GracePeriod ho ScaP ( no rinnovo )
 *
 */
class HoScapGracePeriodBottomSheet(context: Context, deactivationDate: String) :
  GracePeriodBottomSheet(
    context, GracePeriodService.HO_SCAP, deactivationDate
  ) {
}
