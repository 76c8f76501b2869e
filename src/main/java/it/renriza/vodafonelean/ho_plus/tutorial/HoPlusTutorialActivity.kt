/*
 * Hosts the tutorial screen, which has no navigation until the presenter's first voucher request
 * succeeds. onCreate injects the presenter and calls start; the presenter then calls back through
 * HoPlusTutorialView, setting the navigation graph on success or opening HoPlusErrorActivity on
 * failure. A result from that error screen that carries a phone number and a flow group id
 * triggers presenter.activate again, and any other result closes the tutorial. The activity also
 * serves as PriceProvider and OnTutorialActionListener for the page fragments.
 */
package it.renriza.vodafonelean.ho_plus.tutorial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.jakewharton.rxbinding2.view.RxView
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.HoplusTutorialBinding
import it.renriza.vodafonelean.ho_plus.HoPlusActivationActivity
import it.renriza.vodafonelean.ho_plus.HoPlusErrorActivity
import java.util.concurrent.TimeUnit

class HoPlusTutorialActivity : BaseActivity(), HoPlusTutorialView, HoPlusTutorialPageFragment.OnTutorialActionListener, HoPlusTutorialPageItemFragment.PriceProvider {

    /**
     * Both provider methods read the presenter, so they work only after onCreate has injected it.
     */
    override fun getPrice(): Float {
        return presenter.price
    }

    override fun getVouchersSum(): Double {
        return presenter.vouchersSum
    }

    lateinit var presenter: HoPlusTutorialPresenter
    private lateinit var navController: NavController
    private lateinit var binding: HoplusTutorialBinding
    companion object {

        /**
         * Global label written by start before the intent is sent and read by the page fragment as
         * its analytics click_source; it keeps its last value across launches.
         */
        var from_where = ""

        @JvmStatic
        fun start(context: Context, fromWhere: String) {
            val intent = Intent(context, HoPlusTutorialActivity::class.java)
            HoPlusTutorialActivity.from_where = fromWhere
            context.startActivity(intent)
        }
    }

    override fun onResult(presenter: HoPlusTutorialPresenter?) {
        presenter?.let {
            this.presenter = it
        }
    }

    override fun getRootContainer(): ViewGroup = binding.root

    override fun initViews() {
        // Taps on the back arrow less than 1000 ms apart are dropped, so a double tap calls
        // onBackClick once.
        RxView.clicks(binding.appBar.toolbarArrowIcon)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { this.onBackClick() }
    }

    /**
     * Called by the presenter only after the voucher request returns a list; until then
     * navController stays uninitialized.
     */
    override fun initNavigation() {
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_hoplus)
        navController.setGraph(R.navigation.hoplus_tutorial_nav_graph)
    }

    override fun hideLoading() {
        setLoading(false)
    }

    override fun showLoading() {
        setLoading(true)
    }

    override fun openActivation() {
        HoPlusActivationActivity.startWithDeeplink(this, "")
        finish()
    }

    override fun showError(phoneNumber: String, flowGroupId: Int) {
        HoPlusErrorActivity.start(this, phoneNumber, flowGroupId)
    }

    override fun close() {
        finish()
    }

    fun onBackClick() {
        finish()
    }

    override fun onBackPressed() {
        // Back presses before initNavigation are ignored, and so is a press on any destination
        // other than hoplusTutorialFragment, which finishes the activity.
        if (!::navController.isInitialized) return
        val currentDestinationId: Int? = navController.currentDestination?.id

        if (currentDestinationId == R.id.hoplusTutorialFragment) {
            finish()
        }

    }

    override fun isSideMenuEnabled(): Boolean = false


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // result delivered by HoPlusErrorActivity
            HoPlusErrorActivity.HO_PLUS_ERROR_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val phoneNumber = intent.getStringExtra(HoPlusErrorActivity.HO_PLUS_ERROR_ACTIVITY_PHONE_NUMBER_EXTRA)
                    val flowGroupId = intent.getIntExtra(HoPlusErrorActivity.HO_PLUS_ERROR_ACTIVITY_FLOW_GROUP_ID_EXTRA, -1)
                    // A retry needs both extras: a missing or blank phone number, or the -1
                    // default for a missing flow group id, closes the tutorial instead.
                    if (phoneNumber != null && phoneNumber.isNotBlank() && flowGroupId != -1) {
                        presenter.activate(phoneNumber, flowGroupId)
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move)
        binding = HoplusTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appBar.root.visibility = View.GONE

        // Injection must come before presenter.start; the presenter implementation also hands
        // itself back through onResult when it is constructed.
        DaggerHoPlusTutorialComponent.builder()
                .module(HoPlusTutorialModule(this))
                .dependency(VodafoneLeanApp.get(this).dataSource)
                .build()
                .inject(this)

        presenter.start()
    }

    override fun onDestroy() {
        // Disposes the pending voucher request, so its callbacks stop reaching this view once it
        // is destroyed.
        presenter.onDestroy()
        super.onDestroy()
    }



}
