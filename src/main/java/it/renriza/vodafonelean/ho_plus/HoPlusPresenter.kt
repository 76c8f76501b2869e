/*
 * Declares what the HoPlus screen's presenter offers its view: read-only offer data (description,
 * price, dates, status, vouchers) and the start, activate, deactivate and cleanup calls.
 */
package it.renriza.vodafonelean.ho_plus

import it.renriza.vodafonelean.base.BasePresenter
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.status.StatusRecord
import java.util.Date

interface HoPlusPresenter : BasePresenter {
    val description: String
    val price: Float
    val deactivationDate: Date
    val nextRenewalDate: Date?
    val status: HoPlusAndHoScapStatusEnum
    fun start()
    fun deactivate()
    fun getVouchers(): List<StatusRecord>
    fun activate(phoneNumber: String, flowGroupId: Int)
    /** Disposes the pending request when the screen is destroyed. */
    fun onDestroy()
}
