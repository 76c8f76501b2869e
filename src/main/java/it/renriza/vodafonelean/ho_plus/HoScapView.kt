/*
 * Declares what a HoScap presenter can ask of its screen: opening fragments and sheets, reporting
 * voucher, payment, blacklist and deactivation outcomes, toggling the bottom navigation and
 * tracking a renewal purchase. Like HoPlusView, it receives its presenter through the Callback
 * onResult hook.
 */
package it.renriza.vodafonelean.ho_plus

import it.renriza.vodafonelean.base.Callback
import it.renriza.vodafonelean.status.StatusDetail
import it.renriza.vodafonelean.status.StatusRecord

interface HoScapView : Callback<HoScapPresenter> {
    fun openActivationFragment()
    fun showPlusInfoSheet()
    fun showVoucherFragment(model: StatusDetail)
    fun onVoucherActivated(voucher: StatusRecord)
    fun showActivationBlacklistFailure()
    fun showPaymentFailed()
    fun showDeactivationResultSheet()
    fun showVoucherDetailSheet(voucher: StatusRecord)
    fun showBottomNav()
    fun hideBottomNav()
    fun showErrorForVoucher(phoneNumber: String, voucherModel: StatusRecord, flowGroupId: Int)
    fun onSubscribeRequested()
    fun trackRenewalPurchase()
    /**
     * Receives the same phone number and flow group that loadVouchers takes.
     */
    fun showErrorWithPhone(phoneNumber: String, flowGroupId: Int, refreshDevices: Boolean)
}
