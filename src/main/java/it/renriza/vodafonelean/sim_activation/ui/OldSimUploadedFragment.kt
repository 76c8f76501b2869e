/*
 * Shows the confirmation that the old SIM photo was uploaded and passes the proceed tap to the
 * host activity. The host is captured as the listener in onAttach and supplies every activation
 * and purchase value in the tracking map. The "isBuySim" argument is read in onCreateView and
 * decides in onResume whether the metro bar is hidden, or shown with steps 1 to 3 complete and
 * step 4 current.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair as UtilPair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.OffshelfMnpUploadSimPictureSuccessBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.widgets.MetroIndicatorController

class OldSimUploadedFragment : BaseFragment(), CountProvider {

    interface OldSimUploadedListener : ActivationTrackingListener {
        fun onOldSimUploadedConfirmed()
    }

    private lateinit var binding: OffshelfMnpUploadSimPictureSuccessBinding
    private lateinit var listener: OldSimUploadedListener

    /**
     * Defaults to false and is set from the "isBuySim" argument in onCreateView before onResume
     * reads it.
     */
    private var buySim = false

    //  track map start
    override fun getTrackingMap(): UtilPair<String, Map<String, Any?>> {
        // Sends the same fields as the photo-upload screen, under the subsection for an uploaded
        // old SIM.
        val data = HashMap<String, Any?>()
        data.put("page_section", "Attivazione")
        data.put("page_subsection", "Vecchia SIM caricata")
        data.put("activation_type", listener.getActivationType2())
        data.put("purchase_channel", listener.getPurchaseChannel())
        data.put("visitor_previous_operator_id", listener.getPreviousOperatorId())
        data.put("purchase_flow", listener.getPurchaseFlow())
        data.put("purchase_type", listener.getPurchaseType())
        data.put("&&products", listener.getProducts())

        return UtilPair("Lean:Attivo la SIM:MNP:Vecchia SIM caricata", data)
    }

    //  track map end

    override fun initViews() {
        binding.proceedButton.setOnClickListener {
            // The host decides what follows the confirmation; this screen only forwards the tap.
            listener.onOldSimUploadedConfirmed()
        }
    }


    override fun getTitleRes(): Int = R.string.ofs_title_step5

    override fun onAttach(context: Context) {
        // Throws when the host cannot receive the confirmation, since the click handler and
        // getTrackingMap both read the listener.
        if (context !is OldSimUploadedListener) {
            throw RuntimeException("$context must implement OffShelfSpidMNPUploadPictureListener")
        }
        this.listener = context
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            OffshelfMnpUploadSimPictureSuccessBinding.inflate(inflater, container, false)
        initViews()
        // A null bundle or a missing key keeps buySim false, so the metro bar stays visible.
        buySim = arguments?.getBoolean("isBuySim", false) ?: false
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (buySim) {
            binding.metroBar.root.visibility = View.GONE
        } else {
            binding.metroBar.root.visibility = View.VISIBLE
            if (activity is MetroIndicatorController.MetroIndicatorHost) {
                (activity as? MetroIndicatorController.MetroIndicatorHost)?.getController()?.apply {
                    bindFragment(this@OldSimUploadedFragment)
                    // Steps 1 to 3 are marked complete and step 4 current, and the indicator is
                    // redrawn once.
                    setStep1Status(MetroIndicatorController.Status.COMPLETE)
                    setStep2Status(MetroIndicatorController.Status.COMPLETE)
                    setStep3Status(MetroIndicatorController.Status.COMPLETE)
                    setStep4Status(MetroIndicatorController.Status.CURRENT)
                    refreshViews()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews already ran in onCreateView; setting the click listener again replaces the
        // first one rather than adding a second.
        initViews()
    }

    companion object {
        val TAG: String = OldSimUploadedFragment::class.java.name
    }
}
