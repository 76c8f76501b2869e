/*
 * Hosts the HoPlus subscription screen: it builds its presenter through a Dagger component, starts
 * activation in onCreate, and implements HoPlusView so the presenter can drive loading, navigation
 * and result sheets. Offer data for the fragment (dates, price, status, grouped partner list) is
 * read through the presenter on each access. Deactivation runs from the bottom sheet opened in
 * onRenewConfirmed, through onConfirm to presenter.deactivate, and ends in a success or failure
 * sheet. A failed activation opens HoPlusErrorActivity, whose result either retries activation or
 * closes this screen.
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
import it.renriza.vodafonelean.active_offer.bottom_sheets.OfferActivationResultBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.OfferDeactivationBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.OfferDeactivationPlusBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusDeactivationKoBottomSheet
import it.renriza.vodafonelean.active_offer.bottom_sheets.PlusDeactivationSuccessBottomSheet
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.HoPlusSubscriptionBinding
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.account.PhoneAccount
import it.renriza.vodafonelean.ho_plus.adapters.HoPlusPartnerItem
import it.renriza.vodafonelean.ho_plus.ui.HoPlusSubscriptionFragment
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import it.renriza.vodafonelean.util.TextFormatUtils
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HoPlusSubscriptionActivity :
    BaseActivity(),
    HoPlusView,
    HoPlusSubscriptionFragment.Listener,
    OfferDeactivationBottomSheet.Listener {
    override fun isSideMenuEnabled(): Boolean = true
    private lateinit var binding: HoPlusSubscriptionBinding

    @Inject
    lateinit var presenter: HoPlusPresenter

    /**
     * Called from HoPlusPresenterImpl's init block with itself; a null argument is ignored and the
     * current field is kept.
     */
    override fun onResult(presenter: HoPlusPresenter?) {
        if (presenter != null) {
            this.presenter = presenter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HoPlusSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)

        // Injection must finish before presenter.start runs, because start reads the presenter
        // field; the module is given this activity.
        DaggerHoPlusSubscriptionComponent.builder()
            .setModule(HoPlusSubscriptionModule(this))
            .setComponent(VodafoneLeanApp.getInstance(this).dataSource)
            .build().inject(this)

        presenter.start()
    }

    override fun onDestroy() {
        // Disposes the presenter's pending request before the activity is torn down.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super pops the fragment back stack first; once it is empty the activity closes, so Back
        // from the single subscription fragment leaves the screen.
        if (supportFragmentManager.backStackEntryCount == 0) finish()
    }

    override fun initViews() {
        binding.appBar.pageTitle.text = getString(R.string.ho_plus_subscription_toolbar_title)
        binding.appBar.toolbarArrowIc.visibility = View.VISIBLE

        // throttleFirst lets one tap through and drops further taps for the next 1000 ms, so rapid
        // taps cause a single back navigation.
        RxView.clicks(binding.appBar.toolbarArrowIc)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                onBackPressed()
            }
    }

    override fun showSubscriptionScreen() {
        val fragment = HoPlusSubscriptionFragment.create()
        replaceFragment(fragment, "HO_PLUS_SUBSCRIPTION_FRAGMENT")
    }

    override val renewalDate: Date?
        get() = presenter.nextRenewalDate

    override val speedAdvantageText: String
        get() = presenter.description

    override val price: Float
        get() = presenter.price

    override val status: HoPlusAndHoScapStatusEnum
        get() = presenter.status

    // Groups the vouchers by status, with a header item before each group
    override val partners: List<HoPlusPartnerItem> get() {
        // Sorting by status, then priority, keeps each status group together and orders the items
        // inside it.
        val sortedVouchersList = presenter.getVouchers()
            .sortedWith(compareBy({ it.status }, { it.priority }))
        val result = ArrayList<HoPlusPartnerItem>()
        var statusCode: Int? = null
        for (status in sortedVouchersList) {
            // A header is added whenever the status differs from the previous one, titled with the
            // note of the first voucher in that group; for statuses 1, 1, 2 the list becomes
            // header, item, item, header, item.
            if (statusCode == null || statusCode != status.status) {
                result.add(HoPlusPartnerItem(title = status.note, isGroup = true))
                statusCode = status.status
            }
            result.add(
                HoPlusPartnerItem(
                    status.donorOperator,
                    status.zipCode,
                    providerItemId = status.requestCode,
                    isGroup = false
                )
            )
        }
        return result
    }

    /**
     * Shows the deactivation confirmation sheet; confirming it reaches onConfirm through the
     * listener set here.
     */
    override fun onRenewConfirmed() {
        val deactivationDate = TextFormatUtils.formatDateItalian(hoPlusDeactivationDate)
        OfferDeactivationPlusBottomSheet(this, "", deactivationDate).apply {
            setListener(this@HoPlusSubscriptionActivity)
            show()
        }
        AnalyticsTracker.instance.trackView("Lean:Plus:Disattivazione")
    }

    /**
     * The sheet closes right away while the presenter shows its own loading state for the request.
     */
    override fun onConfirm(instance: OfferDeactivationBottomSheet) {
        presenter.deactivate()
        instance.cancel()
    }

    /**
     * Called by the presenter after a successful deactivation; the sheet's action leaves the
     * screen through onBackPressed.
     */
    override fun deactivate() {
        val deactivationDate = TextFormatUtils.formatDateItalian(hoPlusDeactivationDate)
        val sheet = PlusDeactivationSuccessBottomSheet(this, deactivationDate)
        sheet.setListener(object : OfferActivationResultBottomSheet.ActionListener {
            override fun onAction() {
                AnalyticsTracker.instance.trackView("Lean:Plus:Disattivato con successo")
                this@HoPlusSubscriptionActivity.onBackPressed()
            }
        })
        sheet.show()
        AnalyticsTracker.instance.trackView("Lean:Plus:Conferma disattivazione")
    }

    /**
     * The error activity receives the failed phone number and flow group; its result is read in
     * onActivityResult to decide on a retry.
     */
    override fun showErrorScreen(phoneNumber: String, flowGroupId: Int) {
        HoPlusErrorActivity.start(this, phoneNumber, flowGroupId)
    }

    override fun showDeactivationError() {
        PlusDeactivationKoBottomSheet(this).show()
        AnalyticsTracker.instance.trackView("Lean:Plus:Errore Disattivazione")
    }

    /**
     * Closes this screen once the base class has handled the account switch.
     */
    override fun onAccountSelected(account: PhoneAccount) {
        super.onAccountSelected(account)
        finish()
    }

    override fun getRootContainer(): ViewGroup {
        return binding.rootView
    }

    override fun showLoading() {
        setLoading(true)
    }

    override fun hideLoading() {
        setLoading(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Retries with the data returned by the error screen, otherwise closes
        if (requestCode == HoPlusErrorActivity.HO_PLUS_ERROR_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val phoneNumber = data.getStringExtra(HoPlusErrorActivity.HO_PLUS_ERROR_ACTIVITY_PHONE_NUMBER_EXTRA)
                val flowGroupId =
                    data.getIntExtra(HoPlusErrorActivity.HO_PLUS_ERROR_ACTIVITY_FLOW_GROUP_ID_EXTRA, -1)
                // flowGroupId falls back to -1 when the extra is absent, so a missing value or a
                // blank phone number closes the screen instead of retrying.
                if (!phoneNumber.isNullOrBlank() && flowGroupId != -1) {
                    presenter.activate(phoneNumber, flowGroupId)
                } else {
                    finish()
                }
            } else {
                // Any other result, such as a cancelled error screen, also closes this screen.
                finish()
            }
        }
    }

    private fun replaceFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_from_right,
                R.anim.slide_to_left,
                R.anim.slide_from_left,
                R.anim.slide_to_right
            )
            // Adding to the back stack lets Back pop the fragment, which onBackPressed relies on.
            replace(R.id.nav_host_fragment_ho_plus_subscription, fragment, tag)
            addToBackStack(null)
        }
        transaction.commit()
    }

    override val hoPlusDeactivationDate: Date
        get() = presenter.deactivationDate

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HoPlusSubscriptionActivity::class.java))
        }
    }
}
