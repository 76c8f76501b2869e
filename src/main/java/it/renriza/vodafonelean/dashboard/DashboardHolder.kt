/*
 * Keeps dashboard selection state in process-wide mutable fields, exposed to Java as plain static
 * fields and starting empty or null.
 */
package it.renriza.vodafonelean.dashboard

import it.renriza.vodafonelean.dashboard.dto.ItemDashboardEnum
import it.renriza.vodafonelean.dashboard.dto.UsageDTO

object DashboardHolder {
    @JvmField var selectedOffer:UsageDTO? = null
    @JvmField var items: List<ItemDashboardEnum> = mutableListOf()
    @JvmField var selectedPhoneNumber: String = ""
    @JvmField var selectedDeal:String = ""
}
