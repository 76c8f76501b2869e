/*
 * Collects a four-character code typed by the user and passes it to the host activity, which must
 * implement the nested listener interface. onAttach captures that activity before any view work.
 * From then on it supplies the signer name for the subtitle and the tracking values, and it
 * receives confirmed or cleared codes. onCreateView inflates the binding and reads the "isBuySim"
 * argument. onResume uses that flag either to hide the step bar or to mark steps 1 to 3 complete
 * and step 4 current on the activity's controller, and setPinText lets the host fill the code from
 * outside.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import androidx.core.util.Pair as UtilPair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.MnpCodeBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.commons.ProgressButtonProvider
import it.renriza.vodafonelean.widgets.MetroIndicatorController.ControllerProvider
import it.renriza.vodafonelean.widgets.MetroIndicatorController.Status

class OffShelfSpidMNPCodeFragment : BaseFragment(), CountProvider, ProgressButtonProvider {

    /**
     * Contract the host activity must fulfil; it also inherits the tracking getters that
     * getTrackingMap reads.
     */
    interface OffShelfSpidMNPCodeListener : ActivationTrackingListener {
        fun onPinConfirmed(pin: String)
        fun onPinCleared()
        fun getSignerName(): String
    }

    /**
     * Assigned in onAttach; being lateinit, any read before attach (including getTrackingMap)
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OffShelfSpidMNPCodeListener
    /**
     * Read from the arguments in onCreateView; true makes onResume hide the step bar instead of
     * driving the controller.
     */
    private var buySim = false

    /**
     * Assigned in onCreateView, so getProgressButton, setPinText and the handlers only work once
     * the view exists.
     */
    private lateinit var binding: MnpCodeBinding

    override fun getProgressButton(): CircularProgressButton? = binding.proceedButton
    /**
     * Builds the page name plus analytics properties; every value is fetched from the listener at
     * call time, so it reflects the activity's current state.
     */
    override fun getTrackingMap() = UtilPair<String, Map<String, Any?>>(
            "Lean:Firma digitale:Codice SMS inserito",
            hashMapOf(
                    "page_section" to "Attivazione",
                    "page_subsection" to "OTP",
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
                onProceedClick(it)
            }

            codeContainer.apply {
                setPinMaxLength(4)
                setOnPinEnteredListener {
                    onPinEntered(it)
                }
            }

            // String.format puts the listener's signer name into the format specifier of the
            // resource text.
            val signerNamePlaceholder = getString(R.string.spid_signing_code_description)
            subtitle.text = String.format(signerNamePlaceholder, listener.getSignerName())
            // This control does not confirm anything: it reports onPinCleared and empties the code
            // field.
            sendAgain.setOnClickListener {
                onCancelClick(it)
            }
        }
    }

    private fun onProceedClick(view: View) {
        // Sends the container's current text as-is, with no length check.
        listener.onPinConfirmed(binding.codeContainer.text.toString())
        requireView().hideKeyboard()
    }

    /**
     * Confirms as soon as the code is entered; it also enables the proceed button, so a later tap
     * calls onPinConfirmed again with the container text.
     */
    private fun onPinEntered(text: CharSequence) {
        binding.proceedButton.isEnabled = true
        requireView().hideKeyboard()
        listener.onPinConfirmed(text.toString())
    }


    private fun onCancelClick(view: View) {
        listener.onPinCleared()
        binding.codeContainer.setText("")
    }

    /**
     * Extension scoped to the fragment: it takes the input service from the fragment's context
     * (requireContext throws if detached) and closes the keyboard for the receiver view's window.
     */
    fun View.hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Checks the host before super.onAttach, so a host without the interface fails at attach time
     * with a RuntimeException naming it.
     */
    override fun onAttach(context: Context) {
        if (context is OffShelfSpidMNPCodeListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OffShelfSpidMNPCodeListener")
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = MnpCodeBinding.inflate(inflater, container, false)

        initViews()

        // A missing arguments bundle or key yields false, so by default the step bar is shown and
        // updated.
        buySim = arguments?.getBoolean("isBuySim", false) ?: false


        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        if(buySim) {
            binding.stepBar.root.visibility = View.GONE
        } else {
            binding.stepBar.root.visibility = View.VISIBLE
            val myActivity = activity
            // The bar is only updated when the activity is a ControllerProvider with a non-null
            // controller; otherwise it stays visible with whatever state it had.
            if (myActivity is ControllerProvider) {
                val myController = myActivity.controller
                if (myController != null) {
                    myController.bindFragment(this)

                    // Steps 1 to 3 become complete and step 4 current; refreshViews is called
                    // after all four statuses are set.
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
        // initViews runs a second time on the same binding; setOnClickListener replaces rather
        // than adds listeners, and the subtitle is formatted again.
        initViews()

    }

    /**
     * A null value is passed straight to setText; calling this before onCreateView fails on the
     * uninitialised binding.
     */
    fun setPinText(pinText: String?) {
        binding.codeContainer.setText(pinText)
    }

    companion object {
        private val TAG = OffShelfSpidMNPCodeFragment::class.java.name
        val Tag get() = TAG
    }

    /**
     * Same step title resource as the signing fragment.
     */
    override fun getTitleRes(): Int = R.string.ofs_title_step5
}
