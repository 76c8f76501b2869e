/*
 * Shows the old-SIM photo screen; its proceed button records an extra analytics view and then asks
 * the host activity to start the photo upload. The host, captured as the listener in onAttach,
 * supplies the activation and purchase values that buildTrackingEvent puts into both the screen
 * event and the button event. The "isBuySim" argument, read in onCreateView, decides in onResume
 * whether the metro bar is hidden or shown with steps 1 to 3 complete.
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
import it.renriza.vodafonelean.binding.FragmentOffshelfMnpUploadSimPictureBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import it.renriza.vodafonelean.widgets.MetroIndicatorController

class OldSimPhotoUploadFragment : BaseFragment(), CountProvider {

    interface OldSimPhotoUploadListener : ActivationTrackingListener {
        fun onPhotoUploadRequested()
    }

    private lateinit var binding: FragmentOffshelfMnpUploadSimPictureBinding
    private lateinit var listener: OldSimPhotoUploadListener

    /**
     * Read from the "isBuySim" argument in onCreateView and used only in onResume.
     */
    private var buySim = false

    //  track map start
    override fun getTrackingMap(): UtilPair<String, MutableMap<String, Any>> {
        return buildTrackingEvent(
            "Lean:Attivo la SIM:MNP:Vecchia SIM",
            "Vecchia SIM"
        )
    }

    /**
     * Shared by the screen tracking and the button tracking so both send the same listener fields;
     * only the page name and subsection differ. The map holds non-null values, which the
     * listener's String getters provide.
     */
    private fun buildTrackingEvent(
        pageName: String,
        subSection: String
    ): UtilPair<String, MutableMap<String, Any>> {
        val data = HashMap<String, Any>()
        data.put("page_section", "Attivazione")
        data.put("page_subsection", subSection)
        data.put("activation_type", listener.getActivationType2())
        data.put("purchase_channel", listener.getPurchaseChannel())
        data.put("visitor_previous_operator_id", listener.getPreviousOperatorId())
        data.put("purchase_flow", listener.getPurchaseFlow())
        data.put("purchase_type", listener.getPurchaseType())
        data.put("&&products", listener.getProducts())

        return UtilPair(pageName, data)
    }

    override fun initViews() {
        binding.proceedButton.setOnClickListener {
            // The upload-request event is sent before the host is notified.
            AnalyticsTracker.instance.trackViewWithData(
                buildTrackingEvent(
                    "Lean:Attivo la SIM:MNP:Vecchia SIM:Caricamento Foto",
                    "Foto vecchia SIM"
                )
            )
            listener.onPhotoUploadRequested()
        }
    }

    override fun getTitleRes(): Int = R.string.ofs_title_step5

    override fun onAttach(context: Context) {
        if (context !is OldSimPhotoUploadListener) {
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
        binding = FragmentOffshelfMnpUploadSimPictureBinding.inflate(inflater, container, false)
        initViews()
        // A null arguments bundle and a missing key both give false, which keeps the metro bar
        // visible.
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
                    bindFragment(this@OldSimPhotoUploadFragment)
                    setStep1Status(MetroIndicatorController.Status.COMPLETE)
                    setStep2Status(MetroIndicatorController.Status.COMPLETE)
                    setStep3Status(MetroIndicatorController.Status.COMPLETE)
                    setStep4Status(MetroIndicatorController.Status.CURRENT)
                    refreshViews()
                    // After the first refresh, step 5 is also set to current and the indicator is
                    // refreshed again, so steps 4 and 5 both end up current.
                    setStep5Status(MetroIndicatorController.Status.CURRENT)
                    refreshViews()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews also runs from onCreateView; setOnClickListener replaces the earlier handler,
        // so the button still has a single click action.
        initViews()
    }

    companion object {
        val TAG: String = OldSimPhotoUploadFragment::class.java.name
    }
}
