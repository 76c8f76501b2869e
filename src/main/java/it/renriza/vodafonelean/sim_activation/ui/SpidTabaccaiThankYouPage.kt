/*
 * Fragment for the final thank-you step of an activation flow. It lists the phone number, the
 * activation, SIM and recharge prices, a total and a recharge-deadline subtitle, then hands
 * control back to its host when the proceed button is pressed. The host must implement
 * TabaccaiTYPListener, which is checked in onAttach, and that listener serves both the proceed
 * action and the analytics values in getTrackingMap. Arguments are copied into fields in onCreate
 * and bound to the views in onViewCreated.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.SpidTabaccaiThankYouBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.sim_activation.SimActivationState
import it.renriza.vodafonelean.util.TextFormatUtils
import java.util.Calendar

class SpidTabaccaiThankYouPage : BaseFragment(), CountProvider {

    interface TabaccaiTYPListener : ActivationTrackingListener {
        fun onProceed()
    }

    private lateinit var binding: SpidTabaccaiThankYouBinding
    /**
     * Assigned in onAttach; getTrackingMap and the proceed click read it, so neither may run
     * before attach.
     */
    private lateinit var listener: TabaccaiTYPListener

    // fields
    private lateinit var phoneNumber: String
    private var firstRechargeCost: Float = 0f
    private var simCost: Float = 0f
    private var activationCost: Float = 0f
    private var rechargePrice: Float = 0f
    private var rechargeThreshold: Int = 0
    private var isFreeRecharge: Boolean = false

    /**
     * With no arguments bundle, every field falls back to its default: an empty number, zero
     * prices, a zero threshold and no free recharge.
     */
    private fun readArguments() {
        phoneNumber = arguments?.getString("PHONE_NUMBER") ?: ""
        activationCost = arguments?.getFloat("ACTIVATION_COST") ?: 0f
        firstRechargeCost = arguments?.getFloat("FIRST_RECHARGE_COST") ?: 0f
        simCost = arguments?.getFloat("SIM_COST") ?: 0f
        // Reads the same key as firstRechargeCost, so the recharge row and the total show one
        // value.
        rechargePrice = arguments?.getFloat("FIRST_RECHARGE_COST") ?: 0f
        // presence of the arguments is checked through getFloat
        rechargeThreshold = if (arguments?.getFloat("RECHARGE_THRESHOLD_KEY") != null) arguments?.getInt("RECHARGE_THRESHOLD_KEY")!! else 0
        isFreeRecharge = if (arguments?.getFloat("IS_FREE_RECHARGE") != null) arguments?.getBoolean("IS_FREE_RECHARGE")!! else false
    }

    override fun initViews() {

    }

    /**
     * Builds the page name and analytics attributes; the listener-based entries are read again on
     * each call.
     */
    override fun getTrackingMap(): Pair<String, Map<String, Any?>> =
        Pair(
            "Lean:Attivazione:SPID:Ricevitoria:TYP",
            mapOf(
                "page_section" to "Attivazione",
                "page_subsection" to "TYP",
                "activation_type" to listener.getActivationType2(),
                "purchase_channel" to listener.getPurchaseChannel(),
                "visitor_previous_operator_id" to listener.getPreviousOperatorId(),
                "&&products" to listener.getProducts(),
                "purchase_type" to "Negozio",
                "purchase_flow" to "Ricevitoria",
            )
        )

    override fun onAttach(context: Context) {
        // The listener is stored before super.onAttach; a host that does not implement the
        // interface fails at once with a RuntimeException.
        if (context is TabaccaiTYPListener)
            listener = context
        else
            throw RuntimeException("$context must implement TabaccaiTYPListener")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields are filled here, before onCreateView and onViewCreated use them.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SpidTabaccaiThankYouBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            yourNumber.text = TextFormatUtils.formatPhoneSpaced(phoneNumber)
            activationPrice.text = formatPrice(activationCost)
            simPrice.text = formatPrice(simCost)
            // The qualified name picks the Float field, because inside apply the plain name
            // rechargePrice refers to the binding's view.
            rechargePrice.text = formatPrice(this@SpidTabaccaiThankYouPage.rechargePrice)
            totalPrice.text = totalPrice()
            subtitle.text = rechargeSubtitle()
            proceedButton.setOnClickListener(::onProceedClicked)
            // The extra number description appears only when the recharge is free.
            yourNumberDescription.visibility = if (isFreeRecharge) View.VISIBLE else View.GONE
        }
    }

    private fun onProceedClicked(view: View) {
        listener.onProceed()
    }

    /**
     * Zero maps to GRATIS; any other amount is formatted by formatCurrencyItalian with a euro sign
     * appended after a space.
     */
    private fun formatPrice(price: Float): String = if (price == 0f) "GRATIS"
    else "${TextFormatUtils.formatCurrencyItalian(price)} €"

    private fun totalPrice(): String = formatPrice(firstRechargeCost)

    private fun rechargeDate(): String {
        val calendar: Calendar = Calendar.getInstance()
        // Offset in days comes from SimActivationState; null or non-numeric text falls back to 15,
        // so "30" gives today plus 30 days and "abc" gives today plus 15.
        calendar.add(Calendar.DAY_OF_YEAR, SimActivationState.rechargeDeadline?.toIntOrNull() ?: 15 )
        return TextFormatUtils.formatDateItalian(calendar.time)
    }
    /**
     * The resource string is formatted with the threshold first and the date second, so its
     * placeholders must follow that order.
     */
    private fun rechargeSubtitle(): String =
        getString(R.string.spid_tabaccai_recharge_subtitle).format(rechargeThreshold, rechargeDate())

    companion object {
        @JvmStatic
        val className: String = SpidTabaccaiThankYouPage::class.java.name
    }

    override fun getTitleRes(): Int = R.string.ots_title_step4_spid
}
