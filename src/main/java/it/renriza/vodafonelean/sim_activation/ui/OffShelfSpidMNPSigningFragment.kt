/*
 * Shows two contract check boxes that must both be ticked before the proceed button is enabled,
 * and two info icons that open bottom sheets with the signing texts. Tapping proceed calls
 * onSignConfirmed on the host activity, which is captured in onAttach and must implement the
 * nested listener. onCreateView inflates the binding, wires the views and reads the "isBuySim"
 * argument. onResume then either hides the step bar or marks steps 1 to 3 complete and step 4
 * current on the activity's controller.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.util.Pair as UtilPair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.OffshelfMnpSigningBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.commons.ProgressButtonProvider
import it.renriza.vodafonelean.sim_activation.SimActivationState
import it.renriza.vodafonelean.widgets.MetroIndicatorController.ControllerProvider
import it.renriza.vodafonelean.widgets.MetroIndicatorController.Status

class OffShelfSpidMNPSigningFragment : BaseFragment(), CountProvider,ProgressButtonProvider {
    /**
     * The host activity must implement this; the inherited tracking getters feed getTrackingMap.
     */
    interface OffShelfSpidMNPSigningListener : ActivationTrackingListener {
        fun onSignConfirmed()
    }

    /**
     * Assigned in onAttach; reading it earlier, including from getTrackingMap, throws because it
     * is lateinit.
     */
    private lateinit var listener: OffShelfSpidMNPSigningListener
    /**
     * False unless the "isBuySim" argument is true; decides in onResume whether the step bar is
     * shown.
     */
    private var buySim = false

    /**
     * Created in onCreateView; the click and check handlers rely on it being set.
     */
    private lateinit var binding: OffshelfMnpSigningBinding

    override fun getProgressButton() = binding.proceedButton

    /**
     * Page name and analytics properties; the listener values are read each time this is called.
     */
    override fun getTrackingMap() = UtilPair<String, Map<String, Any?>>(
            "Lean:Firma digitale",
            hashMapOf(
                    "page_section" to "Attivazione",
                    "page_subsection" to "Firme",
                    "activation_type" to listener.getActivationType2(),
                    "purchase_channel" to listener.getPurchaseChannel(),
                    "visitor_previous_operator_id" to listener.getPreviousOperatorId(),
                    "purchase_flow" to listener.getPurchaseFlow(),
                    "purchase_type" to listener.getPurchaseType(),
                    "&&products" to listener.getProducts()
            ))

    override fun initViews() {
        with(binding) {
            proceedButton.setOnClickListener {
                onSignClick(it)
            }

            // Each check box handler re-evaluates the proceed button from the states of both
            // boxes.
            signingContractCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                onTermsChecked(compoundButton, isChecked)
            }

            portabilityContractCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                onPrivacyChecked(compoundButton, isChecked)
            }

            electronicSignIcon.setOnClickListener {
                onInfoClick(it)
            }
            portabilitySignIcon.setOnClickListener {
                onPortabilityInfoClick(it)
            }
        }
    }

    private fun onSignClick(view: View) {
        listener.onSignConfirmed()
    }

    /**
     * Enabled only when both boxes are ticked. For example, ticking signing while portability is
     * unticked keeps it disabled; ticking portability then enables it via onPrivacyChecked;
     * unticking either disables it.
     */
    private fun onTermsChecked(button: CompoundButton, checked: Boolean) {
        if (checked) {
            binding.proceedButton.isEnabled = binding.portabilityContractCheckBox.isChecked
        } else {
            binding.proceedButton.isEnabled = false
        }
    }

    /**
     * Mirror of onTermsChecked with the roles of the two check boxes swapped.
     */
    private fun onPrivacyChecked(button: CompoundButton, checked: Boolean) {
        if (checked) {
            binding.proceedButton.isEnabled = binding.signingContractCheckBox.isChecked
        } else {
            binding.proceedButton.isEnabled = false
        }
    }

    private fun onInfoClick(view: View) {
        // A null electronic sign text is shown as an empty body in the sheet.
        OffShelfSpidMNPSigningInfoBottomsheet(requireContext(), getString(R.string.spid_electronic_sign_title), SimActivationState.electronicSignText ?: "").show()
    }

    private fun onPortabilityInfoClick(view: View) {
        // Unlike the electronic text, a null or empty portability text falls back to the bundled
        // description resource; for example, an empty text shows the resource string.
        OffShelfSpidMNPSigningInfoBottomsheet(requireContext(), getString(R.string.spid_portability_sign_title), SimActivationState.portabilitySignText.takeIf { it.isNullOrEmpty().not() } ?: getString(R.string.spid_portability_sign_description)).show()
    }

    /**
     * The host is checked before super.onAttach; a host without the interface fails with a
     * RuntimeException naming it.
     */
    override fun onAttach(context: Context) {
        if (context is OffShelfSpidMNPSigningListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OffShelfSpidMNPSigningListener")
        }

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = OffshelfMnpSigningBinding.inflate(inflater, container, false)

        initViews()

        // A missing bundle or key yields false, so the step bar is shown by default.
        buySim = arguments?.getBoolean("isBuySim", false) ?: false


        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (buySim) {
            binding.stepBar.root.visibility = View.GONE
        } else {
            binding.stepBar.root.visibility = View.VISIBLE
            val myActivity = activity
            // The step bar is only updated when the activity provides a non-null controller.
            if (myActivity is ControllerProvider) {
                val myController = myActivity.controller
                if (myController != null) {
                    myController.bindFragment(this)

                    // Steps 1 to 3 become complete and step 4 current; refreshViews is called
                    // after the statuses are set.
                    myController.setStep1Status(Status.COMPLETE)
                    myController.setStep2Status(Status.COMPLETE)
                    myController.setStep3Status(Status.COMPLETE)
                    myController.setStep4Status(Status.CURRENT)
                    myController.refreshViews()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires the listeners again on the same binding; the later registrations replace the
        // earlier ones.
        initViews()
    }

    companion object {
        private val TAG = OffShelfSpidMNPSigningFragment::class.java.name
        val Tag get() = TAG
    }

    /**
     * Shares its title resource with the code entry fragment.
     */
    override fun getTitleRes(): Int = R.string.ofs_title_step5
}
