package com.tm.observer

import com.tm.cell.CellInfo2

/**
 * phoneId is the reporting provider's subscription id in this package.
 */
interface CellLocationListener {

    fun onCellLocation(roCellLocation: CellInfo2, phoneId: Int)
}
