package it.renriza.vodafonelean.dashboard

import it.renriza.vodafonelean.dashboard.dto.ItemDashboardEnum
import it.renriza.vodafonelean.dashboard.dto.UsageDTO

object DashboardHolder {
    /**
     * Process-wide state shared by every screen, kept until it is overwritten.
     */
    var selectedOffer:UsageDTO? = null
    /**
     * Exposed as a read-only List, so callers replace the list rather than add to it.
     */
    var items: List<ItemDashboardEnum> = mutableListOf()
    var selectedPhoneNumber: String = ""
    var selectedDeal:String = ""
}
