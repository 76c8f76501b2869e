/*
 * Builds a uniform serving-cell record from the platform's CellInfo or from a legacy CellLocation.
 * CellIdentity.buildFromCellLocation later maps its network type to a radio type. Fields without a
 * source keep -1, and an input that matches no branch keeps NETWORK_TYPE_UNKNOWN.
 */
package com.tm.cell

import android.os.Build
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellLocation
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import com.tm.device.OperatorInfo

/** The serving cell: radio type, cell id, area code and operator; -1 where unknown. */
class NPCellInfo @JvmOverloads constructor(
    private val networkType: Int = TelephonyManager.NETWORK_TYPE_UNKNOWN,
    val cellId: Long = -1,
    val areaCode: Int = -1,
    val mcc: Int = -1,
    val mnc: Int = -1
) {
    fun getNetworkType(): Int = networkType

    override fun toString(): String = "NPCellInfo(type=$networkType, cell=$cellId, area=$areaCode, plmn=$mcc/$mnc)"

    companion object {

        /**
         * Picks the cell id and area code per technology: ci and tac for LTE, cid and lac for
         * WCDMA and GSM. MCC and MNC strings are parsed as integers, so a null or non-numeric
         * string gives -1 and an MNC of "01" becomes 1, the same as "1".
         */
        @JvmStatic
        fun buildFromCellInfo(info: CellInfo?): NPCellInfo = when (info) {
            is CellInfoLte -> info.cellIdentity.let { it: CellIdentityLte ->
                NPCellInfo(TelephonyManager.NETWORK_TYPE_LTE, it.ci.toLong(), it.tac, it.mccString?.toIntOrNull() ?: -1, it.mncString?.toIntOrNull() ?: -1)
            }
            is CellInfoWcdma -> info.cellIdentity.let { it: CellIdentityWcdma ->
                NPCellInfo(TelephonyManager.NETWORK_TYPE_UMTS, it.cid.toLong(), it.lac, it.mccString?.toIntOrNull() ?: -1, it.mncString?.toIntOrNull() ?: -1)
            }
            is CellInfoGsm -> info.cellIdentity.let { it: CellIdentityGsm ->
                NPCellInfo(TelephonyManager.NETWORK_TYPE_GSM, it.cid.toLong(), it.lac, it.mccString?.toIntOrNull() ?: -1, it.mncString?.toIntOrNull() ?: -1)
            }
            else -> if (Build.VERSION.SDK_INT >= 29 && info is CellInfoNr) {
                (info.cellIdentity as CellIdentityNr).let {
                    // CellInfoNr exists only from API 29, so the version is checked before the
                    // type test. A null or unmatched info falls through to the default record.
                    NPCellInfo(TelephonyManager.NETWORK_TYPE_NR, it.nci, it.tac, it.mccString?.toIntOrNull() ?: -1, it.mncString?.toIntOrNull() ?: -1)
                }
            } else NPCellInfo()
        }

        /**
         * Gives the same result as buildFromCellInfo.
         */
        @JvmStatic
        fun create(info: CellInfo?): NPCellInfo = buildFromCellInfo(info)

        /** networkOperator is the "MCCMNC" code of the network. */
        @JvmStatic
        fun fromCellLocation(location: CellLocation?, networkOperator: String): NPCellInfo =
            buildFromCellLocation(location, OperatorInfo(OperatorInfo.OperatorType.NETWORK).apply { setOperator(networkOperator) }) ?: NPCellInfo()

        /** Only GSM/UMTS locations carry a cell id; others give null. */
        @JvmStatic
        fun buildFromCellLocation(location: CellLocation?, operator: OperatorInfo): NPCellInfo? =
            (location as? GsmCellLocation)?.let {
                // The type stays unknown even for this GSM location, so
                // CellIdentity.buildFromCellLocation maps it to RadioType.UNKNOWN. The mcc and mnc
                // come from the operator object.
                NPCellInfo(TelephonyManager.NETWORK_TYPE_UNKNOWN, it.cid.toLong(), it.lac, operator.mcc, operator.mnc)
            }
    }
}
