/*
 * Confirms that a sticker survey was completed and decides where the CTA leads next. Two launchers
 * start it as the root of a fresh task, one of them adding a cashback amount. onCreate loads the
 * sticker image by id, binds the CTA to the won screen or to the sticker list depending on the
 * hasWon extra, shows or hides the cashback line, and sends an analytics view. Because back is
 * ignored and earlier activities are cleared, the close icon and the CTA are the only ways out.
 */
package it.renriza.vodafonelean.stickers.result

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.StickerRedeemedBinding
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import it.renriza.vodafonelean.util.loadImage
import java.util.HashMap
import java.util.concurrent.TimeUnit

class StickerRedeemedActivity : BaseActivity() {
    companion object LAUNCHER {

        fun launchWithCashback(
            context: Context,
            stickerId: Int,
            stickerName: String,
            cashbackValue: Float,
            hasWon: Boolean
        ) {
            val intent = Intent(context, StickerRedeemedActivity::class.java)
            intent.putExtra("stickerId", stickerId)
            intent.putExtra("cashbackValue", cashbackValue)
            intent.putExtra("stickerName", stickerName)
            intent.putExtra("hasWon", hasWon)
            // CLEAR_TASK together with NEW_TASK removes every activity already in the task and
            // makes this one its root, so nothing remains to go back to.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Same as launchWithCashback but without the cashbackValue extra, which makes onCreate
         * hide the description.
         */
        fun launch(context: Context, stickerId: Int, stickerName: String, hasWon: Boolean) {
            val intent = Intent(context, StickerRedeemedActivity::class.java)
            intent.putExtra("stickerId", stickerId)
            intent.putExtra("hasWon", hasWon)
            intent.putExtra("stickerName", stickerName)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private lateinit var binding: StickerRedeemedBinding
    /**
     * -1 marks a missing id, and in that case no image is loaded.
     */
    private var stickerId = -1

    override fun getRootContainer(): ViewGroup {
        return binding.root
    }

    /**
     * Suppresses the lint warning about the Disposables returned by subscribe, which are not kept.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move)
        binding = StickerRedeemedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            appBarStickersRedeemed.root.visibility = View.VISIBLE
            appBarStickersRedeemed.arrowIcon.visibility = View.GONE

            RxView.clicks(appBarStickersRedeemed.closeIcon)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { returnToStickerList() }

        }
        stickerId = intent.getIntExtra("stickerId", -1)
        if (stickerId != -1) {
            // The two literals differ, so the else branch runs and the image comes from the
            // per-sticker path, e.g. stickerId 42 loads the file named 42.png.
            if ("prod".equals("MOCK", ignoreCase = true)) {
                binding.stickerImg.loadImage("https://www.telco-portal.example/etc/designs/lean/img/bg-earth-desktop@2x.png")
            } else {
                binding.stickerImg.loadImage("https://www.telco-portal.example/content/dam/lean/stickers/SURVEY_COMPLETED/$stickerId.png")
            }
        }

        // The CTA gets exactly one subscription, chosen by the hasWon extra: true opens the won
        // screen, while false or a missing extra returns to the list.
        if (intent.getBooleanExtra("hasWon", false)) {
            RxView.clicks(binding.cta).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { openWonScreen() }
        } else {
            RxView.clicks(binding.cta).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { returnToStickerListFromRedeemed() }
        }

        // -1f marks no cashback: launch never sets the extra, so it reads -1f and the description
        // is hidden, while launchWithCashback with 5.0f formats 5.0 through formatCurrencyItalian
        // and shows it. An amount of exactly -1f would also be hidden.
        val cashbackValue = intent.getFloatExtra("cashbackValue", -1f)

        if (cashbackValue != -1f) {
            val formattedAmount = TextFormatUtils.formatCurrencyItalian(cashbackValue)
            binding.stickerDescription.text = getString(
                R.string.sticker_redeemed_cashback_description,
                formattedAmount
            )
            binding.stickerDescription.visibility = View.VISIBLE
        } else {
            binding.stickerDescription.visibility = View.GONE
        }

        trackRedemption()
    }

    private fun trackRedemption() {
        // The products value has the form name;SURVEY_COMPLETED;1, e.g. a sticker named Eco gives
        // Eco;SURVEY_COMPLETED;1, and a missing name is interpolated as the text null.
        val data: MutableMap<String, Any> = HashMap()
        val stickerName = intent.getStringExtra("stickerName")
        data["&&products"] = "$stickerName;SURVEY_COMPLETED;1"
        // Couples the screen name with the data map so trackViewWithData receives both as one
        // event.
        val screenEvent = androidx.core.util.Pair("LeanApp:Sticker:TYP", data)
        AnalyticsTracker.trackViewWithData(screenEvent)
    }

    private fun returnToStickerList() {
        ActivityStickerList.start(this)
        finish()
    }

    /**
     * Since this activity was the task root, finishing it after the launch leaves the won screen
     * as the only activity in the task.
     */
    private fun openWonScreen() {
        StickerHasWonActivity.launch(this)
        finish()
    }

    private fun returnToStickerListFromRedeemed() {
        ActivityStickerList.start(this)
        finish()
    }

    override fun isSideMenuEnabled(): Boolean {
        return false
    }

    override fun initViews() {
        //not needed
    }

    /**
     * Back is swallowed, and because the task was cleared on launch there would be no activity
     * behind this screen anyway.
     */
    override fun onBackPressed() {
        //do nothing
    }
}
