/*
 * Turns the platform's LTE signal readings into an integer dBm value, giving 99 whenever no value
 * is reported.
 */
package telephony.channel

import android.telephony.CellSignalStrengthLte
import android.telephony.SignalStrength

/** Signal strengths in dBm; 99 stands for unknown. */
internal object SignalStrengthMapper {

    @JvmStatic
    fun fromLte(lte: CellSignalStrengthLte): Int = lte.dbm.takeIf { it != Int.MAX_VALUE } ?: 99

    @JvmStatic
    fun fromSignalStrength(strength: SignalStrength): Int =
        strength.getCellSignalStrengths(CellSignalStrengthLte::class.java).firstOrNull()?.let { fromLte(it) } ?: 99
}
