/*
 * Presents two mutually exclusive activation options and reports the user's choice to the host
 * activity. The host must implement ActivationOffshelfChooseListener, which onAttach checks.
 * onCreateView inflates the binding, and initViews connects every tap to a handler. Tapping either
 * option or its container unchecks the other option and enables the next button. onResume clears
 * both options, so the button starts disabled each time the screen comes back. The next button
 * sends true when the first option is chosen and false otherwise.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import androidx.core.util.Pair as UtilPair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.ChooseActivationTypeBinding
import it.renriza.vodafonelean.commons.ProgressButtonProvider

class ActivationOffshelfChooseFragment : BaseFragment(), ProgressButtonProvider {

    /**
     * Set in onAttach from the host context; every handler uses it, so none of them may run before
     * attach.
     */
    lateinit var listener: ActivationOffshelfChooseListener
    lateinit var binding: ChooseActivationTypeBinding

    private fun setupClickListeners() {
        binding.spidRadio.setOnClickListener { onFirstOptionClick(it) }
        binding.ciRadio.setOnClickListener { onSecondOptionClick(it) }
        binding.spidRadioContainer.setOnClickListener { selectFirstOption(it) }
        binding.ciRadioContainer.setOnClickListener { selectSecondOption(it) }
        binding.spidRadioQuestion.setOnClickListener { onHowItWorksClick(it) }
        binding.title.setOnClickListener { onBackClick(it) }
        binding.nextBtn.setOnClickListener { onNextClick(it) }
    }

    /**
     * Runs after the first option itself was tapped; its own check state is left to the widget, so
     * this only clears the other option.
     */
    private fun onFirstOptionClick(view: View) {
        binding.ciRadio.isChecked = false
        binding.nextBtn.isEnabled = true
    }

    private fun onSecondOptionClick(view: View) {
        binding.spidRadio.isChecked = false
        binding.nextBtn.isEnabled = true
    }

    /**
     * Handles taps on the row around the first option; when that option is already checked,
     * nothing changes.
     */
    private fun selectFirstOption(view: View) {
        if (!binding.spidRadio.isChecked) {
            binding.spidRadio.isChecked = true
            binding.ciRadio.isChecked = false
            binding.nextBtn.isEnabled = true
        }
    }

    private fun selectSecondOption(view: View) {
        if (!binding.ciRadio.isChecked) {
            binding.spidRadio.isChecked = false
            binding.ciRadio.isChecked = true
            binding.nextBtn.isEnabled = true
        }
    }

    private fun onHowItWorksClick(view: View) {
        listener.showInfo(R.string.ots_spid_activation_type_with_spid_question_how_it_works)
    }

    private fun onBackClick(view: View) {
        listener.onBack()
    }

    /**
     * Passes true when the first option is checked; with only the second option checked, false is
     * sent.
     */
    private fun onNextClick(view: View) {
        listener.onNext(binding.spidRadio.isChecked)
    }

    override fun getProgressButton(): CircularProgressButton {
        return binding.nextBtn
    }

    /**
     * Example: with both options cleared the expression is false, so the button stays disabled
     * until a choice is made.
     */
    private fun updateNextButtonState() {
        binding.nextBtn.isEnabled = binding.spidRadio.isChecked || binding.ciRadio.isChecked
    }

    override fun getTrackingMap(): UtilPair<String, Map<String, Any>>
            = UtilPair<String, Map<String, Any>>(
        "Lean:Attivazione:Scelta attivazione",
        linkedMapOf<String, Any>().apply {
            put("page_section", "Attivazione")
            put("page_subsection", "Scelta attivazione")
        }
    )

    override fun initViews() {
        binding.spidRadioQuestion.paintFlags = binding.spidRadioQuestion.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.title.paintFlags = binding.title.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        setupClickListeners()
    }

    /**
     * The listener is assigned before super.onAttach; a host that does not implement the interface
     * makes attach throw.
     */
    override fun onAttach(context: Context) {
        if (context is ActivationOffshelfChooseListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ActivationOffshelfSpidDescriptionListener")
        }

        super.onAttach(context)
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChooseActivationTypeBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    /**
     * Both options are cleared on every resume, so a previous choice is not kept when the user
     * returns to this screen.
     */
    override fun onResume() {
        binding.spidRadio.isChecked = false
        binding.ciRadio.isChecked = false
        updateNextButtonState()
        super.onResume()
    }


    companion object {
        private val CLASS_NAME: String = ActivationOffshelfChooseFragment::class.java.name
        fun getClassName() = CLASS_NAME
    }

    interface ActivationOffshelfChooseListener {
        fun showInfo(descriptionId: Int)
        fun onBack()
        fun onNext(selectedOption: Boolean)
    }
}
