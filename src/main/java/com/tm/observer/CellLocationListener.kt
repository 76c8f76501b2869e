/*
 * Receives a converted NPCellInfo plus the phone id it belongs to.
 */
package com.tm.observer

import com.tm.cell.NPCellInfo

interface CellLocationListener {

    fun onCellLocation(roCellLocation: NPCellInfo, phoneId: Int)
}
