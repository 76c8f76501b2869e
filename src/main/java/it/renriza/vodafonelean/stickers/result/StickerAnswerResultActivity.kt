/*
 * Shows the outcome of a sticker quiz answer and routes the user onward from it. The launcher
 * packs sticker id, name, attempt count and a won flag into the intent. onCreate injects
 * dependencies, builds the view, reads those extras and then calls updateResultView, which picks
 * the texts, the image and the CTA action. On a win the CTA asks the presenter for the sticker
 * question, and showStickerQuestion, the view callback that receives a question, opens the
 * questionnaire with it. On a loss the CTA either closes this screen for a retry or returns to the
 * sticker list, and back presses are ignored throughout.
 */
package it.renriza.vodafonelean.stickers.result

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.StickerAnswerResultBinding
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse
import it.renriza.vodafonelean.stickers.DaggerStickersComponent
import it.renriza.vodafonelean.stickers.StickersModule
import it.renriza.vodafonelean.stickers.StickersPresenter
import it.renriza.vodafonelean.stickers.StickersPresenterImpl
import it.renriza.vodafonelean.stickers.StickersView
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList
import it.renriza.vodafonelean.stickers.questionario.StickerQuestionarioActivity
import it.renriza.vodafonelean.util.TextFormatUtils
import java.util.concurrent.TimeUnit

