/*
 * Shows a history list of voucher records under a card whose texts and button action depend on the
 * subscribed flag. The host activity must implement HoPlusHistoriesAdvantagesFragmentListener.
 * onAttach stores it, and onViewCreated then fills the card, wires the button and builds the list
 * from the host's getVouchers. Item taps come back from the adapter through onDetailSelected and
 * go on to the host unchanged.
 */
package it.renriza.vodafonelean.ho_plus.ui

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.HoPlusHistoricalAdvantagesBinding
import it.renriza.vodafonelean.ho_plus.adapters.HistoryVoucherAdapter
import it.renriza.vodafonelean.status.StatusRecord
import java.util.concurrent.TimeUnit

class HistoryAdvantagesFragment : BaseFragment(), HistoryVoucherAdapter.HistoryListener {

    /**
     * Set by newInstance and kept in the arguments, so a fragment recreated by the system reads
     * it back.
     */
    private val subscribed: Boolean get() = arguments?.getBoolean("subscribed") ?: false

    private lateinit var vouchersAdapter: HistoryVoucherAdapter

    /**
     * Contract for the host activity: getVouchers supplies the list data, and the other three
     * methods receive user actions from this screen.
     */
    interface HoPlusHistoriesAdvantagesFragmentListener {

        fun getVouchers(): MutableList<StatusRecord>

        fun onVoucherSelected(voucher: StatusRecord)

        fun onSubscribeClick()

        fun onRenewalRequested()
    }

    private lateinit var binding: HoPlusHistoricalAdvantagesBinding
    private lateinit var listener: HoPlusHistoriesAdvantagesFragmentListener

    /**
     * Throws at attach time if the host lacks the interface, so listener is always set before
     * onViewCreated reads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HoPlusHistoriesAdvantagesFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement HoPlusHistoriesAdvantagesFragmentListener")
        }
    }

    companion object {
        /**
         * Creating the fragment here puts subscribed into the arguments. A fragment built with the
         * bare constructor has no arguments, so subscribed reads false.
         */
        fun newInstance(subscribed: Boolean): HistoryAdvantagesFragment {
            val fragment = HistoryAdvantagesFragment()
            fragment.arguments = Bundle().apply { putBoolean("subscribed", subscribed) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = HoPlusHistoricalAdvantagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was assigned in onCreateView and listener in onAttach, and all three steps
        // depend on both.
        updateCardTexts()
        setupClickListeners()
        setupVouchers()
    }

    private fun updateCardTexts() {
        if(subscribed){
            binding.msgTitle.text = getString(R.string.hoplus_history_advantage_card_title_subscribed)
            binding.msgSubtitle.text = getString(R.string.hoplus_history_advantage_card_description_subscribed)
        } else {
            binding.msgTitle.text = getString(R.string.hoplus_history_advantage_card_title_unsubscribed)
            binding.msgSubtitle.text = getString(R.string.hoplus_history_advantage_card_description_unsubscribed)
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped, and the
     * subscription is never disposed here.
     */
    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        // throttleFirst keeps the first click in each 1000 ms window and drops the rest, so a
        // quick double tap reaches the host once. Subscribed users trigger a renewal request, and
        // others trigger a subscribe request.
        RxView.clicks(binding.detailPartnerTv)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (subscribed) {
                    listener.onRenewalRequested()
                } else {
                    listener.onSubscribeClick()
                }
            }
    }

    private fun setupVouchers() {
        val vouchers = listener.getVouchers()
        // An empty list hides the RecyclerView and shows the empty-state container, but the
        // adapter is attached below in both cases.
        if (vouchers.isEmpty()) {
            binding.vouchersRv.visibility = View.GONE
            binding.containerEmptyList.visibility = View.VISIBLE
        } else {
            binding.vouchersRv.visibility = View.VISIBLE
            binding.containerEmptyList.visibility = View.GONE
        }

        // The host's list is handed to the adapter as is, and this fragment acts as the adapter's
        // HistoryListener.
        vouchersAdapter = HistoryVoucherAdapter(requireContext(), vouchers, this)
        binding.vouchersRv.adapter = vouchersAdapter
        binding.vouchersRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The RecyclerView does not take part in nested scrolling with its parent.
        binding.vouchersRv.isNestedScrollingEnabled = false
    }

    override fun onDetailSelected(voucher: StatusRecord) {
        listener.onVoucherSelected(voucher)
    }

    override fun getTrackingPageName(): String {
        return "Lean:Plus:Storico Vantaggi"
    }

    /**
     * Left empty; all view setup happens in onViewCreated.
     */
    override fun initViews() {
    }
}
