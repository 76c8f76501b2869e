/*
 * Shows the SPID explanation step of the activation: an underlined link that opens an info text,
 * and two buttons whose actions are passed to the host. The host activity must implement
 * OffShelfSpidInfoListener, which onAttach checks. Views are wired in both onCreateView and
 * onViewCreated. When the activity provides a metro indicator, onResume marks steps one and two
 * complete and step three current.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair as UtilPair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.SpidInfoOffshelfBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.widgets.MetroIndicatorController

class OffShelfSpidInfoFragment : BaseFragment(), CountProvider {

    companion object {
        val CLASS_NAME = OffShelfSpidInfoFragment::class.java.name
    }

    private lateinit var binding: SpidInfoOffshelfBinding
    private lateinit var listener: OffShelfSpidInfoListener
    /**
     * Defaults to true and is replaced by the argument inside onCreateView.
     */
    private var isStepperVisible: Boolean = true

    /**
     * Uses the listener, so it is valid only after onAttach has run.
     */
    override fun getTrackingMap(): UtilPair<String, Map<String, Any>>? {
            return UtilPair(
                "Lean:Attivazione:SPID:SPID",
                mutableMapOf(
                    Pair("page_section", "Attivazione"),
                    Pair("page_subsection", "SPID"),
                    Pair(
                        "activation_type",
                        listener.getActivationType()
                    ),
                    Pair("purchase_channel", listener.getPurchaseChannel()),
                    Pair("visitor_previous_operator_id", listener.getPreviousOperatorId())
                )
            )

        }

    override fun initViews() {
        if (isStepperVisible)
            binding.stepBarActivationType.root.visibility = View.VISIBLE
        else
            binding.stepBarActivationType.root.visibility = View.GONE
        // The OR keeps the existing paint flags and adds underline, so repeated initViews calls
        // leave the text unchanged.
        binding.whatIsSpid.paintFlags = binding.whatIsSpid.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.nextButton.setOnClickListener {
            listener.onFirstAction()
        }
        binding.backButton.setOnClickListener {
            listener.onSecondAction()
        }
        binding.whatIsSpid.setOnClickListener {
            listener.showInfo(R.string.ots_info_what_is_spid)
        }
    }

    override fun onAttach(context: Context) {
        if (context is OffShelfSpidInfoListener) {
            listener = context
        } else {
            // Throws before super.onAttach, so a host that does not implement the listener never
            // finishes attaching.
            throw RuntimeException(context.toString() + " must implement OffShelfSpidInfoListener")
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SpidInfoOffshelfBinding.inflate(inflater, container, false)
        // Runs while isStepperVisible still holds its default of true. The later call from
        // onViewCreated applies the value read from the arguments.
        initViews()
        // A missing bundle or key both resolve to true.
        isStepperVisible = arguments?.getBoolean("isStepperVisible", true) ?: true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? MetroIndicatorController.ControllerProvider)?.getController()?.let {
            it.bindFragment(this)
            it.setStep1Status(MetroIndicatorController.Status.COMPLETE)
            it.setStep2Status(MetroIndicatorController.Status.COMPLETE)
            it.setStep3Status(MetroIndicatorController.Status.CURRENT)
            it.refreshViews()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Second wiring pass, now with the argument-driven visibility. The click listeners are
        // simply replaced by identical ones.
        initViews()
    }

    interface OffShelfSpidInfoListener : ActivationNavigator {
        fun onFirstAction()
        fun onSecondAction()
        fun showInfo(textRes: Int)
    }

    override fun getTitleRes(): Int {
        return R.string.ots_title_step4_spid
    }

}
