package com.tm.cell.rocellidentity

import android.telephony.CellIdentity

/** The identity of a cell as the platform prints it. */
data class CellIdentityInfo(val description: String) {
    companion object {
        @JvmStatic
        fun buildFromCellIdentity(identity: CellIdentity?): CellIdentityInfo = CellIdentityInfo(identity?.toString() ?: "")
    }
}
