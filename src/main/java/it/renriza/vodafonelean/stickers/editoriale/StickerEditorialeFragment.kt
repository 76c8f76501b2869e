/*
 * Shows one quiz question as a radio group with a row of attempt icons. It takes the question from
 * its navigation arguments and treats the host activity as its StickerEditorialeListener. Picking
 * an option stores its id and enables the call-to-action button, and pressing the button passes
 * the question and answer ids to the listener and then resets the selection. The counter and icons
 * are painted from listener.attemptsLeft each time the fragment resumes.
 */
package it.renriza.vodafonelean.stickers.editoriale

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.StickerEditorialeBinding
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO
import it.renriza.vodafonelean.stickers.StickerState
import it.renriza.vodafonelean.util.ViewStyleUtils.applyWarmGradient
import java.util.concurrent.TimeUnit

class StickerEditorialeFragment : BaseFragment() {

    private val attemptViews: MutableList<ImageView> = mutableListOf()

    private lateinit var binding: StickerEditorialeBinding

    private var question: GetStickerQuestionResponseDTO.StickerQuestionDetailed? = null

    private var selectedAnswerId: Int? = null

    private lateinit var listener: StickerEditorialeListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement StickerEditorialeListener.
        listener = context as StickerEditorialeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument leaves question null. Then no options or title are
        // shown, and the button sends a null question id, which the activity ignores.
        question = arguments?.getSerializable("QUESTION_KEY") as? GetStickerQuestionResponseDTO.StickerQuestionDetailed?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StickerEditorialeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated has built the icon row, and again on every resume; this is the
        // only place the counter is refreshed.
        updateAttempts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun addAttemptViews() {
        // One icon for each possible attempt; the margins are in pixels.
        for (i in 0 until StickerState.maxStickers!!)
        {
            val params = LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(4, 0, 4, 0)
            val imageView =
                layoutInflater.inflate(R.layout.sticker_attempt_editoriale, null) as ImageView
            binding
                .attemptBoxImageContainer
                .addView(imageView, params)

            attemptViews.add(imageView)
        }
    }

    private fun addAnswerOptions(question: GetStickerQuestionResponseDTO.StickerQuestionDetailed) {
        binding.answerRadioGroup.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(requireContext())

        for (answer in question.answerList) {
            // Each button is added to the radio group, so checking one unchecks the others.
            val radioButton = inflater.inflate(R.layout.sticker_question_radio, null) as RadioButton
            radioButton.text = answer.answer
            radioButton.tag = answer.answerId
            radioButton.isChecked = false

            // Only checked events act; the unchecked events raised by clearCheck after a
            // submission are ignored.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedAnswerId = answer.answerId
                    binding.ctaEditoriale.isEnabled = true
                }
            }

            binding.answerRadioGroup.addView(radioButton)
        }
    }

    private fun updateAttempts() {
        val attempts = listener.attemptsLeft
        binding.attemptCounter.text = attempts.toString()
        applyWarmGradient(binding.attemptCounter)
        // Exactly one attempt takes the singular title, while zero or more than one use the
        // plural.
        if (attempts == 1)
        {
            binding.attemptTextView.text =
                getString(R.string.stickers_editoriale_attempt_title)
        }
        else
        {
            binding.attemptTextView.text =
                getString(R.string.stickers_editoriale_attempts_title)
        }
        // The first attemptsLeft icons are full and the rest empty; with 3 icons and 2 left,
        // indices 0 and 1 are full and index 2 is empty.
        attemptViews.forEachIndexed { index, imageView ->
            if (index <= attempts - 1)
            { imageView.setImageResource(R.drawable.ic_editoriale_attempt_full) }
            else
            { imageView.setImageResource(R.drawable.ic_editoriale_attempt_empty) }
        }
    }

    private fun setupViews() {
        question?.let {
            addAnswerOptions(it)
            binding.stickerQuestionTitle.text = it.question
        }
        binding.ctaEditoriale.text = getString(R.string.sticker_question_go_ahead)
        // clicks are throttled to one per second
        RxView.clicks(binding.ctaEditoriale).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            // The selection and button are reset right after the call, so the next submission
            // needs a fresh choice.
            listener.onAnswerSelected(question?.questionId, selectedAnswerId)
            binding.answerRadioGroup.clearCheck()
            selectedAnswerId = null
            binding.ctaEditoriale.isEnabled = false
        }
        // Built here so the icons exist before the first updateAttempts in onResume paints them.
        addAttemptViews()
    }

    override fun initViews() {}
}