class StickerAnswerResultActivity : BaseActivity(), StickersView {
    /**
     * The extra keys written here must match the ones read in onCreate; stickerName is passed as a
     * non-null String, which showStickerQuestion later relies on with !!.
     */
    companion object LAUNCHER {
        fun start(
            context: Context,
            stickerName: String,
            stickerId: Int,
            attempt: Int,
            hasWon: Boolean
        ) {
            val intent = Intent(context, StickerAnswerResultActivity::class.java).apply {
                putExtra("stickerId", stickerId)
                putExtra("stickerName", stickerName)
                putExtra("attempt", attempt)
                putExtra("hasWon", hasWon)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set through attachPresenter; submitSurvey and onDestroy dereference it, so it has to be
     * attached before either runs.
     */
    lateinit var presenter: StickersPresenter
    private lateinit var binding: StickerAnswerResultBinding
    /**
     * These defaults never reach the UI: onCreate overwrites all four from the intent extras
     * before updateResultView reads them.
     */
    private var stickerId: Int? = -1
    private var stickerName: String? = ""
    private var hasWon: Boolean? = false
    private var attempt: Int? = 0

    override fun getRootContainer(): ViewGroup {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move)
        DaggerStickersComponent.builder()
            .stickersModule(StickersModule(this))
            .dataSourceComponent(VodafoneLeanApp.getInstance(this).dataSource)
            .build()
            .injectAnswerResult(this)
        binding = StickerAnswerResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            appBarStickers.root.visibility = View.VISIBLE
            appBarStickers.arrowIcon.visibility = View.GONE

            // throttleFirst passes the first click and drops any others in the following second,
            // so a double tap cannot start the sticker list twice.
            RxView.clicks(appBarStickers.closeIcon).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { returnToStickerList() }

            // Placeholder handler: updateResultView later subscribes to the same button, and each
            // RxView.clicks subscription sets its own click listener on the view, so the later
            // handler replaces this one.
            RxView.clicks(cta).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { noOp() }
        }
        // Missing extras fall back to attempt 0, hasWon false and stickerId -1; stickerName has no
        // default and stays null if absent.
        attempt = intent?.getIntExtra("attempt", 0)
        hasWon = intent?.getBooleanExtra("hasWon", false)
        stickerId = intent?.getIntExtra("stickerId", -1)
        stickerName = intent?.getStringExtra("stickerName")

        updateResultView()
    }

    private fun updateResultView() {
        // hasWon comes from getBooleanExtra, which returns a plain Boolean, so it is null only if
        // the intent itself was null.
        if (!hasWon!!){
            // attempt selects one of three loss layouts: 0 sends the CTA back to the list, 1
            // offers a retry, and every other value, negatives included, also offers a retry with
            // the number filled into the text, e.g. attempt 3 puts "3" in the description.
            when (attempt) {
                0 -> {
                    binding.stickerAnswerResultDescription.text =
                        getString(R.string.sticker_answer_no_attempt_available)
                    binding.answerResultTitle.text = getString(R.string.sticker_answer_not_correct)
                    binding.cta.text = getString(R.string.sticker_cta_back_to_stickers)
                    RxView.clicks(binding.cta).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribe { returnToStickerListFromNoAttempts() }
                }
                1 -> {
                    binding.stickerAnswerResultDescription.text =
                        getString(R.string.sticker_answer_one_attempt_available)
                    binding.answerResultTitle.text = getString(R.string.sticker_answer_not_correct)
                    binding.cta.text = getString(R.string.retry)
                    RxView.clicks(binding.cta).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribe { finishOnOneAttemptRetry() }
                }
                else -> {
                    binding.stickerAnswerResultDescription.text =
                        getString(R.string.sticker_answer_more_attempt_available, attempt.toString())
                    binding.answerResultTitle.text = getString(R.string.sticker_answer_not_correct)
                    binding.cta.text = getString(R.string.retry)
                    RxView.clicks(binding.cta).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribe { finishOnMoreAttemptsRetry() }
                }
            }
        } else {
            //show correct result view
            binding.answerResultTitle.text = getString(R.string.sticker_answer_correct_title)
            binding.image.setImageResource(R.drawable.sticker_answer_result_smile_happy)
            // stickerName is inserted into the formatted string before bolding; if the name extra
            // was missing, it is formatted in as the text null.
            binding.stickerAnswerResultDescription.text = TextFormatUtils.styleBoldText(
                this,
                getString(R.string.sticker_answer_correct_description, stickerName)
            )
            binding.cta.text = getString(R.string.sticker_detail_survey_cta)
            RxView.clicks(binding.cta).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { submitSurvey() }
            binding.lottieAnimation.visibility = View.VISIBLE
        }
    }

    private fun noOp() {}

    private fun submitSurvey() {
        // stickerId is non-null after onCreate, but it is -1 when the extra was missing, and that
        // value reaches the presenter unchanged.
        presenter.loadStickerQuestion(stickerId!!)
    }

    /**
     * A retry only closes this screen, which returns the user to the activity below it on the back
     * stack.
     */
    private fun finishOnMoreAttemptsRetry() {
        finish()
    }

    private fun finishOnOneAttemptRetry() {
        finish()
    }

    /**
     * The list is started before finishing, so the user lands on the list rather than on whatever
     * activity lies below this one.
     */
    private fun returnToStickerListFromNoAttempts() {
        ActivityStickerList.start(this)
        finish()
    }

    private fun returnToStickerList() {
        ActivityStickerList.start(this)
        finish()
    }

    override fun attachPresenter(presenter: StickersPresenterImpl) {
        this.presenter = presenter
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showSurveyResult(setStickerSurveyAnswerResponseDTO: HasWonResponse) {
        //not needed
    }

    override fun showStickerQuestionError() {
    }

    /**
     * Opens the questionnaire with the current sticker, the loaded question and the won flag, then
     * finishes so this result screen is not left on the stack; stickerName!! throws if the
     * activity was started without the name extra.
     */
    override fun showStickerQuestion(getStickerQuestionResponseDTO: GetStickerQuestionResponseDTO) {
        StickerQuestionarioActivity.start(
            this,
            stickerName!!,
            stickerId!!,
            getStickerQuestionResponseDTO,
            hasWon
        )
        finish()
    }

    override fun showSimStickers(
        stickersResponseDTO: GetStickersResponseDTO,
        isStickerToOpen: Boolean
    ) {
        //not needed
    }

    override fun showLeanRestError(errorCode: String) {
        //not needed
    }

    override fun isSideMenuEnabled(): Boolean {
        return false
    }

    override fun initViews() {
        //not needed
    }

    /**
     * Swallowing back means this screen can be left only through the close icon or the CTA.
     */
    override fun onBackPressed() {
        //do nothing on back pressed
    }

}
