/*
 * Declares the HoScap screen's presenter contract: voucher queries by state or sort order, offer,
 * fee and price data, eligibility and activation checks, and actions for loading, activating and
 * selecting vouchers or changing activation.
 */
package it.renriza.vodafonelean.ho_plus

import it.renriza.vodafonelean.base.BasePresenter
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.status.StatusDetail
import it.renriza.vodafonelean.status.StatusRecord
import java.util.Date

interface HoScapPresenter : BasePresenter {
    fun start()
    fun getSelectedPhoneNumber(): String
    fun getOfferName(): String
    fun getDescription(): String
    fun getFee(): Float
    fun getDeactivationDate(): Date?
    fun isEligible(): Boolean
    /**
     * Converts one voucher record into the StatusDetail type that HoScapView.showVoucherFragment
     * accepts.
     */
    fun createVoucherRequest(hoPlusVoucherModel: StatusRecord): StatusDetail
    fun getCarouselVouchers(state: String): List<StatusRecord>
    fun changeActivation(operation: String)
    fun isActive(): Boolean
    fun getSortedVouchers(): List<StatusRecord>
    fun getVouchersByState(state: String): List<StatusRecord>
    fun getStatus(): HoPlusAndHoScapStatusEnum?
    fun getPrice(): Float
    fun loadVouchers(phoneNumber: String, flowGroupId: Int, forceRefresh: Boolean)
    fun isPending(): Boolean
    fun activateVoucher(hoPlusVoucherModel: StatusRecord, flowId: Int)
    fun onVoucherSelected(voucherId: Int?)
    /** Disposes the pending requests when the screen is destroyed. */
    fun onDestroy()
}
