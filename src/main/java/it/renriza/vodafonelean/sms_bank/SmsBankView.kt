package it.renriza.vodafonelean.sms_bank

/**
 * Callbacks the presenter uses around one deactivation request; SmsBankActivity implements them.
 */
interface SmsBankView {
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun onDeactivated()
}
