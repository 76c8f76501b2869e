/*
 * Congratulates the user on a win by showing a fixed score of 30 points inside a ring that fills
 * up through an animation, together with a bold description built from
 * StickerState.selectedAnswer. onCreate inflates the layout, wires the close icon and the CTA,
 * starts the ring animation and then sets the description. Both exits open the sticker list and
 * finish this screen. launch passes no extras, so everything shown comes from constants or the
 * shared StickerState.
 */
package it.renriza.vodafonelean.stickers.result

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.ActivityStickerHasWonBinding
import it.renriza.vodafonelean.stickers.StickerState
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.ViewStyleUtils
import java.util.concurrent.TimeUnit

class StickerHasWonActivity : BaseActivity() {
    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, StickerHasWonActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityStickerHasWonBinding

    override fun getRootContainer(): ViewGroup {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move)
        binding = ActivityStickerHasWonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            appBarStickersHasWon.root.visibility = View.VISIBLE
            appBarStickersHasWon.arrowIcon.visibility = View.GONE

            // Clicks within a second of the first are dropped, so the list cannot be opened twice.
            RxView.clicks(appBarStickersHasWon.closeIcon).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { returnToStickerList() }

            RxView.clicks(ctaButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { returnToStickerListFromCta() }
        }
        animatePoints()
        // selectedAnswer is read from the shared StickerState at this moment, and its toString
        // fills the placeholder in the bold description.
        binding.hasWonDescription.text = TextFormatUtils.styleBoldText(
            this,
            getString(R.string.sticker_has_won_description, StickerState.selectedAnswer.toString())
        )
    }

    /**
     * Screen name reported to analytics for this page.
     */
    override fun getAnalyticsScreenName(): String {
        return "LeanApp:Sticker:TYP30punti"
    }

    /**
     * Builds the static track: the range is 0 to 100 with an initial value of 100, so this series
     * draws as a complete ring behind the progress arc.
     */
    private fun createBackgroundSeries(@ColorInt color: Int): SeriesItem {
        val seriesItem = SeriesItem.Builder(color)
            .setRange(0f, 100f, 100f)
            .build()
        return seriesItem
    }

    /**
     * Builds the arc whose colour runs from startColor to endColor over the same 0 to 100 range;
     * currentValue is its starting point, and animatePoints passes 0 so the arc begins empty.
     */
    private fun createGradientSeries(
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        currentValue: Float
    ): SeriesItem {
        val seriesItem = SeriesItem.Builder(startColor, endColor)
            .setRange(0f, 100f, currentValue)
            .build()
        return seriesItem
    }

    private fun animatePoints() {
        // Current and total both show 30, so the score reads as a full 30 of 30, in step with the
        // ring animating all the way to its maximum of 100.
        val totalPoints = 30

        binding.currentScoreTextView.text = totalPoints.toString()
        binding.totalScoreTextView.text = totalPoints.toString()

        ViewStyleUtils.applyWarmGradient(binding.currentScoreTextView, binding.pointsTextView)
        val backgroundSeries =
            createBackgroundSeries(ContextCompat.getColor(context!!, R.color.gray_light))

        val gradientStart = ContextCompat.getColor(context!!, R.color.color_accent)
        val gradientEnd = ContextCompat.getColor(context!!, R.color.color_primary)
        val progressSeries = createGradientSeries(gradientStart, gradientEnd, 0f)

        binding.decoCircle.addSeries(backgroundSeries)
        // addSeries returns the index of the added series; the event below targets that index, so
        // only the progress arc moves and the background track stays full.
        val seriesIndex = binding.decoCircle.addSeries(progressSeries)

        // After a 1000 ms delay the arc grows from 0 to 100 over 1500 ms, so it is full about 2.5
        // seconds after this call.
        binding.decoCircle.addEvent(
            DecoEvent.Builder(100f)
                .setIndex(seriesIndex)
                .setDelay(1000L)
                .setDuration(1500L)
                .build()
        )
    }

    /**
     * Both exits start the list and then finish, so the won screen does not stay on the back
     * stack.
     */
    private fun returnToStickerList() {
        ActivityStickerList.Companion.start(this)
        finish()
    }

    private fun returnToStickerListFromCta() {
        ActivityStickerList.Companion.start(this)
        finish()
    }

    override fun isSideMenuEnabled(): Boolean {
        return false
    }

    override fun initViews() {
        //not needed
    }

}
