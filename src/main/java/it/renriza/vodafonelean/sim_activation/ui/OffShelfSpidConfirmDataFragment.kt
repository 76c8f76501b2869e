/*
 * Shows the SPID user's personal, contact, address and document data so it can be checked before
 * the activation continues. The host activity must implement OffShelfSpidConfirmDataListener.
 * onAttach stores that listener, and onCreateView inflates the layout and reads the MNP and
 * stepper arguments. onResume then pulls the user data from the listener, swaps in the ported
 * number for MNP, advances the metro indicator and binds the views. Both buttons only call back
 * into the listener, which handles navigation.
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
import it.renriza.vodafonelean.binding.OffshelfSpidDataConfirmationBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.commons.ProgressButtonProvider
import it.renriza.vodafonelean.sim_activation.model.SpidUserData
import it.renriza.vodafonelean.widgets.MetroIndicatorController

class OffShelfSpidConfirmDataFragment : BaseFragment(), ProgressButtonProvider, CountProvider {

    companion object {
        val CLASS_NAME = OffShelfSpidConfirmDataFragment::class.java.name
    }

    private lateinit var binding: OffshelfSpidDataConfirmationBinding
    /**
     * Assigned only in onResume, so bindUserData and getFullName must not run before the first
     * resume.
     */
    private lateinit var userInfo: SpidUserData
    private lateinit var listener: OffShelfSpidConfirmDataListener
    private var isMnp: Boolean = false
    /**
     * Set only when arguments exist. It is read only when isMnp is true, which also needs
     * arguments, so it is always initialised when used.
     */
    private lateinit var mnpNumber: String
    private var isStepperVisible: Boolean = true
    /**
     * Valid only after onCreateView has inflated the binding.
     */
    override fun getProgressButton(): CircularProgressButton = binding.nextButton

    override fun getTitleRes(): Int {
        return R.string.ots_title_step4_spid
    }

    // Builds the address line: street and number, then zip code and city when present
    private fun getFullName(): String {
        // Each part is added only when its own field is non-empty. For example, address "Via
        // Roma", number "5", zip "00100" and city "Roma" give "Via Roma 5- 00100- Roma". A null
        // addressNumber leaves a trailing space after the street.
        var res = ""
        if (!userInfo.address.isNullOrEmpty()) {
            res += "${userInfo.address ?: ""}" + " ${userInfo.addressNumber ?: ""}"
        }
        if (!userInfo.zipCode.isNullOrEmpty()) {
            res += "- ${userInfo.zipCode ?: ""}"
        }
        if (!userInfo.city.isNullOrEmpty()) {
            res += "- ${userInfo.city ?: ""}"
        }
        return res
    }

    private fun bindUserData() {
        binding.registryData.nameValue.text = userInfo.name
        binding.registryData.surnameValue.text = userInfo.surname
        binding.registryData.fiscalCodeValue.text = userInfo.fiscalCode
        binding.registryData.dobValue.text = userInfo.dateOfBirth
        binding.contactData.spidUserNumberValue.text = userInfo.phoneNumber
        binding.contactData.spidUserEmailValue.text = userInfo.email
        binding.addressData.addressValue.text = getFullName()
        binding.documentData.documentValue.text = userInfo.documentNumber
        binding.documentData.expirationValue.text = userInfo.expirationDate
    }

    /**
     * Reads three values from the listener, so it can only be called after onAttach.
     */
    override fun getTrackingMap(): UtilPair<String, Map<String, Any>>? {
            return UtilPair(
                "Lean:Attivazione:SPID:Verifica dati",
                mutableMapOf(
                    Pair("page_section", "Attivazione"),
                    Pair("page_subsection", "Verifica dati"),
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
        bindUserData()
        // Hides the step bar when the host passed isStepperVisible false.
        if (isStepperVisible)
            binding.stepBar.root.visibility = View.VISIBLE
        else
            binding.stepBar.root.visibility = View.GONE
        binding.nextButton.setOnClickListener {
            listener.onConfirmNext()
        }
        binding.editDataButton.setOnClickListener {
            listener.onUserInfoConfirmed(userInfo)
        }
    }

    override fun onAttach(context: Context) {
        if (context is OffShelfSpidConfirmDataListener) {
            listener = context
        } else {
            // Fails fast at attach time, so every later listener call can assume the host
            // implements the interface.
            throw RuntimeException(context.toString() + " must implement OffShelfSpidConfirmDataListener")
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OffshelfSpidDataConfirmationBinding.inflate(inflater, container, false)
        arguments?.apply {
            isMnp = this.getBoolean("isMnp")
            mnpNumber = this.getString("mnpNumber").orEmpty()
            // Defaults to true when the key is missing, matching the field's initial value.
            isStepperVisible = this.getBoolean("isStepperVisible", true)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The double-bang throws if the listener has no user data yet. The data is fetched again
        // on every resume, not once at creation.
        userInfo = listener.getUserInfo()!!
        // For an MNP activation, the number shown is the one being ported in, not the SPID phone
        // number.
        if (isMnp) userInfo.phoneNumber = mnpNumber
        (activity as? MetroIndicatorController.ControllerProvider)?.getController()?.let {
            it.bindFragment(this)
            it.setStep2Status(MetroIndicatorController.Status.COMPLETE)
            it.setStep3Status(MetroIndicatorController.Status.CURRENT)
            it.refreshViews()
        }
        // Must follow the userInfo assignment because bindUserData reads it.
        initViews()
    }

    interface OffShelfSpidConfirmDataListener : ActivationNavigator {
        fun onUserInfoConfirmed(userInfo: SpidUserData)
        fun onConfirmNext()
        fun getUserInfo(): SpidUserData?
    }
}
