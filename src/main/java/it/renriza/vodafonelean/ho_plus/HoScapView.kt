package it.renriza.vodafonelean.ho_plus

import it.renriza.vodafonelean.base.Callback
import it.renriza.vodafonelean.status.StatusDetail
import it.renriza.vodafonelean.status.StatusRecord

/**
 * Extends Callback the same way HoPlusView does, so the view receives its presenter through
 * onResult.
 */
interface HoScapView : Callback<HoScapPresenter> {
    fun showVouchers()
    fun showEmptyState()
    fun showVoucherDetail(voucherDetails: StatusDetail)
    fun openVoucher(statusRecord: StatusRecord)
    fun showPhoneSelector()
    fun showError()
    fun hideError()
    fun showVoucherActivation(voucher: StatusRecord)
    fun showLoading()
    fun hideLoading()
    fun confirmVoucher(phoneNumber: String, statusRecord: StatusRecord, position: Int)
    fun showConfirmation()
    fun showSuccess()
    /**
     * Receives the same phone number and flow group that submitActivation takes.
     */
    fun showActivationForm(phoneNumber: String, flowGroupId: Int, forcePhoneNumber: Boolean)
}
