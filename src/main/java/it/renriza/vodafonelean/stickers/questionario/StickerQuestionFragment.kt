/*
 * Shows one questionnaire question either as a list of radio buttons or as a star bar, chosen by
 * the question's response type. The question arrives as a serialized fragment argument and is read
 * in onCreate. The host context must implement OnAnswerListener. Each answer the user picks is
 * reported to that listener with the question and answer ids. While building the answers, the
 * fragment asks the same listener for an earlier choice and restores it. Create instances through
 * newInstance so the argument is stored under the key onCreate reads.
 */
package it.renriza.vodafonelean.stickers.questionario

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.StickerQuestionnaireBinding
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO
import it.renriza.vodafonelean.stickers.questionario.model.StickerQuestionTipology

class StickerQuestionFragment : BaseFragment() {

    private lateinit var binding: StickerQuestionnaireBinding
    /**
     * Assigned in onAttach by casting the context, so a host that does not implement
     * OnAnswerListener fails there with a ClassCastException.
     */
    private lateinit var listener: OnAnswerListener

    /**
     * Stays null if the argument is missing or holds another type; the title is then set to null
     * text and no answer controls are built.
     */
    private var question: GetStickerQuestionResponseDTO.StickerQuestionDetailed? = null

    interface OnAnswerListener {
        // Returns the answer id already chosen for the question, or -1 if none
        fun getSelectedAnswerId(questionId: Int): Int

        fun onAnswerSelected(questionId: Int, answerId: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StickerQuestionnaireBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written by newInstance.
        question = arguments?.getSerializable("QUESTION_KEY") as? GetStickerQuestionResponseDTO.StickerQuestionDetailed
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as OnAnswerListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        initViews()
    }

    override fun initViews() {
        binding.stickerQuestionTitle.text = question?.question
        showQuestionByType()
    }


    private fun showQuestionByType() {
        question?.let {
            // Response types other than R and S build nothing, and both controls keep whatever
            // visibility the layout gives them.
            when (it.responseType) {
                StickerQuestionTipology.R -> showRadioAnswers(it)
                StickerQuestionTipology.S -> showStarRating(it)
                else -> {
                }
            }
        }
    }

    private fun showRadioAnswers(question: GetStickerQuestionResponseDTO.StickerQuestionDetailed) {
        binding.answerRadioGroup.visibility = View.VISIBLE
        binding.answerStarsBar.visibility = View.GONE

        val inflater = LayoutInflater.from(requireContext())

        question.answerList.forEachIndexed { index, answer ->
            val radioButton = inflater.inflate(R.layout.sticker_question_radio, null) as RadioButton
            radioButton.text = answer.answer
            // The tag holds the answer id for whoever later reads the view; the change listener
            // below captures the id directly.
            radioButton.tag = answer.answerId
            // The listener is set before the restore step, so checking the saved button below
            // reports that same answer to the listener again.
            radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) listener.onAnswerSelected(
                    question.questionId.toInt(),
                    answer.answerId.toInt()
                )
            }
            binding.answerRadioGroup.addView(radioButton)

            // Restore the previously chosen answer, if any
            val selectedAnswerId = listener.getSelectedAnswerId(question.questionId.toInt())
            // Only the button whose id equals the listener's saved id is checked; every other
            // button is explicitly left unchecked.
            if (answer.answerId != null && selectedAnswerId == answer.answerId) {
                binding.answerRadioGroup.check(radioButton.id)
            } else {
                radioButton.isChecked = false
            }
        }
    }

    private fun showStarRating(question: GetStickerQuestionResponseDTO.StickerQuestionDetailed) {
        binding.answerRadioGroup.visibility = View.GONE
        binding.answerStarsBar.visibility = View.VISIBLE

        binding.answerStarsBar.setOnStarClickListener {
            // Star n maps to the n-th answer by ascending id. For example, ids 12, 10 and 11 sort
            // to 10, 11, 12, so star 2 gives getOrNull(1), which is answer 11. A star number
            // outside the list reports nothing.
            val orderedAnswers = question.answerList.sortedBy { list -> list.answerId }
            val selectedAnswer = orderedAnswers.getOrNull(it - 1)
            if (selectedAnswer != null)
                listener.onAnswerSelected(
                    question.questionId.toInt(),
                    selectedAnswer.answerId.toInt()
                )
        }

        // Restore the previously chosen rating, if any
        val selectedAnswerId = listener.getSelectedAnswerId(question.questionId.toInt())
        if (selectedAnswerId != -1) {
            // Restoring matches the saved id first, then picks the star by the answer's text "1"
            // to "5". Any other text, or an id not in the list, restores nothing. This differs
            // from the id order used for taps.
            val selectedAnswer = question.answerList.firstOrNull { it.answerId == selectedAnswerId }
            when (selectedAnswer?.answer) {
                "1" -> binding.answerStarsBar.onClick(binding.answerStarsBar.findViewById<View>(R.id.star_nps1))
                "2" -> binding.answerStarsBar.onClick(binding.answerStarsBar.findViewById<View>(R.id.star_nps2))
                "3" -> binding.answerStarsBar.onClick(binding.answerStarsBar.findViewById<View>(R.id.star_nps3))
                "4" -> binding.answerStarsBar.onClick(binding.answerStarsBar.findViewById<View>(R.id.star_nps4))
                "5" -> binding.answerStarsBar.onClick(binding.answerStarsBar.findViewById<View>(R.id.star_nps5))
            }
        }

    }

    companion object Factory {
        fun newInstance(
            question: GetStickerQuestionResponseDTO.StickerQuestionDetailed
        ): StickerQuestionFragment {
            // The question is passed through arguments, so it is read again when the system
            // recreates the fragment.
            return StickerQuestionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("QUESTION_KEY", question)
                }
            }
        }
    }
}
