/*
 * Reduces a cell to its id, area code and radio type and writes it into JSON messages. It is built
 * either from an NPCellInfo or from a platform CellIdentity, and equality compares all three
 * fields.
 */
package com.tm.cell.rocellidentity

import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityWcdma
import android.telephony.TelephonyManager
import com.tm.cell.NPCellInfo
import message.format.json.JsonMessage
import message.format.json.MessageWritable

/** A cell as id, area code and radio type; -1 where unknown. */
open class CellIdentity(val cellId: Long = -1, val areaCode: Int = -1, val radioType: RadioType = RadioType.UNKNOWN) : MessageWritable {

    /**
     * writeTo sends this numeric value as rt, not the ordinal, so LTE is sent as 3.
     */
    enum class RadioType(val value: Int) { UNKNOWN(0), GSM(1), WCDMA(2), LTE(3), NR(4) }

    override fun writeTo(message: JsonMessage) {
        message.putLong("cid", cellId)
        message.putInt("lac", areaCode)
        message.putInt("rt", radioType.value)
    }

    override fun equals(other: Any?): Boolean =
        other is CellIdentity && other.cellId == cellId && other.areaCode == areaCode && other.radioType == radioType

    /**
     * Combines the same fields that equals compares, so equal identities hash alike. Cell 10, area
     * 2 and GSM give (10*31+2)*31 = 9672 plus the GSM constant's hash.
     */
    override fun hashCode(): Int = (cellId.hashCode() * 31 + areaCode) * 31 + radioType.hashCode()

    override fun toString(): String = "CellIdentity(cid=$cellId, lac=$areaCode, rt=$radioType)"

    companion object {
        @JvmStatic
        fun defaultIdentity(): CellIdentity = CellIdentity()

        @JvmStatic
        fun buildFromCellLocation(cell: NPCellInfo): CellIdentity {
            // An NPCellInfo built from a GsmCellLocation has an unknown type, so it maps to
            // UNKNOWN here and does not equal the same cell built from CellIdentityGsm.
            val type = when (cell.getNetworkType()) {
                TelephonyManager.NETWORK_TYPE_LTE -> RadioType.LTE
                TelephonyManager.NETWORK_TYPE_NR -> RadioType.NR
                TelephonyManager.NETWORK_TYPE_UMTS -> RadioType.WCDMA
                TelephonyManager.NETWORK_TYPE_GSM -> RadioType.GSM
                else -> RadioType.UNKNOWN
            }
            return CellIdentity(cell.cellId, cell.areaCode, type)
        }

        /**
         * LTE and NR use the tracking area code as areaCode. A null or any other identity gives
         * the default identity, with every field at -1 or UNKNOWN.
         */
        @JvmStatic
        fun buildFromCellIdentity(identity: android.telephony.CellIdentity?): CellIdentity = when (identity) {
            is CellIdentityLte -> CellIdentity(identity.ci.toLong(), identity.tac, RadioType.LTE)
            is CellIdentityWcdma -> CellIdentity(identity.cid.toLong(), identity.lac, RadioType.WCDMA)
            is CellIdentityGsm -> CellIdentity(identity.cid.toLong(), identity.lac, RadioType.GSM)
            is CellIdentityNr -> CellIdentity(identity.nci, identity.tac, RadioType.NR)
            else -> defaultIdentity()
        }
    }
}
