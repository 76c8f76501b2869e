package it.renriza.vodafonelean.ho_plus

import it.renriza.vodafonelean.base.BasePresenter
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.status.StatusDetail
import it.renriza.vodafonelean.status.StatusRecord
import java.util.Date

/**
 * Contract for the HoScap screen. Vouchers can be looked up by category or by group.
 */
interface HoScapPresenter : BasePresenter {
    val selectedPhoneNumber: String
    val productName: String?
    val productDescription: String?
    val discount: Float
    val activationDate: Date
    fun isDeactivationAllowed(): Boolean
    fun getVoucherDetails(voucher: StatusRecord): StatusDetail
    fun findVouchersByCategory(category: String): List<StatusRecord>
    fun setSelectedPhoneNumber(selectedPhoneNumber: String)
    val isActivated: Boolean
    val vouchers: List<StatusRecord>
    fun findVouchersByGroup(group: String): List<StatusRecord>
    fun getStatus(): HoPlusAndHoScapStatusEnum?
    fun getPrice(): Float
    /**
     * Passes the phone number and flow group together with a force flag, the same three values
     * showActivationForm receives.
     */
    fun submitActivation(phoneNumber: String, flowGroupId: Int, force: Boolean)
    fun isSubscribed(): Boolean
    fun selectVoucher(statusRecord: StatusRecord, position: Int)
    /**
     * Takes a nullable flow group id, so callers may select no group.
     */
    fun selectGroup(flowGroupId: Int?)
}
