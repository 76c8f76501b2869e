/*
 * Shows the closing screen of the SPID flow, whose single proceed button hands control back to the
 * host through onFinishClick. The host context must implement SpidFlowFinishListener, which
 * onAttach checks. getTrackingMap reads the same listener for the global values of a fixed screen
 * event.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair as UtilPair
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.SpidFlowFinishedBinding

class SpidFlowFinishFragment : BaseFragment() {

    companion object {
        private val TAG: String = SpidFlowFinishFragment::class.java.name
        /**
         * Returns the fully qualified class name held in TAG.
         */
        val tag: String
            get() = TAG
    }

    private lateinit var listener: SpidFlowFinishListener
    private lateinit var binding: SpidFlowFinishedBinding

    override fun onAttach(context: Context) {
        if (context is SpidFlowFinishListener) {
            listener = context
        } else {
            // Fails at attach time if the host does not implement the listener; the listener is
            // stored before super.onAttach runs.
            throw RuntimeException("$context must implement SpidFlowFinishListener")
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpidFlowFinishedBinding.inflate(inflater, parent, false)
        // initViews is called here, right after binding is assigned, so the click listener is set
        // before the view is returned.
        initViews()
        return binding.root
    }

    override fun initViews() {
        binding.proceedCta.setOnClickListener { onDoneClick(it) }
    }

    private fun onDoneClick(view: View?) {
        listener.onFinishClick()
    }

    interface SpidFlowFinishListener : ActivationNavigator {
        fun onFinishClick()
    }

    override fun getTrackingMap(): UtilPair<String, MutableMap<String, Any>> {
            val trackingData = mutableMapOf<String, Any>(
                    Pair("page_section", "Attivazione")
                    , Pair("page_subsection", "TYP")
                    // global data
                    , Pair("activation_type", listener.getActivationType())
                    , Pair("purchase_channel", listener.getPurchaseChannel())
                    , Pair("visitor_previous_operator_id", listener.getPreviousOperatorId())

            )
            // Every field is constant except the three values from the listener, which must
            // already be attached.
            return UtilPair("Lean:Attivazione:SPID:App:TYP", trackingData)
        }
}
