/*
 * Hosts the Ho-Plus screens as a stack of fragments in one container and acts as the view for an
 * injected HoScapPresenter, which it builds in onCreate and asks for status, price, eligibility
 * and vouchers. Fragment callbacks arrive through the listener interfaces and are either forwarded
 * to the presenter or answered by pushing another fragment. Presenter outcomes come back as view
 * calls that open bottom sheets, the error activity or the recharge screen. Most outcome sheets
 * also send an analytics view whose product string embeds the current price. The toolbar arrow and
 * menu icon are hidden and restored as fragments are pushed and popped, and the activity finishes
 * once its back stack empties.
 */
package it.renriza.vodafonelean.ho_plus

import com.jakewharton.rxbinding2.view.RxView

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.active_offer.bottom_sheets.OfferActivationBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.OfferActivationResultBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusActivationBlacklistKoBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusActivationBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusActivationKoBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusActivationNoCreditBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusActivationPaymentKoBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusActivationSuccessBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusDeactivationKoBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusDeactivationSuccessBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusReactivationBottomSheet
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.base.SideMenuItemEnum
import it.renriza.vodafonelean.binding.HoPlusActivationBinding
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.account.PhoneAccount
import it.renriza.vodafonelean.ho_plus.adapters.HoPlusPartnerItem
import it.renriza.vodafonelean.ho_plus.ui.AdvantageBottomSheetDialog
import it.renriza.vodafonelean.ho_plus.ui.HistoryAdvantagesFragment
import it.renriza.vodafonelean.ho_plus.ui.HoPlusActivationFragment
import it.renriza.vodafonelean.ho_plus.ui.HoPlusRedeemVoucherFragment
import it.renriza.vodafonelean.ho_plus.ui.SpeedDetailBottomSheet
import it.renriza.vodafonelean.ho_plus.ui.VoucherBottomSheetDialog
import it.renriza.vodafonelean.recharge.RechargeActivity
import it.renriza.vodafonelean.status.StatusDetail
import it.renriza.vodafonelean.status.StatusRecord
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Plays two roles: it is the view that HoScapPresenter drives, and it is the listener for the
 * three hosted fragments, so most overrides below either read from pres or push a fragment.
 */
