/*
 * Shows the screen confirming that SPID recognition is complete and forwards the confirm tap to
 * the host activity. The host is captured as the listener in onAttach and supplies the activation
 * type, purchase channel and previous operator for tracking. onCreateView reads the
 * "isStepperVisible" argument before initViews uses it to show or hide the step bar. The confirm
 * button is also exposed through ProgressButtonProvider. onResume marks steps 2 and 3 as complete
 * and steps 4 and 5 as current on the host's indicator.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import androidx.core.util.Pair as UtilPair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.ActivationSpidValidationCompleteBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.commons.ProgressButtonProvider
import it.renriza.vodafonelean.widgets.MetroIndicatorController

class SpidValidationCompleteFragment : BaseFragment(), CountProvider,
    ProgressButtonProvider {

    //  declare interface
    interface SpidValidationCompleteListener : ActivationTrackingListener {
        fun onSpidValidationConfirmed()
    }

    // instance variables
    private lateinit var binding: ActivationSpidValidationCompleteBinding
    /**
     * Defaults to true and is overwritten from the arguments in onCreateView before initViews
     * reads it.
     */
    private var stepperVisible = true

    private lateinit var listener: SpidValidationCompleteListener


    /**
     * Returns the same button whose click calls onSpidValidationConfirmed; it reads the binding,
     * so it is only valid after onCreateView.
     */
    override fun getProgressButton(): CircularProgressButton {
        return binding.otsConfirmDataNextButton
    }

    //  track map start
    override fun getTrackingMap(): UtilPair<String, Map<String, Any?>> {
        // Sends fewer listener values than the old-SIM screens, with no purchase flow, purchase
        // type or products.
        val data = mutableMapOf<String, Any?>()
        data.put("page_section", "Attivazione")
        data.put("page_subsection", "Riconoscimento completato")
        data.put("activation_type", listener.getActivationType2())
        data.put("purchase_channel", listener.getPurchaseChannel())
        data.put("visitor_previous_operator_id", listener.getPreviousOperatorId())

        return UtilPair("Lean:Attivazione:SPID:Riconoscimento completato", data)
    }
    //  track map end

    override fun initViews() {
        // GONE removes the step bar from the layout instead of only hiding it.
        if (stepperVisible) {
            binding.stepBarActivationType.root.visibility = View.VISIBLE
        } else {
            binding.stepBarActivationType.root.visibility = View.GONE
        }
        binding.otsConfirmDataNextButton.setOnClickListener {
            listener.onSpidValidationConfirmed()
        }
    }


    override fun getTitleRes(): Int = R.string.ots_title_step4_spid

    override fun onAttach(context: Context) {
        if (context !is SpidValidationCompleteListener) {
            throw RuntimeException("$context must implement OffShelfSpidValidationCompleteListener")
        }
        this.listener = context
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            ActivationSpidValidationCompleteBinding.inflate(inflater, container, false)

        // Must be read before initViews, which sets the step bar visibility from it; a null bundle
        // or a missing key leaves the stepper visible.
        stepperVisible = arguments?.getBoolean("isStepperVisible", true) ?: true

        initViews()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (activity is MetroIndicatorController.MetroIndicatorHost) {
            (activity as? MetroIndicatorController.MetroIndicatorHost)?.getController()?.apply {
                bindFragment(this@SpidValidationCompleteFragment)
                // Step 1 is not touched here; steps 2 and 3 become complete, and steps 4 and 5
                // become current before a single refresh.
                setStep2Status(MetroIndicatorController.Status.COMPLETE)
                setStep3Status(MetroIndicatorController.Status.COMPLETE)

                setStep4Status(MetroIndicatorController.Status.CURRENT)
                setStep5Status(MetroIndicatorController.Status.CURRENT)
                refreshViews()
            }
        }
    }


    companion object {
        val TAG: String = SpidValidationCompleteFragment::class.java.name
    }
}
