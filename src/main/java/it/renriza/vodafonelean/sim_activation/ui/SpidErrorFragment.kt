/*
 * Shows the SPID error screen, choosing title, subtitle, data rows and upload button from an error
 * type stored in the fragment arguments. The hosting context must implement SpidErrorListener;
 * onAttach stores it, and the retry and upload buttons forward to onRetry and onHelp.
 * getTrackingMap reads the same error type, plus the listener's global values, to build the screen
 * event. The error type and the optional user data are read from the arguments each time they are
 * used, so both show whatever newInstance stored.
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
import it.renriza.vodafonelean.binding.FragmentSpidErrorScreenBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.sim_activation.SpidErrorTypeEnum
import it.renriza.vodafonelean.sim_activation.model.SpidUserData

class SpidErrorFragment : BaseFragment(), CountProvider {

    private lateinit var binding: FragmentSpidErrorScreenBinding
    /**
     * Read again on every access; if the arguments or the key are missing, it falls back to
     * GENERIC.
     */
    private val errorType get() = arguments?.getSerializable("errorType") as SpidErrorTypeEnum? ?: SpidErrorTypeEnum.GENERIC
    /**
     * Null unless the two-argument newInstance was used; in that case the DATA_DO_NOT_MATCH branch
     * sets every data row from null.
     */
    private val model get() = arguments?.getSerializable("model") as SpidUserData?
    private lateinit var listener: SpidErrorListener

    fun newInstance(errorTypology: SpidErrorTypeEnum): SpidErrorFragment {
        val fragment = SpidErrorFragment()
        // Stores only the error type, so model reads as null for a fragment built here.
        fragment.arguments = Bundle().apply { putSerializable("errorType", errorTypology) }
        return fragment
    }

    fun newInstance(errorTypology: SpidErrorTypeEnum, model: SpidUserData): SpidErrorFragment {
        val fragment = SpidErrorFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("errorType", errorTypology)
            putSerializable("model", model)
        }
        return fragment
    }

    override fun onAttach(context: Context) {
        if (context is SpidErrorListener) {
            listener = context
        } else {
            // Fails at attach time if the host does not implement the listener; the listener is
            // stored before super.onAttach runs.
            throw RuntimeException("$context must implement SpidErrorScreenListener")
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentSpidErrorScreenBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons get listeners in every case, but only the three document and data branches
        // make the upload button visible. The else branch leaves it as the layout defines it.
        binding.retryCtaButton.setOnClickListener { onRetryClick(it) }
        binding.uploadDocumentsCtaButton.setOnClickListener { onHelpClick(it) }
        when (errorType) {
            SpidErrorTypeEnum.WRONG_DOCUMENT_TYPE -> {
                binding.completedTitle.text = getString(R.string.spid_error_screen_title_2)
                // The subtitle is the specific message, a blank line, then the common message also
                // used by the expired-document case.
                binding.completedSubtitle.text = "${getString(R.string.spid_error_subtitle_wrong_document_type)}\n\n${getString(R.string.spid_error_subtitle_common)}"
                binding.uploadDocumentsCtaButton.visibility = View.VISIBLE
            }
            SpidErrorTypeEnum.EXPIRED_DOCUMENT -> {
                binding.completedTitle.text = getString(R.string.spid_error_screen_title_2)
                binding.completedSubtitle.text = "${getString(R.string.spid_error_subtitle_expired_document)}\n\n${getString(R.string.spid_error_subtitle_common)}"
                binding.uploadDocumentsCtaButton.visibility = View.VISIBLE
            }
            SpidErrorTypeEnum.DATA_DO_NOT_MATCH -> {
                binding.completedTitle.text = getString(R.string.spid_error_screen_title_2)
                binding.completedSubtitle.text = getString(R.string.spid_error_subtitle_data_do_not_match)
                // Only this branch shows the container with the user's SPID data.
                binding.spidDataContainer.visibility = View.VISIBLE
                binding.nameValue.text = model?.name
                binding.surnameValue.text = model?.surname
                binding.fiscalCodeValue.text = model?.fiscalCode
                binding.birthDateValue.text = model?.dateOfBirth
                binding.emailValue.text = model?.email
                binding.uploadDocumentsCtaButton.visibility = View.VISIBLE
            }
            else -> {
                binding.completedTitle.setText(R.string.spid_error_screen_title)
                binding.completedSubtitle.setText(R.string.spid_error_screen_message)
            }
        }

    }

    override fun initViews() {}

    private fun onRetryClick(view: View) {
        listener.onRetry()
    }

    private fun onHelpClick(view: View) {
        listener.onHelp()
    }

    override fun getTitleRes(): Int = R.string.ots_title_step4_spid
    /**
     * Starts from the authentication screen name. EXPIRED_DOCUMENT, WRONG_DOCUMENT_TYPE and
     * DATA_DO_NOT_MATCH replace the name and set their subsection. GENERIC keeps the default name
     * and only sets a subsection, and any other type gets neither.
     */
    override fun getTrackingMap(): UtilPair<String, MutableMap<String, Any>> {
            val trackingData = mutableMapOf<String, Any>(
                    Pair("page_section", "Attivazione")
            )
            var screenName = "Lean:Attivazione:SPID:Errore:Autenticazione"
            when (errorType) {
                SpidErrorTypeEnum.EXPIRED_DOCUMENT -> {
                    trackingData["page_subsection"] = "Errore documento scaduto"
                    screenName = "Lean:Attivazione:SPID:Errore:Documento scaduto"
                }
                SpidErrorTypeEnum.WRONG_DOCUMENT_TYPE -> {
                    trackingData["page_subsection"] = "Errore documento non valido"
                    screenName = "Lean:Attivazione:SPID:Errore:Documento non valido"
                }
                SpidErrorTypeEnum.DATA_DO_NOT_MATCH -> {
                    trackingData["page_subsection"] = "Errore dati non corrispondenti"
                    screenName = "Lean:Attivazione:SPID:Errore:Dati non corrispondenti"
                }
                SpidErrorTypeEnum.GENERIC -> trackingData["page_subsection"] = "Errore autenticazione"
                else -> {}
            }
            // global data
            trackingData["activation_type"] = listener.getActivationType()
            trackingData["purchase_channel"] = listener.getPurchaseChannel()
            trackingData["visitor_previous_operator_id"] = listener.getPreviousOperatorId()
            // The screen name comes first and the data second. listener is lateinit, so this
            // throws if called before onAttach.
            return UtilPair(screenName, trackingData)
        }

    /**
     * Extends ActivationNavigator, whose getters supply the global values sent with the screen
     * event.
     */
    interface SpidErrorListener : ActivationNavigator {
        fun onRetry()
        fun onHelp()
    }
}
