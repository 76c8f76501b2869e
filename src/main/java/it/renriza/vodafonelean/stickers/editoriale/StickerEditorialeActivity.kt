/*
 * Hosts a single sticker quiz question. It reads the sticker id, name, attempt number and question
 * from the launching intent, hands the question to a navigation graph whose start fragment shows
 * it, and submits the chosen answer through the injected StickersPresenter. The fragment reports a
 * choice through StickerEditorialeListener and reads attemptsLeft back from this activity to draw
 * its counter. The presenter replies through the StickersView callbacks: a successful result or a
 * wrong-answer error opens StickerAnswerResultActivity, and other errors show a generic message.
 */
package it.renriza.vodafonelean.stickers.editoriale

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.ActivityStickerEditorialeBinding
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse
import it.renriza.vodafonelean.stickers.DaggerStickersComponent
import it.renriza.vodafonelean.stickers.StickerState
import it.renriza.vodafonelean.stickers.StickersModule
import it.renriza.vodafonelean.stickers.StickersPresenter
import it.renriza.vodafonelean.stickers.StickersPresenterImpl
import it.renriza.vodafonelean.stickers.StickersView
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList
import it.renriza.vodafonelean.stickers.result.StickerAnswerResultActivity
import java.util.concurrent.TimeUnit

class StickerEditorialeActivity : BaseActivity(),
    StickersView, StickerEditorialeListener {

    private lateinit var navController: NavController

    private lateinit var binding: ActivityStickerEditorialeBinding

    private var stickerId: Int = -1
    private var attemptNumber: Int = 0
    lateinit var presenter: StickersPresenter

    /**
     * Starts at the global maximum and is lowered in onCreate by the attempts already used; the !!
     * throws at construction if StickerState.maxStickers is still null.
     */
    override var attemptsLeft: Int = StickerState.maxStickers!!

    companion object LAUNCHER {

        /**
         * The extra keys written here must match those read in onCreate, where the question is
         * read back with getSerializableExtra.
         */
        fun start(
            context: Context,
            stickerId: Int,
            stickerName: String,
            attemptNumber: Int,
            questionDetailed: GetStickerQuestionResponseDTO.StickerQuestionDetailed
        ) {
            val intent = Intent(context, StickerEditorialeActivity::class.java)
            intent.putExtra("STICKER_NAME_KEY", stickerName)
            intent.putExtra("STICKER_ID_KEY", stickerId)
            intent.putExtra("ATTEMPT_KEY", attemptNumber)
            intent.putExtra("QUESTION_KEY", questionDetailed)

            context.startActivity(intent)
        }
    }

    override fun initViews() {}

    /**
     * Back is ignored, so the screen is left only through the arrow icon, the close icon or a
     * successful answer.
     */
    override fun onBackPressed() {}

    override fun getRootContainer(): ViewGroup = binding.root

    override fun showSimStickers(stickersResponseDTO: GetStickersResponseDTO, isRefresh: Boolean) {
    }

    override fun showStickerQuestion(response: GetStickerQuestionResponseDTO) {
    }

    override fun showSurveyResult(setStickerSurveyAnswerResponseDTO: HasWonResponse) {
        // Only an OK status opens the result screen and closes this one; any other status is
        // ignored and leaves the question on screen.
        if (setStickerSurveyAnswerResponseDTO.operationStatus.isOk())
        { StickerAnswerResultActivity.LAUNCHER.start(
                this,
                binding.appBar.pageTitle.text.toString(),
                stickerId,
                attemptsLeft,
                setStickerSurveyAnswerResponseDTO.operationStatus.isOk())
            finish()
        }
    }

    override fun showLeanRestError(errorCode: String) {
        when (errorCode) {
            "WRONG_ANSWER", "WRONG_ANSWER_MAX_REACHED" -> {
                // A wrong answer keeps the attempt already taken off in onAnswerSelected. It also
                // bumps the shared count and opens the result screen with a false outcome without
                // finishing this activity, so coming back resumes it and the fragment redraws the
                // lower counter.
                StickerState.count++

                StickerAnswerResultActivity.LAUNCHER.start(
                    this,
                    binding.appBar.pageTitle.text.toString(),
                    stickerId,
                    attemptsLeft,
                    false
                )
            }
            else -> {
                // Goes through the overridden showErrorMessage below, which adds the attempt back.
                showErrorMessage(R.string.error_title_generic, -1)
            }
        }
    }

    // Every failed submission ends here, so the attempt lowered in onAnswerSelected is given back.
    override fun showErrorMessage(titleRes: Int, messageRes: Int) {
        attemptsLeft++
        super.showErrorMessage(titleRes, messageRes)
    }

    override fun isSideMenuEnabled(): Boolean = false

    override fun showStickerQuestionError() {
    }

    override fun onAnswerSelected(question: Int?, answer: Int?) {
        Log.d("STICKER_QUESTION", "question $question answer: $answer")
        // A null question or answer id sends no request and leaves the counter unchanged.
        if (question != null && answer != null) {
            // Lowered before the request, so the result screen receives the count after this try;
            // for example, 3 left becomes 2.
            attemptsLeft--
            presenter.submitStickerAnswers(stickerId, mutableMapOf(Pair(question, answer)).toList())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move)

        DaggerStickersComponent
            .builder()
            .stickersModule(StickersModule(this))
            .dataSourceComponent(
                VodafoneLeanApp.getInstance(this).dataSource
            )
            .build()
            .injectEditoriale(this)

        binding = ActivityStickerEditorialeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras fall back to -1 and 0. With a maximum of 3 and attempt number 1,
        // attemptsLeft becomes 2.
        stickerId = intent?.getIntExtra("STICKER_ID_KEY", -1) ?: -1
        attemptNumber = intent?.getIntExtra("ATTEMPT_KEY", 0) ?: 0
        attemptsLeft -= attemptNumber

        // Must follow setContentView, because the nav host view lives in the inflated layout.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_stickers_editoriale)

        val question =
            intent?.getSerializableExtra("QUESTION_KEY") as? GetStickerQuestionResponseDTO.StickerQuestionDetailed?

        val args = bundleOf("QUESTION_KEY" to question)
        // Passing args with the graph gives the start destination its arguments, which is where
        // the fragment reads QUESTION_KEY.
        navController.setGraph(R.navigation.stickers_editoriale_nav_graph, args)

        // clicks are throttled to one per second
        RxView.clicks(binding.appBar.arrowIcon).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The arrow goes back to the sticker list, while the close icon below only
                // finishes.
                ActivityStickerList.start(this@StickerEditorialeActivity)
                finish()
            }

        RxView.clicks(binding.appBar.closeIcon).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }

        binding.appBar.pageTitle.visibility = View.VISIBLE
        binding.appBar.pageTitle.text = intent?.getStringExtra("STICKER_NAME_KEY")
    }

    override fun attachPresenter(stickersPresenter: StickersPresenterImpl) {
        this.presenter = stickersPresenter
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
