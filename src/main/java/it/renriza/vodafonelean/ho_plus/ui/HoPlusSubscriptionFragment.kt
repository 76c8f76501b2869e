/*
 * Renders the subscription screen: price, renewal or deactivation date, speed advantage text and
 * partner list, all read from a Listener that the host context must implement. onAttach captures
 * the host as the listener and onCreateView inflates the binding. onViewCreated first applies the
 * subscription status, then fills the views and wires the button. The status decides both which
 * date message appears and whether the button is disabled behind a deactivation note;
 * IN_DEACTIVATION also calls back into the host to deactivate. A button click goes back to the
 * host through onRenewConfirmed.
 */
package it.renriza.vodafonelean.ho_plus.ui

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FragmentHoPlusSubscriptionBinding
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.ho_plus.adapters.HoPlusPartnerItem
import it.renriza.vodafonelean.ho_plus.adapters.PartnerListAdapter
import it.renriza.vodafonelean.ho_plus.adapters.PartnerListType
import it.renriza.vodafonelean.util.DateUtils
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.TextUtils2
import java.util.Date
import java.util.concurrent.TimeUnit

class HoPlusSubscriptionFragment : BaseFragment() {
    companion object Factory {

        fun create(): HoPlusSubscriptionFragment {
            val fragment = HoPlusSubscriptionFragment()
            // The arguments bundle stays empty; all data comes from the listener.
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: it.renriza.vodafonelean.binding.FragmentHoPlusSubscriptionBinding
    /**
     * Assigned in onAttach; every later access relies on attach having happened first.
     */
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener fails at attach time with a RuntimeException
        // instead of failing later on first use.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement HoPlusSubscriptionFragmentListener")
        }
    }

    /**
     * Left empty; the views are set up in onViewCreated instead.
     */
    override fun initViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentHoPlusSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any text is set, so for IN_DEACTIVATION the host's deactivate is called
        // before the rest of the screen is filled.
        applyStatus()
        val priceStr = listener.price.toString()
        // Takes the integer part from Float.toString: a price of 9.99f prints as "9.99", giving
        // "9".
        binding.priceFirst.text = priceStr.substringBefore('.')
        TextUtils2.applyGradient(binding.priceFirst, "#2e64b2", "#5f409f")
        val formatted = TextFormatUtils.formatCommaTwoDecimals(listener.price)
        // The decimal part comes from the comma-formatted string, after its first comma; if that
        // string is "9,99" the view shows ",99".
        binding.priceSecond.text = "," + formatted.substringAfter(',')
        TextUtils2.applyGradient(binding.priceSecond, "#2e64b2", "#5f409f")
        TextUtils2.applyGradient(binding.priceCurrency, "#2e64b2", "#5f409f")
        // The three deactivation-related statuses show hoPlusDeactivationDate. Every other status shows
        // renewalDate.
        if (listener.status != HoPlusAndHoScapStatusEnum.ACTIVE_BUT_REQUEST_DEACTIVATION && listener.status != HoPlusAndHoScapStatusEnum.IN_DEACTIVATION && listener.status != HoPlusAndHoScapStatusEnum.GRACE_PERIOD) {
            // renewalDate is nullable and is passed to formatDateSlash as it stands.
            binding.itWillRenew.text = String.format(
                getString(R.string.ho_plus_subscription_it_will_renew),
                DateUtils.formatDateSlash(listener.renewalDate)
            )
        } else {
            binding.itWillRenew.text = String.format(
                getString(R.string.ho_plus_subscription_it_will_deactivate),
                DateUtils.formatDateSlash(listener.hoPlusDeactivationDate)
            )
        }
        // with brings TextUtils2's setHtmlText extension into scope so it can be called on the
        // TextView.
        with(TextUtils2) {
            binding.speedDetail.setHtmlText(
                String.format(
                    getString(R.string.ho_plus_subscription_speed_advantage),
                    listener.speedAdvantageText
                )
            )
        }
        setupPartnerList()

        // click handling of the subscription button
        RxView.clicks(binding.deactivateSubscriptionButton)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(this::onRenewClick)
    }

    /**
     * The click event value is ignored; the host decides what renewal means.
     */
    private fun onRenewClick(any: Any) {
        listener.onRenewConfirmed()
    }

    private fun disableButton() {
        binding.deactivateSubscriptionButton.isEnabled = false
        binding.deactivateSubscriptionButton.setBackgroundResource(R.drawable.button_oval_gray_disabled)
        // The disabled look is a gray oval background with white text.
        binding.deactivateSubscriptionButton.setTextColor(resources.getColor(R.color.white))
    }

    private fun applyStatus() {
        // Only GRACE_PERIOD and ACTIVE_BUT_REQUEST_DEACTIVATION show the note and disable the
        // button. IN_DEACTIVATION hands off to the host without touching the views, and any other
        // status leaves the screen as inflated.
        when (listener.status) {
            HoPlusAndHoScapStatusEnum.GRACE_PERIOD -> showDeactivationNote()
            HoPlusAndHoScapStatusEnum.IN_DEACTIVATION -> {
                listener.deactivate()
            }
            HoPlusAndHoScapStatusEnum.ACTIVE_BUT_REQUEST_DEACTIVATION -> {
                showDeactivationNote()
            }
            else -> {
            }
        }
    }

    private fun showDeactivationNote() {
        binding.deactivationBox.visibility = View.VISIBLE
        disableButton()
    }

    private fun setupPartnerList() {
        val adapter = PartnerListAdapter(
            context = requireContext(),
            itemList = listener.partners,
            type = PartnerListType.SUBSCRIPTION
        )

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.partnerRecyclerview.adapter = adapter
        binding.partnerRecyclerview.layoutManager = layoutManager
        // With nested scrolling off, the list moves with the enclosing scrolling layout instead of
        // scrolling on its own.
        binding.partnerRecyclerview.isNestedScrollingEnabled = false
    }

    /**
     * Every value here is read once during onViewCreated. hoPlusDeactivationDate is non-null but
     * is shown only for the three deactivation statuses, while renewalDate may be null.
     */
    interface Listener {
        fun onRenewConfirmed()
        val speedAdvantageText: String
        val price: Float
        val hoPlusDeactivationDate: Date
        val renewalDate: Date?
        val partners: List<HoPlusPartnerItem>
        val status: HoPlusAndHoScapStatusEnum
        fun deactivate()
    }
}
