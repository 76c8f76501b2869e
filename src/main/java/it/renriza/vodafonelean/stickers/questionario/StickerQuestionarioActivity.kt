/*
 * Runs a sticker questionnaire that shows the questions received at launch one per page and
 * submits the chosen answers. onCreate injects the presenter, inflates the layout and reads the
 * serialized response, then initQuestionViews has loadQuestions build one fragment per typology-1
 * question and attach a page listener. Fragments report choices through onAnswerSelected into
 * questionAnswerMap and read them back through getSelectedAnswerId. A single button advances the
 * pager and, on the last page, hands the map to the presenter, whose showSurveyResult callback
 * opens the result screen.
 */
package it.renriza.vodafonelean.stickers.questionario

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding3.view.clicks
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.StickerQuestionarioBinding
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO.StickerQuestionDetailed
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse
import it.renriza.vodafonelean.stickers.DaggerStickersComponent
import it.renriza.vodafonelean.stickers.StickersModule
import it.renriza.vodafonelean.stickers.StickersPresenter
import it.renriza.vodafonelean.stickers.StickersPresenterImpl
import it.renriza.vodafonelean.stickers.StickersView
import it.renriza.vodafonelean.stickers.adapter.StickerPagerAdapter
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList
import it.renriza.vodafonelean.stickers.result.StickerRedeemedActivity
import it.renriza.vodafonelean.util.ViewStyleUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StickerQuestionarioActivity:
    BaseActivity(),
    StickerQuestionFragment.OnAnswerListener,
    StickersView{

    /**
     * Set by the Dagger component in onCreate, and replaceable through attachPresenter; it must be
     * set before any click subscription calls it.
     */
    @Inject
    lateinit var presenter: StickersPresenter

    private lateinit var questionPagerAdapter: StickerPagerAdapter
    /**
     * Holds only the typology-1 questions, in pager order, so page index n is questionList[n];
     * null until loadQuestions runs.
     */
    private var questionList: List<StickerQuestionDetailed>? = null

    /**
     * The question on the visible page; isLastQuestion compares its id with the id of the list's
     * last element.
     */
    private var currentQuestion: StickerQuestionDetailed? = null
    private lateinit var data: GetStickerQuestionResponseDTO
    private lateinit var binding: StickerQuestionarioBinding

    /**
     * Index of the previously selected page, so onPageSelected can tell a forward move from a
     * backward one.
     */
    private var currentPage = 0

    /**
     * Maps question id to chosen answer id, one entry per question; a later choice for the same
     * question overwrites the earlier one.
     */
    private val questionAnswerMap = HashMap<Int, Int>()

    /**
     * Returns -1 for a question with no recorded answer.
     */
    override fun getSelectedAnswerId(questionId: Int): Int {
        return questionAnswerMap[questionId] ?: -1
    }

    override fun attachPresenter(stickersPresenter: StickersPresenterImpl) {
        presenter = stickersPresenter
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * start() writes the extras that onCreate, initQuestionViews, updateNextButton,
     * showSurveyResult and onBackPressed read back under the same keys.
     */
    companion object Starter {
        private const val QUESTIONARIO_TITLE_KEY = "QUESTIONARIO_TITLE_KEY"
        private const val STICKER_ID_KEY = "STICKER_ID_KEY"
        private const val DATA_KEY = "data"
        private const val HAS_WON_KEY = "hasWon"

        fun start(
            context: Context,
            title: String,
            stickerId: Int,
            response: GetStickerQuestionResponseDTO,
            hasWon: Boolean? = false
        ) {
            context.startActivity(
                Intent(context, StickerQuestionarioActivity::class.java)
                    .putExtra(QUESTIONARIO_TITLE_KEY, title)
                    .putExtra(STICKER_ID_KEY, stickerId)
                    .putExtra(DATA_KEY, response)
                    .putExtra(HAS_WON_KEY, hasWon)
            )
        }
    }

    private fun setDividerText() {
        binding.questionProgressDivider.text = getString(R.string.divider)
    }

    /**
     * At least one question must have typology 1, because first() throws on an empty list.
     */
    private fun loadQuestions() {
        val qList = ArrayList<StickerQuestionDetailed>()
        questionPagerAdapter = StickerPagerAdapter(supportFragmentManager)
        data.questionList.forEach { q -> if (q.questionTypology == 1)  qList.add(q) }
        questionList = qList
        qList.forEach {
            questionPagerAdapter.addFragment(StickerQuestionFragment.newInstance(it))
        }

        currentQuestion = qList.first()
        // The maximum equals the question count and progress is the 1-based page number, so with 4
        // questions page 2 shows 2 / 4 and a half-filled bar.
        binding.questionProgress.max = qList.size
        updateProgress(1, qList.size)
        binding.questionPager.adapter = questionPagerAdapter
        binding.questionPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Example with 3 questions: selecting page 1 calls updateNextButton(2), which keeps go
            // ahead; selecting page 2 calls updateNextButton(3), which equals the size and
            // switches to finish. A backward move passes p0, which is below the size, so the label
            // returns to go ahead.
            override fun onPageSelected(p0: Int) {

                // Moving forward enables the button only if this page already has an answer
                if (p0 >= currentPage) {
                    updateNextButton(p0+1)

                    // Enables the button only when this page's question already has an answer.
                    if (questionList?.getOrNull(p0)?.questionId?.let { questionAnswerMap.containsKey(it) } == true) {
                        binding.cta.isEnabled = true
                    }
                    else {
                        binding.cta.isEnabled = false
                    }
                }
                else if(p0 < currentPage) {
                    updateNextButton(p0)
                    // On a backward move the button is enabled without checking questionAnswerMap.
                    binding.cta.isEnabled = true
                }
                // Updated after the button logic and before currentPage, so the comparison above
                // still used the previous page.
                currentQuestion = questionList?.getOrNull(p0)
                updateProgress(p0+1, questionList?.size ?: 0)
                currentPage = p0
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })
    }

    /**
     * Returns true only when both the current question and the list are set and the ids match;
     * with either one null it returns false.
     */
    private fun isLastQuestion(): Boolean {
        currentQuestion?.let {
            questionList?.let {
                return it.last().questionId == currentQuestion?.questionId
            } ?: kotlin.run { return false }
        } ?: kotlin.run {
            return false
        }
    }
    private fun initQuestionViews() {
        binding.appBarSticker.pageTitle.visibility = View.VISIBLE
        binding.appBarSticker.pageTitle.text  = intent?.getStringExtra(QUESTIONARIO_TITLE_KEY)
        setDividerText()
        loadQuestions()
        binding.cta.text = getString(R.string.sticker_question_go_ahead)
        // throttleFirst lets at most one click per second through. After each click the button is
        // disabled, and onAnswerSelected enables it again once an answer is chosen.
        binding.cta.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            Log.d("STICKER_QUESTION", "last ${isLastQuestion()}")
            if (!isLastQuestion()) {
                binding.questionPager.currentItem = binding.questionPager.currentItem + 1
            }
            binding.cta.isEnabled = false

        }
        // A single question is already the last page, so the button starts as finish.
        if (questionList?.size == 1) updateNextButton(1)

    }

    /**
     * pos is a 1-based page number; equality with the list size marks the last page. The submit
     * subscription is added only when a sticker id extra is present.
     */
    private fun updateNextButton(pos: Int) {
        questionList?.let {
            if (pos == it.size) {
                binding.cta.text = getString(R.string.sticker_question_finish)
                if (this.intent.hasExtra(STICKER_ID_KEY)) {
                    binding.cta.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                        // toList() sends a copy of the answers as (question id, answer id) pairs.
                        presenter.submitStickerSurveyAnswers(
                            this.intent.getIntExtra(STICKER_ID_KEY, 0), questionAnswerMap.toList()
                        )
                    }
                }

            }
            else {
                binding.cta.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                    if (!isLastQuestion()) {
                        binding.questionPager.currentItem = binding.questionPager.currentItem + 1
                    }
                }
                binding.cta.text = getString(R.string.sticker_question_go_ahead)
            }
        }
    }

    /**
     * pos is 1-based and is also written to the progress bar, whose max is the question count.
     */
    private fun updateProgress(pos: Int, elements: Int) {
        binding.questionProgressCounterCurrent.text = "$pos"
        binding.questionProgressCounterTotal.text = "$elements"
        binding.questionProgress.progress = pos
        // The gradient is applied each time, after the counter text has been set.
        ViewStyleUtils.applyWarmGradient(binding.questionProgressCounterCurrent)
    }

    override fun getRootContainer(): ViewGroup {
        return binding.root
    }

    override fun initViews() {}

    override fun showStickerQuestion(response: GetStickerQuestionResponseDTO) {}
    override fun showStickerQuestionError() {}

    /**
     * Enables the button for whatever page is showing, because the fragment on that page is the
     * one that reports the choice.
     */
    override fun onAnswerSelected(questionId: Int, answerId: Int) {
        Log.d("STICKER_QUESTION", "qId: $questionId aId: $answerId")
        questionAnswerMap[questionId] = answerId
        binding.cta.isEnabled = true
    }

    override fun showSurveyResult(setStickerSurveyAnswerResponseDTO: HasWonResponse) {
        // Falls back to -1 if the sticker id extra is absent; the brand name is the title that
        // initQuestionViews took from the title extra.
        val stickerId = this.intent.getIntExtra(STICKER_ID_KEY, -1)
        val brandName = this.binding.appBarSticker.pageTitle.text.toString()
        val hasWon = setStickerSurveyAnswerResponseDTO.hasWon
        StickerRedeemedActivity.LAUNCHER.launch(
            this,
            stickerId,
            brandName,
            hasWon
        )
    }

    override fun showLeanRestError(errorCode: String) {}
    override fun showSimStickers(stickersResponseDTO: GetStickersResponseDTO, fromCache: Boolean) {}

    /**
     * On the first page the activity finishes, opening the sticker list first only when hasWon is
     * true. On other pages it moves one page back, which runs the backward branch of
     * onPageSelected.
     */
    override fun onBackPressed() {
        if (binding.questionPager.currentItem == 0) {
            val hasWon: Boolean = intent.getBooleanExtra(HAS_WON_KEY, false)

            if(hasWon) {
                ActivityStickerList.start(
                    this
                )
                finish()
            } else {
                finish()
            }
        }
        else binding.questionPager.currentItem = binding.questionPager.currentItem - 1
    }

    override fun isSideMenuEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move)
        // The component joins a StickersModule built around this activity with the application's
        // data source component; injection runs before the layout exists.
        val component = DaggerStickersComponent.builder()
            .stickersModule(
                StickersModule(
                    this
                )
            )
            .dataSourceComponent(
                VodafoneLeanApp.get(this).dataSource
            )
            .build()

        component.injectQuestionario(this)


        binding = StickerQuestionarioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The close icon always returns to the sticker list, unlike back, which does so only when
        // hasWon is set.
        binding.appBarSticker.closeIcon.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            ActivityStickerList.start(this)
            finish()
        }
        // The arrow icon shares onBackPressed, so it steps back a page before it leaves the
        // activity.
        binding.appBarSticker.arrowIcon.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            onBackPressed()
        }


        // loadQuestions reads data, so the activity must be opened through start() with a
        // response. Without this extra, data stays uninitialised when initQuestionViews runs.
        if (intent.hasExtra(DATA_KEY)) data = intent.getSerializableExtra(DATA_KEY) as GetStickerQuestionResponseDTO
        initQuestionViews()

    }
}
