/*
 * Confirms that the SMS bank unlock was requested. On creation it logs a tracking event, and its
 * three controls leave the screen, either to the active offers list or to the dashboard, finishing
 * this activity each time. Since back navigation is disabled, these controls are the exits this
 * screen offers.
 */
package it.renriza.vodafonelean.sms_bank

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.util.Pair
import com.jakewharton.rxbinding2.view.RxView
import it.homobile.ho.R
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.SmsBankDeactivateSuccessBinding
import it.renriza.vodafonelean.dashboard.DashBoardActivity
import it.renriza.vodafonelean.data.tutorial.NotificationEnum
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility
import it.renriza.vodafonelean.util.ViewStyleUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import java.util.HashMap
import java.util.concurrent.TimeUnit

class SmsBankDeactivateSuccessActivity : BaseActivity() {
    private lateinit var binding: SmsBankDeactivateSuccessBinding

    override fun getRootContainer(): ViewGroup = binding.root

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, SmsBankDeactivateSuccessActivity::class.java))
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() { }

    override fun isSideMenuEnabled(): Boolean { return false }

    /**
     * The argument is the click event emitted by RxView and carries no data; finish drops this
     * screen so it does not stay beneath active offers.
     */
    private fun openActiveOffers(unit: Any) {
        ActiveOfferActivity.startWithNotification(this, NotificationEnum.BANK_SMS)
        finish()
    }

    private fun openDashboard(unit : Any) {
        DashBoardActivity.startWithCircularAnim(this, false, true)
        finish()
    }

    private fun openDashboardFromButton(unit: Any) {
        DashBoardActivity.startWithCircularAnim(this, false, true)
        finish()
    }

    override fun initViews() {
        // The settings link gets the default text gradient, and an underline is added to its
        // existing paint flags with a bitwise or.
        ViewStyleUtils.applyDefaultTextGradient(binding.linkToSmsBankSettings)
        binding.linkToSmsBankSettings.paintFlags = binding.linkToSmsBankSettings.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Ignore repeated clicks within the threshold
        val threshold = 1000L
        val unit = TimeUnit.MILLISECONDS

        // With throttleFirst, only the first tap in each 1000 ms window is handled: taps at 0 ms
        // and 400 ms open one screen, while a tap at 1200 ms passes again.
        RxView.clicks(binding.linkToSmsBankSettings).throttleFirst(threshold, unit).subscribe { openActiveOffers(it) }
        RxView.clicks(binding.closeIcon).throttleFirst(threshold, unit).subscribe { openDashboard(it) }
        RxView.clicks(binding.closeButton).throttleFirst(threshold, unit).subscribe { openDashboardFromButton(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)

        binding = SmsBankDeactivateSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        trackDeactivation()
    }

    private fun trackDeactivation() {
        val trackingStateMap = HashMap<String, Any>()
        // The campaign id is added only when the ribbon message is non-empty, so the event may
        // carry an empty data map.
        if (SingletonRibbonUtility.getInstance().message.isNotEmpty()) {
            trackingStateMap["campaign_internal_id"] = SingletonRibbonUtility.getInstance().message
        }

        AnalyticsTracker.instance.trackEventWithData(
            Pair("Lean:AreaRiservata:SMS bancari e televoto:Sblocco richiesto", trackingStateMap)
        )
    }
}
