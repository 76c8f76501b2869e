/*
 * Shows the detail flow for one sticker. The StickerDTO arrives in the intent, a Dagger-built
 * presenter is injected, and a navigation graph is started with that sticker as its argument.
 * Fragment callbacks for a survey or a cashback go to the presenter. Its results come back through
 * the StickersView methods, which open the questionnaire, editorial or redeemed screen. Back
 * press, the close icon and question errors all return to the sticker list and finish this
 * activity.
 */
package it.renriza.vodafonelean.stickers.detail

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.ActivityStickerDetailBinding
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO.StickerDTO
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse
import it.renriza.vodafonelean.data.source.stickers.dto.StickerStatusEnum
import it.renriza.vodafonelean.stickers.DaggerStickersComponent
import it.renriza.vodafonelean.stickers.StickerState
import it.renriza.vodafonelean.stickers.StickersModule
import it.renriza.vodafonelean.stickers.StickersPresenter
import it.renriza.vodafonelean.stickers.StickersPresenterImpl
import it.renriza.vodafonelean.stickers.StickersView
import it.renriza.vodafonelean.stickers.editoriale.StickerEditorialeActivity
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList
import it.renriza.vodafonelean.stickers.questionario.StickerQuestionarioActivity
import it.renriza.vodafonelean.stickers.result.StickerRedeemedActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StickerDetailActivity : BaseActivity(), StickersView, StickerDetailFragment.Callbacks {
    companion object {
        /**
         * The "stickerData" key used here is the same one onCreate reads and passes on to the
         * navigation graph, so all three must stay in sync.
         */
        fun start(context: Context, stickerData: StickerDTO) {
            val intent = Intent(context, StickerDetailActivity::class.java)
            intent.putExtra("stickerData", stickerData)
            context.startActivity(intent)
        }
    }

    //<editor-fold desc="Fields">
    private lateinit var binding: ActivityStickerDetailBinding
    private lateinit var navController: NavController

    @Inject
    lateinit var presenter: StickersPresenter

    private lateinit var stickerData: StickerDTO
    //</editor-fold>

    //<editor-fold desc="Life-cycle methods">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move)

        // Injection has to run before any presenter call, and StickersModule receives this
        // activity as the view that gets the presenter's results.
        DaggerStickersComponent.builder()
            .stickersModule(StickersModule(this))
            .dataSourceComponent(
                VodafoneLeanApp.getInstance(this).dataSource
            )
            .build()
            .injectDetail(this)

        binding = ActivityStickerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navController = findNavController(R.id.nav_host_fragment_sticker_detail)
        configAppBar()
        // Resets the shared counter on every creation; showStickerQuestion adds it to retryCounter
        // when it computes the attempt number.
        StickerState.count = 0

        // Callers must supply this extra, because setGraph below reads stickerData, and an unset
        // lateinit property throws there.
        @Suppress("DEPRECATION")
        if (intent.hasExtra("stickerData")) {
            stickerData =
                intent.getSerializableExtra("stickerData") as StickerDTO
        }

        // The start destination receives the sticker under the same "stickerData" key as its
        // argument.
        navController.setGraph(
            R.navigation.sticker_detail_nav_graph,
            bundleOf("stickerData" to stickerData),
        )
    }

    /**
     * Back goes to a fresh sticker list rather than to the previous screen, then closes this one.
     */
    override fun onBackPressed() {
        ActivityStickerList.start(this)
        finish()
    }
    //</editor-fold>

    //<editor-fold desc="Presenter callbacks">
    override fun showSimStickers(
        stickersResponseDTO: GetStickersResponseDTO,
        loadAllMonthIcon: Boolean
    ) {
        // do nothing
    }

    /**
     * On a status that is not ok, nothing happens and the user stays on this screen.
     */
    override fun showSurveyResult(setStickerSurveyAnswerResponseDTO: HasWonResponse) {
        if (setStickerSurveyAnswerResponseDTO.operationStatus.isOk()) {

            // The string id and value are converted to Int and Float here, so they must hold
            // numeric text.
            StickerRedeemedActivity.LAUNCHER.launchWithCashback(
                this,
                stickerId = stickerData.stickerId.toInt(),
                stickerName = stickerData.stickerName,
                cashbackValue = stickerData.value.toFloat(),
                hasWon = setStickerSurveyAnswerResponseDTO.hasWon
            )
            finish()
        }
    }

    /**
     * A failure to load the question leaves the detail flow and returns to the list.
     */
    override fun showStickerQuestionError() {
        ActivityStickerList.start(this)
        finish()
    }

    override fun showLeanRestError(errorCode: String) {}
    //</editor-fold>

    //<editor-fold desc="Logic">
    private fun configAppBar() {
        binding.appBarStickerDetail.root.visibility = View.VISIBLE
        // Only the close icon stays usable in the app bar, and it behaves the same as back.
        binding.appBarStickerDetail.toolbarArrowIcon.visibility = View.GONE
        // Ignore repeated taps within one second
        RxView.clicks(binding.appBarStickerDetail.toolbarCloseIcon)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                ActivityStickerList.start(this)
                finish()
            }
    }

    override fun isSideMenuEnabled(): Boolean = false

    override fun initViews() {

    }
    //</editor-fold>

    override fun attachPresenter(stickersPresenter: StickersPresenterImpl) {
        // Replaces the presenter injected in onCreate with the one given here.
        this.presenter = stickersPresenter
    }

    override fun onDestroy() {
        // Lets the presenter release its work before the activity is torn down.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun getRootContainer(): ViewGroup = binding.root
    override fun getErrorPageContainer(): ViewGroup = binding.fragmentContainer

    //<editor-fold desc="Callbacks">

    /**
     * Call the BE to retrieve the questions for the selected answer
     *
     * @param answerId the selected answer iD
     */
    override fun onSurveyRequested(answerId: Int) {
        // The result arrives in showStickerQuestion, or in showStickerQuestionError on failure.
        presenter.loadStickerQuestion(answerId)
    }

    override fun onCashbackRequested(answerId: Int) {
        // Cashback submits an empty answer list, and the outcome comes back in showSurveyResult.
        presenter.submitStickerSurveyAnswers(answerId, listOf())
    }

    override fun showStickerQuestion(stickerQuestionDTO: GetStickerQuestionResponseDTO) {
        // The branch depends on the sticker status from the intent, not on anything in the
        // response. Any other status does nothing.
        when (stickerData.status) {
            StickerStatusEnum.SURVEY_ALLOWED -> {

                StickerQuestionarioActivity.start(
                    this,
                    stickerData.stickerName, stickerData.stickerId.toInt(), stickerQuestionDTO
                )
            }
            StickerStatusEnum.ELIGIBLE, StickerStatusEnum.WRONG_ANSWER
            -> {
                // WRONG_ANSWER goes on only when typeId is 2. A null typeId gives null != 2, so it
                // returns, while ELIGIBLE always goes on.
                if (stickerData.status == StickerStatusEnum.WRONG_ANSWER && stickerData.typeId?.toInt() != 2) return
                // The attempt number is retryCounter plus the session counter: retryCounter "1"
                // with count 0 gives 1. retryCounter must be non-null, and first() requires at
                // least one question with typology 2.
                StickerEditorialeActivity.LAUNCHER.start(
                    this,
                    stickerId = stickerData.stickerId.toInt(),
                    stickerName = stickerData.stickerName,
                    attemptNumber = stickerData.retryCounter!!.toInt() + StickerState.count,
                    stickerQuestionDTO.questionList.filter { it.questionTypology == 2 }.first()
                )
            }
            else -> {

            }
        }
    }
    //</editor-fold>
}
