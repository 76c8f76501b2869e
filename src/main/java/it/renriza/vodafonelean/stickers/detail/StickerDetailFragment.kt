/*
 * Shows the detail screen for one sticker, which is read from the fragment arguments under
 * "stickerData", and picks its description, call-to-action button, score styling and image from
 * the sticker's status and type id. onAttach requires the host to implement Callbacks.
 * onCreateView inflates the binding, and onViewCreated reads the argument and then runs
 * bindStickerDetails, which fills every view. Button clicks are throttled and passed to the host
 * as onSurveyRequested or onCashbackRequested with the sticker id. onDetach clears the listener,
 * so clicks after that reach no host.
 */
package it.renriza.vodafonelean.stickers.detail

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.core.content.ContextCompat
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.StickerDetailBinding
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.StickerStatusEnum
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.loadImage
import java.util.concurrent.TimeUnit

/**
 * A simple [Fragment] subclass.
 */
class StickerDetailFragment : BaseFragment() {


    /* View Binding */
    private lateinit var binding : StickerDetailBinding

    /* Listener Callbacks */
    private var listener : Callbacks? = null

    //local
    private lateinit var stickerData : GetStickersResponseDTO.StickerDTO


    override fun onAttach(context: Context) {

        super.onAttach(context)

        // The host context must implement Callbacks; any other host makes attachment fail with a
        // RuntimeException.
        if (context is Callbacks) {
            listener = context
        }else{
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = StickerDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener here makes the null-safe calls in the click handlers do nothing
        // once the host is gone.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A StickerDTO must be stored under "stickerData"; without it the lateinit field stays
        // unset and bindStickerDetails throws on first access, and a value of another type fails
        // the cast.
        arguments?.let {
            it.getSerializable("stickerData")?.let {
                stickerData = it as GetStickersResponseDTO.StickerDTO
            }
        }
        bindStickerDetails()
    }

    @SuppressLint("CheckResult")
    private fun bindStickerDetails() {

        //Sticker Title
        binding.stickerName.text = stickerData.stickerName

        // Sticker Detail description
        when (stickerData.status) {
            // NOT_ELIGIBLE shows the plain description whatever the type id.
            StickerStatusEnum.NOT_ELIGIBLE -> {
                binding.stickerDescription.text = stickerData.stickerDescription
            }
            else -> when {
                // Branch order matters: a type 3 sticker that is not SURVEY_COMPLETED stops here,
                // so a type 3 SURVEY_ALLOWED sticker never gets the bold questionnaire text from
                // the last branch.
                stickerData.getTypeId() == 3 && stickerData.status != StickerStatusEnum.SURVEY_COMPLETED -> binding.stickerDescription.text = stickerData.stickerDescription
                (stickerData.getTypeId() == 3 && stickerData.status == StickerStatusEnum.SURVEY_COMPLETED) || (stickerData.status == StickerStatusEnum.SURVEY_COMPLETED) -> binding.stickerDescription.text = getString(R.string.sticker_detail_survey_completed_description, TextFormatUtils.formatDateItalian(stickerData.surveyDate))
                // If no branch matches, for example WRONG_ANSWER with type id 1, the description
                // keeps whatever text the layout already holds.
                stickerData.status == StickerStatusEnum.ELIGIBLE || (stickerData.status == StickerStatusEnum.WRONG_ANSWER && stickerData.getTypeId() == 2) -> binding.stickerDescription.text = stickerData.stickerDescription
                stickerData.status == StickerStatusEnum.SURVEY_ALLOWED -> binding.stickerDescription.text = TextFormatUtils.styleBoldText(context, getString(R.string.sticker_detail_questionario, stickerData.stickerName))
            }
        }

        // Sticker cta
        when {
            // throttleFirst lets only the first click in each one-second window through, so a
            // double tap requests the survey once.
            stickerData.status == StickerStatusEnum.SURVEY_ALLOWED && stickerData.getTypeId() != 3 -> {
                binding.cta.text  = getString(R.string.sticker_detail_survey_cta)
                binding.cta.visibility = View.VISIBLE
                RxView.clicks(binding.cta)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe { onSurveyClick(this, it) }
            }
            // Cashback Sticker
            stickerData.status == StickerStatusEnum.SURVEY_ALLOWED && stickerData.getTypeId() == 3 -> {
                // The cashback amount comes from value, converted to Float and formatted as
                // Italian currency.
                binding.cta.text  = getString(R.string.sticker_detail_cashback_cta, TextFormatUtils.formatCurrencyItalian(stickerData.value.toFloat()))
                binding.cta.visibility = View.VISIBLE
                RxView.clicks(binding.cta)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe { onCashbackClick(this, it) }
            }
            //Questionnaire
            stickerData.status == StickerStatusEnum.ELIGIBLE || (stickerData.status == StickerStatusEnum.WRONG_ANSWER && stickerData.getTypeId() == 2) -> {
                // ELIGIBLE stickers and type 2 WRONG_ANSWER stickers get the questionnaire button,
                // which goes through onQuestionClick.
                binding.cta.text  = getString(R.string.sticker_detail_question_cta)
                binding.cta.visibility = View.VISIBLE
                RxView.clicks(binding.cta)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe { onQuestionClick(this, it) }
            }
            else -> {
                // Every other case hides the button, for example SURVEY_COMPLETED or NOT_ELIGIBLE.
                binding.cta.visibility = View.GONE
            }
        }

        // Score text is set before the colour block below, which styles the prefix view and the
        // score background.
        bindScore(stickerData)

        // Score
        when (stickerData.score) {
            // Scores 0 to 3 each get their own gradient and background; any other score, negative
            // or above 3, reuses the styling for score 1.
            0 -> {
                setGradientColors(R.color.kimberly, R.color.martinique)
                binding.stickerValue.background = resources.getDrawable(R.drawable.background_rounded_sticker_score_zero, activity?.theme)
            }
            1 -> {
                setGradientColors(R.color.warm_purple, R.color.mid_blue)
                binding.stickerValue.background = resources.getDrawable(R.drawable.background_rounded_sticker_score_low, activity?.theme)
            }
            2 -> {
                setGradientColors(R.color.strong_pink, R.color.dusk_blue)
                binding.stickerValue.background = resources.getDrawable(R.drawable.background_rounded_sticker_score_mid, activity?.theme)
            }
            3 -> {
                setGradientColors(R.color.stickers_value_prefix_start, R.color.stickers_value_prefix_end)
                binding.stickerValue.background = resources.getDrawable(R.drawable.background_rounded_sticker_score_high, activity?.theme)
            }
            else -> {
                setGradientColors(R.color.warm_purple, R.color.mid_blue)
                binding.stickerValue.background = resources.getDrawable(R.drawable.background_rounded_sticker_score_low, activity?.theme)
            }
        }

        // Image
        if(stickerData.status == StickerStatusEnum.SURVEY_ALLOWED || stickerData.status == StickerStatusEnum.WRONG_ANSWER || stickerData.status == StickerStatusEnum.ELIGIBLE) {
            // For these three statuses the image URL is built from a fixed path plus the sticker
            // id, so id 42 loads ".../SURVEY_COMPLETED/42.png"; other statuses use the DTO's
            // imageUrl.
            binding.stickerImage.loadImage("https://www.shop.example/content/dam/lean/stickers/SURVEY_COMPLETED/" + stickerData.stickerId + ".png")
        } else {
            binding.stickerImage.loadImage(stickerData.imageUrl)
        }

        // Is This Mock Mode?
        if ("prod".equals("MOCK", true)) {
            binding.stickerImage.loadImage("https://www.shop.example/etc/designs/lean/img/bg-earth-desktop@2x.png")
        }
    }

    private fun bindScore(sticker: GetStickersResponseDTO.StickerDTO) {
        // The score is shown with a two-character "pt" suffix, which the span offsets below rely
        // on.
        binding.stickerValue.text = "${sticker.score}pt"

        val str = Spannable.Factory.getInstance().newSpannable(binding.stickerValue.text)
        // For score 12 the text "12pt" has length 4, so the bold font covers the digits in range 0
        // to 2 and the book font covers "pt" in range 2 to 4.
        str.setSpan(CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).VodafoneBoldFont), 0, binding.stickerValue.text.length - 2, SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).VodafoneBookFont), binding.stickerValue.text.length - 2, binding.stickerValue.text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.stickerValue.text = str
    }

    /**
     * The gradient runs horizontally from x 0 to the measured width of the prefix's current text,
     * so the start colour sits at its left edge and the end colour at its right edge. CLAMP
     * repeats the edge colours beyond that width, and the prefix text must already be set when
     * this is called.
     */
    fun setGradientColors(startCol: Int, endCol: Int) {
        // Create the gradient for the text
        val textShader : Shader = LinearGradient(0f, 0f, binding.stickerValuePrefix.paint.measureText(binding.stickerValuePrefix.text.toString()), 0f,
            intArrayOf(
                ContextCompat.getColor(binding.stickerValuePrefix.context, startCol),
                ContextCompat.getColor(binding.stickerValuePrefix.context, endCol)
            ), null, Shader.TileMode.CLAMP)
        binding.stickerValuePrefix.paint.setShader(textShader)
    }

    /**
     * No extra setup is needed, because all views are filled in bindStickerDetails from
     * onViewCreated.
     */
    override fun initViews() {
        // Nothing
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface Callbacks {
        /**
         * The host gets the sticker id converted to Int from getStickerId().
         */
        fun onCashbackRequested(idSticker : Int)
        fun onSurveyRequested(idSticker : Int)
    }

    private fun onSurveyClick(s: StickerDetailFragment, o: Any?) {

        // The id is read from the fragment passed as s; nothing is sent if the host has already
        // detached.
        listener?.onSurveyRequested(s.stickerData.getStickerId().toInt())
    }

    private fun onCashbackClick(s: StickerDetailFragment, o: Any?) {

        listener?.onCashbackRequested(s.stickerData.getStickerId().toInt())
    }
    /**
     * The questionnaire button sends the same onSurveyRequested call as the survey button, so the
     * host cannot tell the two apart from the callback alone.
     */
    private fun onQuestionClick(s: StickerDetailFragment, o: Any?) {

        listener?.onSurveyRequested(s.stickerData.getStickerId().toInt())
    }

}