class HoPlusActivationActivity : BaseActivity(), HoPlusActivationFragment.Listener, HoPlusRedeemVoucherFragment.HoPlusRedeemVoucherFragmentListener, HoScapView,
    HistoryAdvantagesFragment.HoPlusHistoriesAdvantagesFragmentListener {

    /**
     * Assigned by component.inject in onCreate and replaced by onResult when a non-null presenter
     * arrives; every read below assumes one of these has run, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pres: HoScapPresenter

    companion object {
        const val NAV_DEEPLINK_HISTORY_KEY = "NAV_DEEPLINK_HISTORY"
        const val NAV_DEEPLINK_BENEFITS_KEY = "NAV_DEEPLINK_BENEFITS"
        const val NAV_DEEPLINK_TURBO_BENEFIT_KEY = "NAV_DEEPLINK_TURBO_BENEFIT"
        const val DEEPLINK_ACTIVATION = "hoplus_activation"
        const val DEEPLINK_RENEWAL = "hoplus_renewal"
        const val DEEPLINK_MORE_INFO = "hoplus_more_info"
        /**
         * Kept private and exposed through getTargetProductIdKey, so the writer in
         * startWithProductId and the reader in openActivationFragment share one key.
         */
        private val ARG_TARGET_PRODUCT_ID = "ARG_TARGET_PRODUCT_ID"
        /**
         * Lives in the companion, so there is one value per process, not per screen; it is not
         * carried in the Intent, and each start call overwrites it for any instance already open.
         */
        private var fromWhere = ""

        fun getTargetProductIdKey() = ARG_TARGET_PRODUCT_ID

        fun getFromWhere(): String {
            return fromWhere
        }

        fun setFromWhere(fromWhere: String) {
            this.fromWhere = fromWhere
        }

        @JvmStatic
        fun startWithProductId(context: Context, productId: Int, fromWhere: String) {
            val intent = Intent(context, HoPlusActivationActivity::class.java)
            intent.putExtra(getTargetProductIdKey(), productId)
            setFromWhere(fromWhere)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithDeeplink(context: Context,deeplink: String,fromWhere: String ="") {
            val intent = Intent(context, HoPlusActivationActivity::class.java)
            // The literal key must match the one openActivationFragment reads; with this entry
            // point the product id extra is absent and reads as -1 there.
            intent.putExtra("arg_deeplink", deeplink)
            setFromWhere(fromWhere)
            context.startActivity(intent)
        }
    }

    /** Names the fragment argument with the section (NAV_DEEPLINK_*) to open on start. */
    object launcher {
        fun launcherFragmentKey() = "ARG_LAUNCHER_FRAGMENT"
        /** Where the screen was opened from, as its last start call set it. */
        fun clickSource() = getFromWhere()
    }

    private lateinit var binding: HoPlusActivationBinding

    /**
     * Returns the root of binding, which onCreate assigns after super.onCreate, so this only works
     * once that assignment has happened.
     */
    override fun getRootContainer(): ViewGroup = binding.root
    override fun initViews() {

        binding.appBar.run {
            // throttleFirst passes the first tap and drops further taps for the next 1000 ms, so a
            // double tap pops only one fragment instead of two.
            RxView.clicks(toolbarArrowIc)
                .throttleFirst(
                    1000,
                    TimeUnit.MILLISECONDS
                )
                .subscribe {
                    onBackPressed()
                }
            // Shown here and hidden again by onActivationConfirmed; onBackPressed shows it once
            // more when the activation fragment comes back.
            toolbarMenuIc.visibility = View.VISIBLE
        }
    }

    override fun onResult(hoScapPresenter: HoScapPresenter?) {
        // A null presenter is ignored, so the injected one stays in place.
        hoScapPresenter?.let {
            pres = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = DaggerHoPlusActivationComponent.builder()
            .setModule(HoPlusActivationModule(this))
            .setComponent(
                VodafoneLeanApp.get(this)
                    .dataSource
            ).build()

        // This must stay before super.onCreate, which recreates the saved fragments that read
        // the status from pres, and before pres.start(): inject is what assigns the lateinit pres.
        component.inject(this)

        super.onCreate(savedInstanceState)
        binding = HoPlusActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)

        // Runs after setContentView so the presenter can drive views that already exist, for
        // example through openActivationFragment.
        pres.start()
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down, while the activity is still
        // a valid view for it.
        pres.onDestroy()
        super.onDestroy()
    }

    override fun onActivationConfirmed() {
        // The flag is false only for DEACTIVATED_PAY_RIGHT_AWAY; any other status, null included,
        // passes true.
        val historyFragment = HistoryAdvantagesFragment.newInstance(pres.getStatus() != HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY)
        pushFragmentSlideHorizontal(historyFragment, "HO_PLUS_HISTORICAL_ADVANTAGES_FRAGMENT")
        binding.appBar.toolbarMenuIc.visibility = View.INVISIBLE
    }

    override fun onVoucherPurchase(voucher: StatusRecord) {
        // The second argument is the slot that the error-result path in onActivityResult fills
        // with the flow group id it got back; here it is fixed.
        pres.activateVoucher(voucher, 36)
    }

    override fun onBackPressed() {
        // Checked before super pops: the redeem voucher fragment hides the arrow when pushed, so
        // leaving it must bring the arrow back.
        if (getCurrentFragment() is HoPlusRedeemVoucherFragment) {
            binding.appBar.toolbarArrowIc.visibility = View.VISIBLE
        }
        super.onBackPressed()
        // Read after the pop, so it is the fragment that is now showing.
        val fragment = getCurrentFragment()

        // Every push adds one back stack entry, so zero means the first pushed fragment has just
        // been popped and the empty container is left; the activity closes instead.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
            return
        }

        if (fragment is HoPlusActivationFragment) {
            binding.appBar.toolbarMenuIc.visibility = View.VISIBLE
        }
    }

    private fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment_ho_plus_activation)
    }

    private fun showActivationConfirmSheet() {
        val sheet = PlusActivationBottomSheet(
            this,
            pres.isEligible(),
            pres.getPrice(),
            pres.getSelectedPhoneNumber(),
            pres.getOfferName()
        )

        sheet.setListener(object : OfferActivationBottomSheet.OnConfirmListener {
            override fun onConfirm() {
                // Confirming hands off to the presenter, whose outcome comes back as one of the
                // show* or on* view calls.
                pres.changeActivation("A")
            }
        })

        sheet.show()

        val dataActivation: MutableMap<String, Any> = HashMap()
        // getPrice is this activity's override and reads pres.getPrice; with a price of 2.99 the
        // value is "Offerte;Ho-Plus;1;2.99".
        dataActivation["&&products"] =
            "Offerte;Ho-Plus;1;${getPrice()}"
        AnalyticsTracker.instance.trackViewWithData(
            androidx.core.util.Pair(
                "Lean:Plus:Attivazione:Conferma Attivazione",
                dataActivation
            )
        )
    }

    private fun showReactivationSheet() {
        val sheet = PlusReactivationBottomSheet(
            this,
            pres.isEligible(),
            pres.getPrice(),
            pres.getSelectedPhoneNumber()
        )

        sheet.setListener(object : OfferActivationBottomSheet.OnConfirmListener {
            override fun onConfirm() {
                pres.changeActivation("A")
            }
        })

        // The sheet is shown before tracking, so the analytics call runs whatever the user does
        // with it.
        sheet.show()

        // With no stored value the flag reads true, so that case
        // is reported as "primo accesso".
        val firstTime =
            getContext().getSharedPreferences("HO_PLUS_SCAP_RENEWAL_PREF", Context.MODE_PRIVATE)
                .getBoolean("HO_PLUS_RENEWAL_FIRST_TIME", true)

        val dataPurchase: MutableMap<String, Any> = HashMap()
        // Only this flag is read here; nothing in this class writes it, so the label depends on
        // whatever stored it before.
        dataPurchase["plus_expired"] = if (firstTime) "primo accesso" else "accessi successivi"
        dataPurchase["&&products"] =
            "Offerte;Ho-Plus Riattivazione;1;${getPrice()}"

        AnalyticsTracker.instance.trackViewWithData(androidx.core.util.Pair("Lean:Plus:Riattiva", dataPurchase))
    }

    /**
     * Differs from showRechargePrompt only by the analytics view it sends; both open the recharge
     * screen on confirm.
     */
    private fun showInsufficientCreditSheet(price: Float) {
        val sheet = PlusActivationNoCreditBottomSheet(
            this,
            pres.isEligible(),
            price,
            pres.getSelectedPhoneNumber()
        )

        sheet.setListener(object : OfferActivationBottomSheet.OnConfirmListener {
            override fun onConfirm() {
                RechargeActivity.start(getContext())
            }
        })
        sheet.show()

        val dataActivationNoCredit: MutableMap<String, Any> = HashMap()
        dataActivationNoCredit["&&products"] =
            "Offerte;Ho-Plus;1;${getPrice()}"
        AnalyticsTracker.instance.trackViewWithData(
            androidx.core.util.Pair(
                "Lean:Plus:Attivazione:Credito Insufficiente",
                dataActivationNoCredit
            )
        )
    }

    /**
     * Same sheet and recharge action as showInsufficientCreditSheet but sends no analytics, used
     * by requestDeactivation when credit is short.
     */
    private fun showRechargePrompt(price: Float) {
        val sheet = PlusActivationNoCreditBottomSheet(
            this,
            pres.isEligible(),
            price,
            pres.getSelectedPhoneNumber()
        )

        sheet.setListener(object : OfferActivationBottomSheet.OnConfirmListener {
            override fun onConfirm() {
                RechargeActivity.start(getContext())
            }
        })

        sheet.show()
    }

    override fun showActivationBlacklistFailure() {
        val firstTime =
            getContext().getSharedPreferences("HO_PLUS_SCAP_RENEWAL_PREF", Context.MODE_PRIVATE)
                .getBoolean("HO_PLUS_RENEWAL_FIRST_TIME", true)

        val dataPurchase: MutableMap<String, Any> = HashMap()
        dataPurchase["&&products"] =
            "Offerte;Ho-Plus;1;${getPrice()}"
        // The same flag that labels renewals also picks the view name: true gives
        // "Lean:Plus:Attivazione:Attivazione non riuscita-Blacklist", false gives the
        // Riattivazione form.
        val action = if (firstTime) "Attivazione" else "Riattivazione"
        AnalyticsTracker.instance.trackViewWithData(
            androidx.core.util.Pair(
                "Lean:Plus:$action:Attivazione non riuscita-Blacklist",
                dataPurchase
            )
        )
        PlusActivationBlacklistKoBottomSheet(this).show()
    }

    override fun showPlusInfoSheet() {
        val sheet = PlusDeactivationKoBottomSheet(this)
        sheet.show()
    }

    override val status: HoPlusAndHoScapStatusEnum?
        get() = pres.getStatus()

    override fun isRenewable(): Boolean {
        // Maps the renewable question to the presenter's pending state.
        return pres.isPending()
    }

    override val discount: Float
        get() = pres.getFee()

    override fun getVouchers(): MutableList<StatusRecord> {
        // Returns a new mutable copy, so a fragment changing the list leaves the presenter's
        // sorted list untouched.
        return pres.getSortedVouchers().toMutableList()
    }

    override fun hasCardInUse(): Boolean {
        // Maps card-in-use to the presenter's active state.
        return pres.isActive()
    }

    override fun getPrice(): Float {
        return pres.getPrice()
    }

    override val deactivationDate: Date?
        get() = pres.getDeactivationDate()

    override fun openActivationFragment() {
        val fragment =
            HoPlusActivationFragment.newInstance(
                intent.getStringExtra("arg_deeplink"),
                intent.getIntExtra(getTargetProductIdKey(), -1)
            )
        pushFragmentSlideHorizontal(fragment, "HO_PLUS_ACTIVATION_FRAGMENT")
    }

    override fun openUrl(url: String) {
        // Any exception from the base opener is caught and printed, so a URL that cannot be opened
        // leaves the screen running.
        try {
            super.openUrl(url)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showDeactivationResultSheet() {
        // The presenter's deactivation date is formatted as an Italian date string for the sheet.
        val hoPlusDeactivationDate: String = TextFormatUtils.formatDateItalian(
            pres.getDeactivationDate()
        )
        val deactivationResultBottomSheet = PlusDeactivationSuccessBottomSheet(this, hoPlusDeactivationDate)
        deactivationResultBottomSheet.setListener(object : OfferActivationResultBottomSheet.ActionListener {
            override fun onAction() {
                // The sheet action pops one fragment; if that empties the back stack,
                // onBackPressed finishes the activity.
                onBackPressed()
            }
        })
        deactivationResultBottomSheet.show()
    }

    override fun onAccountSelected(phoneAccount: PhoneAccount?) {
        super.onAccountSelected(phoneAccount)
        // Switching account closes this screen after the base handling, so its state never mixes
        // two accounts.
        finish()
    }

    override fun showActivationError() {
        val firstTime =
            getContext().getSharedPreferences("HO_PLUS_SCAP_RENEWAL_PREF", Context.MODE_PRIVATE)
                .getBoolean("HO_PLUS_RENEWAL_FIRST_TIME", true)

        val dataPurchase: MutableMap<String, Any> = HashMap()
        dataPurchase["&&products"] =
            "Offerte;Ho-Plus;1;${getPrice()}"
        // Same choice as the blacklist case, with the KO Attivazione suffix in the view name.
        val action =
            if (firstTime) "Attivazione" else "Riattivazione"
        AnalyticsTracker.instance.trackViewWithData(
            androidx.core.util.Pair(
                "Lean:Plus:$action:Attivazione non riuscita-KO Attivazione",
                dataPurchase
            )
        )
        PlusActivationKoBottomSheet(this).show()
    }

    override val validVouchers: List<StatusRecord>
        get() = pres.getVouchersByState("")

    override val inUseVouchers: List<StatusRecord>
        get() = pres.getCarouselVouchers("")

    override fun showVoucherFragment(model: StatusDetail) {
        // Pushed with the horizontal slide; the arrow is hidden below and restored by
        // onBackPressed when this fragment is left.
        pushFragmentSlideHorizontal(
            HoPlusRedeemVoucherFragment.newInstance(model),
            "HO_PLUS_VOUCHER_FRAGMENT"
        )

        binding.appBar.toolbarArrowIc.visibility = View.GONE
    }

    override fun onVoucherActivated(voucher: StatusRecord) {
        // Unlike showVoucherFragment, the model comes from the presenter's request built for this
        // voucher, and the slide-down push marks it as already redeemed.
        pushFragmentSlideDown(
            HoPlusRedeemVoucherFragment.newInstance(pres.createVoucherRequest(voucher)),
            "HO_PLUS_VOUCHER_FRAGMENT"
        )

        binding.appBar.toolbarArrowIc.visibility = View.GONE
    }

    override fun showVoucherDetailSheet(voucher: StatusRecord) {
        val sheet = VoucherBottomSheetDialog(this, R.style.AppBottomSheetDialogTheme, voucher)
        sheet.setListener(object : VoucherBottomSheetDialog.Callback {
            override fun onRedeem() {
                // Redeeming from the sheet takes the same path as a purchase from the fragment,
                // ending in pres.activateVoucher.
                onVoucherPurchase(voucher)
            }
        })
        sheet.show()
    }

    override fun onVoucherSelected(voucher: StatusRecord) {
        // Only the voucher's requestCode reaches the presenter.
        pres.onVoucherSelected(voucher.requestCode)
    }

    override fun onRenewalRequested() {
        HoPlusSubscriptionActivity.start(this)
    }

    override fun onSubscribeClick() {
        // Subscribing just pops the current fragment, with the same finish-on-empty rule as a back
        // press.
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // On this code, a cancelled result, missing data, a blank phone number or a missing
            // flow group id (-1) closes the screen; only a complete reply reloads vouchers for
            // that number.
            HoPlusErrorActivity.HO_PLUS_ERROR_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val phoneNumber =
                        data.getStringExtra(HoPlusErrorActivity.HO_PLUS_ERROR_ACTIVITY_PHONE_NUMBER_EXTRA)
                    val forceRefresh =
                        data.getBooleanExtra(HoPlusErrorActivity.HO_PLUS_ERROR_ACTIVITY_FORCE_REFRESH_EXTRA, false)
                    val flowGroupId =
                        data.getIntExtra(HoPlusErrorActivity.HO_PLUS_ERROR_ACTIVITY_FLOW_GROUP_ID_EXTRA, -1)

                    if (phoneNumber.isNullOrBlank() || flowGroupId == -1) {
                        finish()
                    } else {
                        pres.loadVouchers(phoneNumber, flowGroupId, forceRefresh)
                    }
                } else {
                    finish()
                }
            }
            // Here a failed or incomplete reply changes nothing and the screen stays open; a
            // voucher and a flow group id retry the activation.
            HoPlusErrorActivity.HO_PLUS_ERROR_WITH_VOUCHER_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val flowGroupId =
                        data.getIntExtra(HoPlusErrorActivity.HO_PLUS_ERROR_ACTIVITY_FLOW_GROUP_ID_EXTRA, -1)
                    val voucher =
                        data.getParcelableExtra<StatusRecord>("HO_PLUS_ERROR_ACTIVITY_VOUCHER_EXTRA")

                    if (flowGroupId != -1 && voucher != null)
                        pres.activateVoucher(voucher, flowGroupId)
                }
            }
        }
    }

    override fun showErrorWithPhone(phoneNumber: String, flowGroupId: Int, refreshDevices: Boolean) {
        // The outcome returns to onActivityResult under
        // HoPlusErrorActivity.HO_PLUS_ERROR_REQUEST_CODE.
        HoPlusErrorActivity.start(
            this,
            phoneNumber,
            flowGroupId,
            refreshDevices
        )
    }

    override fun showErrorForVoucher(phoneNumber: String, voucherModel: StatusRecord, flowGroupId: Int) {
        // The outcome returns to onActivityResult under
        // HoPlusErrorActivity.HO_PLUS_ERROR_WITH_VOUCHER_REQUEST_CODE, where the voucher and flow
        // group id are read back.
        HoPlusErrorActivity.startWithVoucher(
            this,
            voucherModel,
            flowGroupId
        )
    }

    override fun onNoStatusError() {
        // The error screen is started first, then this one closes, so back from the error screen
        // does not return here.
        HoPlusErrorActivity.launchWithForceRefresh(this)
        finish()
    }

    /**
     * Used only by onVoucherActivated. The flag added to the fragment's arguments marks the
     * voucher fragment as already redeemed.
     */
    private fun pushFragmentSlideDown(fragment: Fragment, tag: String) {
        // Existing arguments, for example those set by newInstance, are kept and the flag is added
        // alongside them.
        val bundle = fragment.arguments ?: Bundle()
        bundle.putBoolean("ARGS_IS_ALREADY_REDEEMED", true)
        fragment.arguments = bundle

        supportFragmentManager.beginTransaction().apply {
            // The four animations are enter, exit, pop enter and pop exit, so popping plays the
            // slide down again.
            setCustomAnimations(
                R.anim.slide_from_down,
                R.anim.slide_to_down,
                R.anim.slide_from_down,
                R.anim.slide_to_down
            )

            // replace plus addToBackStack lets back restore the previous fragment; each push adds
            // exactly one entry, which is what onBackPressed counts.
            replace(R.id.nav_host_fragment_ho_plus_activation, fragment, tag)

            addToBackStack(null)
            commit()
        }
    }

    private fun pushFragmentSlideHorizontal(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().apply {
            // Forward pushes slide in from the right and pops slide back from the left.
            setCustomAnimations(
                R.anim.slide_from_right,
                R.anim.slide_to_left,
                R.anim.slide_from_left,
                R.anim.slide_to_right
            )

            replace(R.id.nav_host_fragment_ho_plus_activation, fragment, tag)

            addToBackStack(null)
            commit()
        }
    }

    override fun onFragmentArgument(integer: Int?) {
        // A null value is passed through unchanged to the presenter.
        pres.onVoucherSelected(integer)
    }

    override fun isSideMenuEnabled() = true

    override fun onResume() {
        super.onResume()
        // Re-selected on every resume, so the side menu marks this section again after returning
        // from another screen.
        selectMenuItem(SideMenuItemEnum.HO_PLUS)
    }

    override fun hideBottomNav() {
        setLoading(false)
    }

    override fun showBottomNav() {
        setLoading(true)
    }

    override fun showPaymentFailed() {
        val firstTime =
            getContext().getSharedPreferences("HO_PLUS_SCAP_RENEWAL_PREF", Context.MODE_PRIVATE)
                .getBoolean("HO_PLUS_RENEWAL_FIRST_TIME", true)

        val dataPurchase: MutableMap<String, Any> = HashMap()
        dataPurchase["&&products"] =
            "Offerte;Ho-Plus;1;${getPrice()}"
        val action = if (firstTime) "Attivazione" else "Riattivazione"
        AnalyticsTracker.instance.trackViewWithData(
            androidx.core.util.Pair(
                "Lean:Plus:$action:Pagamento non riuscito",
                dataPurchase
            )
        )

        PlusActivationPaymentKoBottomSheet(this).show()
    }

    override fun onSubscribeRequested() {
        // Only shows the success sheet; tracking for the purchase is done separately by
        // trackRenewalPurchase.
        PlusActivationSuccessBottomSheet(this).show()
    }

    override fun trackRenewalPurchase() {
        val firstTime =
            getContext().getSharedPreferences("HO_PLUS_SCAP_RENEWAL_PREF", Context.MODE_PRIVATE)
                .getBoolean("HO_PLUS_RENEWAL_FIRST_TIME", true)

        val dataPurchase: MutableMap<String, Any> = HashMap()
        // Example: with the flag false and a price of 4.99, products is "Offerte;Ho-Plus
        // Riattivazione;1;4.99", plus_expired is "accessi successivi", m.purchase is "1", and the
        // view is "Lean:Plus:Riattivazione:TYP"; when the flag is true, m.purchase is left out.
        val processedAction = if (firstTime) "Attivazione" else "Riattivazione"
        dataPurchase["&&products"] =
            "Offerte;Ho-Plus $processedAction;1;${getPrice()}"
        dataPurchase["plus_expired"] = if (firstTime) "primo accesso" else "accessi successivi"
        if (!firstTime) {
            dataPurchase["m.purchase"] = "1"
        }
        AnalyticsTracker.instance.trackViewWithData(androidx.core.util.Pair("Lean:Plus:$processedAction:TYP", dataPurchase))
    }

    fun getSpeedDetailText(): String {
        return pres.getDescription()
    }

    override fun onMoreInfoRequested() {
        val sheet =
            SpeedDetailBottomSheet(
                this,
                R.style.AppBottomSheetDialogTheme,
                getSpeedDetailText()
            )

        // The listener is set after sheet is assigned, so each callback can refer back to the same
        // sheet and drive its own dismiss, expand and collapse.
        sheet.setListener(object : SpeedDetailBottomSheet.SpeedDetailListener {
            override fun onClose() {
                sheet.dismiss()
            }

            override fun onExpand() {
                sheet.expand()
            }

            override fun onCollapse() {
                sheet.collapse()
            }
        })

        sheet.show()

        AnalyticsTracker.instance.trackView("Lean:Plus:Velocità")
    }

    fun showPartnerBottomSheet() {
        // Sorting by status first puts vouchers of the same status next to each other, so each
        // status gets one header; ties are ordered by priority.
        val sortedVouchersList = inUseVouchers.sortedWith(
            compareBy({
                it.status
            }, { it.priority })
        )

        // a header item is added each time the group changes
        val items = ArrayList<HoPlusPartnerItem>()
        var currentGroup: Int? = null
        for (voucher in sortedVouchersList) {
            // Example: statuses 1, 1, 2 give header, item, item, header, item, and each header
            // takes its note from the first voucher of its group.
            if (currentGroup == null || voucher.status != currentGroup) {
                items.add(
                    HoPlusPartnerItem(
                        groupDescription = voucher.note,
                        isGroup = true
                    )
                )
                currentGroup = voucher.status
            }
            items.add(
                HoPlusPartnerItem(
                    title = voucher.iccid,
                    providerItemId = voucher.requestCode,
                    description = voucher.city,
                    isGroup = false
                )
            )
        }

        val sheet = AdvantageBottomSheetDialog(
            this,
            R.style.AppBottomSheetDialogTheme,
            items
        )

        sheet.show()

        AnalyticsTracker.instance.trackView("Lean:Plus:Drawer Dettaglio Sconti")
    }

    override fun requestDeactivation() {
        // Credit comes from the user repository, not the presenter, while the price still comes
        // from pres.
        val credit = userRepository.customerModel.credit
        val price = pres.getPrice()

        // Equal counts as enough: with a price of 4.99, a credit of 4.99 opens the reactivation
        // sheet, and a credit of 4.0 opens the recharge prompt with 4.99.
        if (credit >= price) {
            showReactivationSheet()
        } else {
            showRechargePrompt(price)
        }
    }

    override fun onReactivateRequested() {
        if (
            pres.getStatus() == HoPlusAndHoScapStatusEnum.DEACTIVATED
            && pres.isEligible()
        ) {
            showInsufficientCreditSheet(pres.getPrice())
        } else {
            showActivationConfirmSheet()
        }
    }
}
