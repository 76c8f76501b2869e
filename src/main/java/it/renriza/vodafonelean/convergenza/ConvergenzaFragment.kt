/*
 * Shows the "more information" screen. It styles bold text in the first description, fills the
 * negative credit description with ActivationConstants.negativeCreditMaxDays, and has a button
 * that asks the host activity to close. The host must implement ConvergenzaListener: onAttach
 * enforces this and onDetach clears the reference, so a click after detach does nothing. The
 * layout is inflated and its views bound through BaseFragment.inflateAndBind, and initViews fills
 * them. getTrackingMap supplies a fixed page name plus a campaign ID when one is available.
 */
package it.renriza.vodafonelean.convergenza

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.util.Pair

import butterknife.BindView

import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility
import it.renriza.vodafonelean.sim_activation.ActivationConstants
import it.renriza.vodafonelean.util.TextFormatUtils

import java.util.HashMap
import java.util.concurrent.TimeUnit

class ConvergenzaFragment : BaseFragment() {

    private var listener: ConvergenzaListener? = null

    @BindView(R.id.description_1)
    lateinit var description: TextView

    @BindView(R.id.description_3)
    lateinit var negativeCreditDescription: TextView

    @BindView(R.id.cta)
    lateinit var close: Button

    val titleRes: Int
        get() = R.string.more_info

    /**
     * The campaign_internal_id entry is added only when SingletonRibbonUtility holds a non-empty
     * message; otherwise the map is returned empty.
     */
    override fun getTrackingMap(): Pair<String, Map<String, Any>>? {
            val campaignData: MutableMap<String, Any> = HashMap()
            if (SingletonRibbonUtility.getInstance().message.isNotEmpty()){
                campaignData["campaign_internal_id"] = SingletonRibbonUtility.getInstance().message
            }
            return Pair("Lean:AreaRiservata:Una casa di giga:Maggiori informazioni", campaignData)
        }

    companion object {

        @JvmStatic
        fun newInstance(): ConvergenzaFragment = create()

        /**
         * Attaches an empty arguments Bundle; the fragment reads no arguments.
         */
        private fun create(): ConvergenzaFragment {
            val fragment = ConvergenzaFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("CheckResult")
    override fun initViews() {
        description.text = TextFormatUtils.styleBoldText(
            context,
            getString(R.string.convergenza_fragment_description_1)
        )

        // throttleFirst lets the first click through and drops any further clicks for 1000 ms. For
        // example, taps at 0 ms and 300 ms produce a single close call. The subscription's
        // Disposable is not kept.
        RxView.clicks(close)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { listener?.close() }

        // The day count is inserted as the format argument of the
        // convergenza_fragment_description_3 string.
        negativeCreditDescription.text = getString(
            R.string.convergenza_fragment_description_3,
            ActivationConstants.negativeCreditMaxDays
        )
    }

    /**
     * Any host context that does not implement ConvergenzaListener makes onAttach throw a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ConvergenzaListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding through inflateAndBind fills the BindView fields before they are used.
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_convergenza)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Implemented by ConvergenzaActivity, which closes the screen when the fragment's button is
     * pressed.
     */
    interface ConvergenzaListener {
        fun close()
    }
}
