/*
 * Shows an acceptance text with four tappable links and a radio that must be checked before the
 * proceed button works, then tells the host activity that the conditions were accepted. The host
 * is captured as the listener in onAttach. onCreateView inflates the binding and calls initViews,
 * which builds the link spans and wires the radio and the button. Two links open web pages through
 * an ACTION_VIEW intent, and the other two open a full-screen TermsConditionsDialog filled from
 * string resources. onResume syncs the button with the radio again and marks step 1 as current on
 * the host's metro indicator when the host has one.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair as UtilPair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.OtsSpidGeneralUsageConditionBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.login.ui.TermsConditionsDialog
import it.renriza.vodafonelean.widgets.MetroIndicatorController

class GeneralUsageConditionsFragment : BaseFragment(), CountProvider {

    // interface
    interface GeneralUsageConditionsListener : ActivationTrackingListener {
        /**
         * Called from the proceed button, which is enabled only while the radio is checked, so the
         * host receives this after explicit acceptance.
         */
        fun onGeneralConditionsAccepted()
    }

    // instance variables
    private lateinit var binding: OtsSpidGeneralUsageConditionBinding

    /**
     * Assigned in onAttach, so it is set before any click handler or getTrackingMap reads it.
     */
    private lateinit var listener: GeneralUsageConditionsListener

    private fun openGeneralConditionsUrl() {
        startActivity(
            Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.carrier.example/condizioni-generali.html"))
        )
    }

    private fun showAppConditions() {
        showTermsDialog(
            getString(R.string.app_conditions_title),
            getString(R.string.app_conditions)
        )
    }

    private fun openTariffTransparencyUrl() {
        startActivity(
            Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.carrier.example/trasparenza-tariffaria.html"))
        )
    }

    private fun showInfoPrivacyConditions() {
        showTermsDialog(
            getString(R.string.infoprivacy_conditions_title),
            getString(R.string.infoprivacy_conditions)
        )
    }

    private fun setupClickableTerms() {
        val spannable: Spannable =
            Spannable.Factory.getInstance()
                .newSpannable(resources.getString(R.string.spid_registration_accept_condition))

        val generalConditionsSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                openGeneralConditionsUrl()
            }
        }

        val appConditionsSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                showAppConditions()

            }
        }

        val privacyInfoSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                showInfoPrivacyConditions()
            }
        }

        val tariffTransparencySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: android.view.View) {
                openTariffTransparencyUrl()
            }
        }

        // Fixed character ranges of the links inside the acceptance text
        spannable.setSpan(generalConditionsSpan, 25, 57, 33)
        // Offsets index into the spid_registration_accept_condition text, with the start included
        // and the end excluded; the first range covers 32 characters, from 25 through 56. If that
        // text changes, these offsets must move with it, because an end past the text length makes
        // setSpan throw.
        spannable.setSpan(appConditionsSpan, 63, 88, 33)
        spannable.setSpan(privacyInfoSpan, 134, 146, 33)
        spannable.setSpan(tariffTransparencySpan, 187, 221, 33)
        binding.generalUsageRadioText.text = spannable
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers;
        // without it the spans would not react to taps.
        binding.generalUsageRadioText.movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Creates a new cancelable full-screen dialog on each link tap; the content view is set before
     * the title and body are applied.
     */
    private fun showTermsDialog(title: String, text: String) {
        TermsConditionsDialog(
            requireContext(),
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        ).apply {
            setCancelable(true)
            setContentView(R.layout.frame_login_terms_conditions)
            setDialogTitle(title)
            setContent(text)
        }.show()
    }


    //  track map start
    override fun getTrackingMap(): UtilPair<String, Map<String, Any?>> {
        // Sends only the section, subsection and the host's purchase channel; the activation type
        // and operator fields sent by the later screens are not included.
        val data = mutableMapOf<String, Any?>()
        data.put("page_section", "Attivazione")
        data.put("page_subsection", "Condizioni")
        data.put("purchase_channel", listener.getPurchaseChannel())

        return UtilPair("Lean:Attivazione:SPID:Accetto le condizioni", data)
    }
    //  track map end

    override fun initViews() {
        setupClickableTerms()
        binding.generalUsageRadio.setOnClickListener {
            // Recomputed on every tap, so the proceed button follows the radio's checked state.
            binding.proceedButton.isEnabled = binding.generalUsageRadio.isChecked()
        }
        binding.proceedButton.setOnClickListener {
            listener.onGeneralConditionsAccepted()
        }

    }

    override fun getTitleRes(): Int {
        return R.string.ofs_title_step1
    }

    override fun onAttach(context: Context) {
        if (context !is GeneralUsageConditionsListener) {
            // Fails at once when the host does not implement the listener, since every click and
            // tracking call goes through it.
            throw RuntimeException("$context must implement OtsGeneralUsageConditionListener")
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
            OtsSpidGeneralUsageConditionBinding.inflate(inflater, container, false)


        // Runs after inflate because initViews reads the binding.
        initViews()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Repeats the click-handler check so the button matches the radio whenever the screen
        // resumes, not only after a tap.
        binding.proceedButton.isEnabled = binding.generalUsageRadio.isChecked()
        // Hosts without a metro indicator skip the step update.
        if (activity is MetroIndicatorController.MetroIndicatorHost) {
            (activity as? MetroIndicatorController.MetroIndicatorHost)?.getController()?.apply {
                bindFragment(this@GeneralUsageConditionsFragment)
                setStep1Status(MetroIndicatorController.Status.CURRENT)
                refreshViews()
            }
        }
    }

    companion object {
        val TAG: String = GeneralUsageConditionsFragment::class.java.name
    }
}
