/*
 * Shows the SMS bank description and a list of texts taken from SmsBankContent, and forwards a
 * throttled CTA tap to its host activity, which must implement SmsBankListener. It also supplies
 * this screen's tracking event through getTrackingMap.
 */
package it.renriza.vodafonelean.sms_bank

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Pair
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility
import java.util.HashMap
import java.util.concurrent.TimeUnit

class SmsBankFragment : BaseFragment() {
    @BindView(R.id.sms_bank_item_list) lateinit var smsBankItemList: LinearLayout
    @BindView(R.id.description) lateinit var description: TextView
    @BindView(R.id.cta) lateinit var cta: Button

    private var listener: SmsBankListener? = null

    private fun onCtaClick(unit : Any) {
        listener?.onCtaClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement SmsBankListener throws at once, so a wrong
        // host fails early instead of silently losing taps.
        if (context is SmsBankListener)
            this.listener = context
        else
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_sms_bank)

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so that a late CTA tap after detach does nothing.
        listener = null
    }

    override fun initViews() {
        description.text = SmsBankContent.smsBankFragmentDescription
        // Each string gets its own inflated row TextView, added in list order; both content fields
        // must already be set, or lateinit access throws.
        SmsBankContent.listOfSmsBankFragmentDescription.forEach { item ->
            val itemList = View.inflate(context, R.layout.item_bank_sms_list, null) as TextView
            itemList.text = item
            smsBankItemList.addView(itemList)
        }

        // Ignore repeated clicks within the threshold
        val threshold = 1000L
        val unit = TimeUnit.MILLISECONDS

        RxView.clicks(cta).throttleFirst(threshold, unit).subscribe { onCtaClick(it) }
    }

    override fun getTrackingMap(): Pair<String, Map<String, Any>?>? {
        val trackingStateMap = HashMap<String, Any>()

        // The campaign id is included only for a non-empty ribbon message.
        if (SingletonRibbonUtility.getInstance().message.isNotEmpty()) {
            trackingStateMap["campaign_internal_id"] = SingletonRibbonUtility.getInstance().message
        }

        return Pair(
            "Lean:AreaRiservata:SMS bancari e televoto:Scopri",
            trackingStateMap
        )
    }

    interface SmsBankListener {
        fun onCtaClicked()
    }
}
