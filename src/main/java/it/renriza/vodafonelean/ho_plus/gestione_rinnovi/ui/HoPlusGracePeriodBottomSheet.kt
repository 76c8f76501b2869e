package it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui

import android.content.Context

/**
 * Bottom sheet for GracePeriod ho Plus ( no rinnovo )
 *
 */
class HoPlusGracePeriodBottomSheet(context: Context,deactivationDate:String ) :
  GracePeriodBottomSheet(context,GracePeriodService.HO_PLUS,deactivationDate) {
}
