/*
 * Builds the subscription screen, which has two layouts: a promotional one with price, offer
 * breakdown and activation button, and a dashboard one with vouchers and in-use cards. The hosting
 * Context must implement Listener. It supplies status, price, discount and vouchers, and receives
 * every user action. onCreate derives dashboardMode from the status and may open a bottom sheet at
 * once. onViewCreated then handles any deeplink or launcher argument and fills the price, lists,
 * spans and visibility for the chosen mode. The list setup methods and getTrackingMap all read
 * dashboardMode, so it must be set before any of them run.
 */
package it.renriza.vodafonelean.ho_plus.ui

import androidx.core.util.Pair
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.jakewharton.rxbinding2.view.RxView
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FragmentHoPlusActivationBinding
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.ho_plus.HoPlusActivationActivity
import it.renriza.vodafonelean.ho_plus.VoucherHolder
import it.renriza.vodafonelean.ho_plus.adapters.FaqAdapter
import it.renriza.vodafonelean.ho_plus.adapters.HoPlusActivationCardAdapter
import it.renriza.vodafonelean.ho_plus.adapters.HoPlusCard
import it.renriza.vodafonelean.ho_plus.adapters.PartnerAdapter
import it.renriza.vodafonelean.ho_plus.adapters.VoucherAdapter
import it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui.GracePeriodBottomSheet
import it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui.HoPlusGracePeriodBottomSheet
import it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui.HoPlusRenewalBottomSheet
import it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui.NoRenewalBottomSheet
import it.renriza.vodafonelean.recharge.RechargeActivity
import it.renriza.vodafonelean.status.StatusRecord
import it.renriza.vodafonelean.util.DateUtils
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.TextUtils2
import java.util.Date
import java.util.concurrent.TimeUnit

class  HoPlusActivationFragment() : BaseFragment(), VoucherAdapter.VoucherListener {

    /**
     * Assigned in onAttach. onCreate, onViewCreated and every click callback read it, so none of
     * them may run before the fragment is attached.
     */
    private lateinit var listener: Listener

    interface Listener {
        val status: HoPlusAndHoScapStatusEnum?
        val discount: Float
        fun getPrice(): Float
        val deactivationDate: Date?
        val validVouchers: List<StatusRecord>
        val inUseVouchers: List<StatusRecord>
        fun onVoucherActivated(voucher: StatusRecord)
        fun onVoucherPurchase(voucher: StatusRecord)
        fun isRenewable(): Boolean
        fun onFragmentArgument(arg: Int?)
        fun onNoStatusError()
        fun showActivationError()
        fun hasCardInUse(): Boolean
        fun onActivationConfirmed()
        fun onReactivateRequested()
        fun onSubscribeRequested()
        fun onRenewalRequested()
        fun onMoreInfoRequested()
        fun requestDeactivation()
        fun openUrl(url: String)
    }

    private lateinit var binding: FragmentHoPlusActivationBinding
    private var dashboardMode: Boolean = false
    private lateinit var cardsAdapter: HoPlusActivationCardAdapter
    private lateinit var partnersAdapter: PartnerAdapter
    private lateinit var vouchersAdapter: VoucherAdapter
    private lateinit var faqAdapter: FaqAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            this.listener = context
        } else {
            // Failing fast here means a host that cannot serve the callbacks is caught at attach
            // time, before any lateinit access can fail later.
            throw RuntimeException("$context must implement HoPlusActivationFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = listener.status
        // Only the four pre-activation statuses give the promotional layout. Every other value,
        // null included, turns on dashboard mode. A null status never reaches the layout code,
        // because onViewCreated stops early.
        dashboardMode =
            !(status == HoPlusAndHoScapStatusEnum.DEACTIVATED ||
                status == HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY ||
                status == HoPlusAndHoScapStatusEnum.ACTIVATION_KO ||
                status == HoPlusAndHoScapStatusEnum.IN_ACTIVATION)
        // This runs in onCreate, so it fires again whenever the fragment is recreated. The
        // grace-period and no-renewal sheets are built from requireContext and do not wait for the
        // view.
        when (status) {
            HoPlusAndHoScapStatusEnum.IN_ACTIVATION -> listener.onSubscribeRequested()
            HoPlusAndHoScapStatusEnum.ACTIVATION_KO -> listener.showActivationError()
            HoPlusAndHoScapStatusEnum.GRACE_PERIOD -> showGracePeriodSheet()
            HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY -> showNoRenewalSheet()
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The result of the base call is discarded. The returned view is always the freshly
        // inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentHoPlusActivationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val status = listener.status
        if (status == null) {
            // The early return leaves the binding unpopulated and the lateinit adapters
            // unassigned.
            listener.onNoStatusError()
            return
        }

        val deeplink = arguments?.getString(ARG_DEEPLINK)
        when {
            // Activation and renewal deeplinks only trigger their callback when the subscription
            // is in one of the three active states. Otherwise the screen opens normally.
            deeplink == HoPlusActivationActivity.DEEPLINK_ACTIVATION -> {
                if (status == HoPlusAndHoScapStatusEnum.ACTIVATED ||
                    status == HoPlusAndHoScapStatusEnum.ACTIVE_BUT_REQUEST_DEACTIVATION ||
                    status == HoPlusAndHoScapStatusEnum.IN_DEACTIVATION
                ) {
                    listener.onActivationConfirmed()
                }
                // Only the activation branch overwrites the stored deeplink. The renewal and
                // more-info branches leave the argument in place.
                arguments?.putString(ARG_DEEPLINK, "")
            }
            deeplink == HoPlusActivationActivity.DEEPLINK_RENEWAL -> {
                if (status == HoPlusAndHoScapStatusEnum.ACTIVATED ||
                    status == HoPlusAndHoScapStatusEnum.ACTIVE_BUT_REQUEST_DEACTIVATION ||
                    status == HoPlusAndHoScapStatusEnum.IN_DEACTIVATION
                ) {
                    listener.onRenewalRequested()
                }
            }
            deeplink == HoPlusActivationActivity.DEEPLINK_MORE_INFO && (status == HoPlusAndHoScapStatusEnum.ACTIVATED ||
                    status == HoPlusAndHoScapStatusEnum.ACTIVE_BUT_REQUEST_DEACTIVATION ||
                    status == HoPlusAndHoScapStatusEnum.IN_DEACTIVATION) -> listener.onMoreInfoRequested()
        }
        // -1 means that no launcher section was requested
        if ((arguments == null || arguments?.getInt(HoPlusActivationActivity.launcher.launcherFragmentKey()) != -1) && (status == HoPlusAndHoScapStatusEnum.ACTIVATED ||
                status == HoPlusAndHoScapStatusEnum.ACTIVE_BUT_REQUEST_DEACTIVATION ||
                status == HoPlusAndHoScapStatusEnum.IN_DEACTIVATION)
        ) {
            // Runs when a launcher section was requested, or when arguments is null; in that case
            // the callback receives null. The arguments are then cleared, so this key and the
            // deeplink are both dropped.
            listener.onFragmentArgument(arguments?.getInt(HoPlusActivationActivity.launcher.launcherFragmentKey()))
            arguments?.clear()
        }
        // Shows the whole-number part taken from Float.toString. For example, 4.99f becomes
        // "4.99", which gives "4".
        binding.priceFirst.text = listener.getPrice().toString().substringBefore('.')
        TextUtils2.applyGradient(binding.priceFirst, "#2e64b2", "#5f409f")
        // Shows the decimal part of the comma-formatted price with its own comma. A formatted
        // value such as "4,99" yields ",99". The two halves are styled as separate views.
        binding.priceSecond.text = "," + TextFormatUtils.formatCommaTwoDecimals(listener.getPrice()).substringAfter(',')
        TextUtils2.applyGradient(binding.priceSecond, "#2e64b2", "#5f409f")
        TextUtils2.applyGradient(binding.priceCurrency, "#2e64b2", "#5f409f")
        setupCardsList()
        setupVouchersOrPartners()
        setupFaqList()
        setupDescriptionSpans()
        if (dashboardMode) {
            binding.hoPlusLogoNotActivated.visibility = View.GONE
            binding.priceBoxContainer.visibility = View.GONE
            binding.hoPlusLogoActivated.visibility = View.VISIBLE
            binding.hoPlusPros.visibility = View.GONE
            binding.tvOurPartners.text = requireContext().getString(R.string.ho_plus_your_discounts)
            binding.offerCard.visibility = View.GONE
            binding.buttonContainer.visibility = View.GONE
        } else {
            binding.hoPlusLogoNotActivated.visibility = View.VISIBLE
            binding.priceBoxContainer.visibility = View.VISIBLE
            binding.hoPlusLogoActivated.visibility = View.GONE
            binding.hoPlusPros.visibility = View.VISIBLE
            binding.tvOurPartners.text = requireContext().getString(R.string.ho_plus_our_partners)
            binding.offerCard.visibility = View.VISIBLE

            // A zero discount shows the free-alternative text instead of an amount.
            val changePlanDiscount = if (listener.discount != 0f) {
                TextFormatUtils.formatCommaTwoDecimals(listener.discount) + "€"
            } else {
                getString(R.string.free_alternative)
            }
            binding.offerCardChangeItemValue.text = changePlanDiscount
            val changePlanPrice = TextFormatUtils.formatCommaTwoDecimals(listener.getPrice()) + "€"
            binding.offerCardRenewalItemValue.text = changePlanPrice

            // The total adds the discount to the price. A discount of 2 and a price of 4.99 give
            // 6.99 before formatting. With no discount the total equals the price.
            val total = if (listener.discount != 0f) {
                TextFormatUtils.formatCommaTwoDecimals(listener.discount + listener.getPrice()) + "€"
            } else {
                TextFormatUtils.formatCommaTwoDecimals(listener.getPrice()) + "€"
            }
            binding.offerCardTotalValue.text = total

            // The reactivate label is chosen for DEACTIVATED_PAY_RIGHT_AWAY or a renewable
            // subscription. Its click is wired to requestDeactivation. The activate label's click
            // goes to onReactivateRequested.
            if (status == HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY ||
                listener.isRenewable()
            ) {
                binding.activationButton.text = getString(
                    R.string.ho_plus_reactivate_now_button,
                    TextFormatUtils.formatCommaTwoDecimals(listener.getPrice()) + "€"
                )
                // throttleFirst passes only the first click in each 1000 ms window, so a double
                // tap sends a single request.
                RxView.clicks(binding.activationButton)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe { listener.requestDeactivation() }
            } else {
                binding.activationButton.text = getString(
                    R.string.ho_plus_activate_now_button,
                    TextFormatUtils.formatCommaTwoDecimals(listener.getPrice()) + "€"
                )
                RxView.clicks(binding.activationButton)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe { listener.onReactivateRequested() }
            }

            binding.buttonContainer.visibility = View.VISIBLE
        }
        // Runs in both modes. The history link and its container depend only on isRenewable, not
        // on dashboardMode.
        if (listener.isRenewable()) {
            binding.seeHistories.setOnClickListener {
                listener.onActivationConfirmed()
            }
            binding.historiesPinkContainer.visibility = View.VISIBLE
        } else {
            binding.historiesPinkContainer.visibility = View.GONE
        }
    }

    override fun initViews() {
        // no-op, implementation in onViewCreated(...)
    }

    /**
     * Builds the bottom description text with two clickable ranges, each opening a URL through the
     * listener. The offsets are absolute character indices. If the string resource is shorter than
     * an end index, setSpan throws. If the text is reworded, the links land on the wrong words.
     */
    private fun setupDescriptionSpans() {
        val span = SpannableStringBuilder()
        span.append(requireContext().getString(R.string.ho_plus_activate_now_description))
        // the link ranges are fixed positions inside the description text
        span.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.openUrl("https://www.operator.example/general-conditions.html")
                }

                // super applies the default link styling, including the underline. The colour and
                // font are then replaced with the screen's own.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), R.color.ho_plus_conditions)
                    ds.typeface = ResourcesCompat.getFont(requireContext(), R.font.gothamrnd_medium)
                }
            },
            22,
            42,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This range runs from index 94 to length minus one, so the last character of the text is
        // left outside the link.
        span.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.openUrl(
                        "https://www.operator.example/privacy.html",
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), R.color.ho_plus_conditions)
                    ds.typeface = ResourcesCompat.getFont(requireContext(), R.font.gothamrnd_medium)
                }
            },
            94,
            span.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.bottomCardText.text = span
        // Without LinkMovementMethod the ClickableSpans are drawn but do not receive taps.
        binding.bottomCardText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupCardsList() {
        // The in-use card set is chosen only in dashboard mode when hasCardInUse returns false.
        // Every other case, including the promotional layout, gets the two unsubscribed cards.
        val cards =
            if (dashboardMode && !listener.hasCardInUse()) getInUseCards()
            else getUnsubscribedOrFirstAccessCards()
        cardsAdapter =
            HoPlusActivationCardAdapter(
                requireContext(),
                cards
            )
        binding.cards.adapter = cardsAdapter
        binding.cards.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Makes the horizontal list stop on one card per swipe. A RecyclerView accepts only one
        // fling listener, so this must run once for each new binding.
        PagerSnapHelper().attachToRecyclerView(binding.cards)
    }

    private fun setupFaqList() {
        // The FAQ entries come from the shared VoucherHolder, sorted by priority, and become
        // title/description pairs. A null holder list produces an empty FAQ.
        val sorted = VoucherHolder.vouchers?.sortedBy { it.priority }
        val data =
            sorted?.map {
                kotlin.Pair(it.title, it.description)
            }?.toMutableList() ?: mutableListOf()
        faqAdapter =
            FaqAdapter(
                requireContext(),
                data
            )
        binding.faq.adapter = faqAdapter
        binding.faq.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // With nested scrolling off, the list does not scroll on its own; it moves with its
        // scrolling parent.
        binding.faq.isNestedScrollingEnabled = false
    }

    private fun setupVouchersOrPartners() {
        if (dashboardMode) {
            // In dashboard mode the fragment is passed as VoucherListener, so item actions arrive
            // in onVoucherShow and onVoucherRedeem. The promotional PartnerAdapter gets no
            // listener. Both adapters show the valid vouchers in ascending priority.
            vouchersAdapter = VoucherAdapter(listener.validVouchers.sortedBy { it.priority }, this)
            binding.partners.adapter = vouchersAdapter
        } else {
            partnersAdapter = PartnerAdapter(listener.validVouchers.sortedBy { it.priority })
            binding.partners.adapter = partnersAdapter
        }
        binding.partners.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.partners.isNestedScrollingEnabled = false
    }

    private fun showGracePeriodSheet() {
        // The date is passed straight to the formatter, with no null check here.
        val deactivationDate = listener.deactivationDate
        val formattedDate = DateUtils.formatDateShortYear(deactivationDate)
        val bs =
            HoPlusGracePeriodBottomSheet(
                requireContext(),
                formattedDate
            )
        bs.setOnButtonClickListener(object : GracePeriodBottomSheet.OnButtonClickListener {
            override fun onAction() {
                // The sheet's only action opens the recharge screen.
                RechargeActivity.start(requireContext())
            }
        })
        bs.show()
    }

    private fun showNoRenewalSheet() {
        val bs = HoPlusRenewalBottomSheet(requireContext(), listener.getPrice())
        bs.setListener(
            object : NoRenewalBottomSheet.NoRenewalBottomSheetCallback {
                // Not now routes to the same callback as the history link. Reactivate routes to
                // requestDeactivation, the same call made by the reactivate button.
                override fun onNotNow() {
                    listener.onActivationConfirmed()
                }

                override fun onReactivate() {
                    listener.requestDeactivation()
                }

                override fun onLinkOpened(url: String) {
                    listener.openUrl(url)
                }
            }
        )
        bs.show()
    }

    /**
     * Opened from in-use voucher cards and from the voucher list's redeem action. Redeeming
     * forwards the same voucher to onVoucherPurchase.
     */
    private fun showVoucherBottomSheet(voucher: StatusRecord) {
        val bs =
            VoucherBottomSheetDialog(
                requireContext(),
                R.style.AppBottomSheetDialogTheme,
                voucher
            )
        bs.setListener(
            object : VoucherBottomSheetDialog.Callback {
                override fun onRedeem() {
                    listener.onVoucherPurchase(voucher)
                }
            }
        )
        bs.show()
    }

    /**
     * Starts with two fixed cards and adds one card per in-use voucher, using its customerCode as
     * title and province as description. Three in-use vouchers give five cards. Each voucher card
     * opens that voucher's bottom sheet.
     */
    private fun getInUseCards(): MutableList<HoPlusCard> {
        val cards =
            mutableListOf(
                HoPlusCard(
                    getString(R.string.ho_plus_card_orange_card_in_use_title),
                    "",
                    getString(R.string.ho_plus_card_show_history),
                    "#F7A702",
                    "#E9425B",
                    R.drawable.ic_euro_badge
                ) { listener.onActivationConfirmed() },
                HoPlusCard(
                    getString(R.string.ho_plus_card_green_card_in_use_title),
                    getString(R.string.ho_plus_card_green_card_in_use_description),
                    getString(R.string.ho_plus_card_more_info),
                    "#00993D",
                    "#00A2D7",
                    R.drawable.ic_rocket
                ) { listener.onMoreInfoRequested() }
            )
        // Each lambda captures its own voucher through the forEach parameter, so tapping a card
        // opens the matching voucher.
        listener.inUseVouchers.forEach {
            cards.add(
                HoPlusCard(
                    it.customerCode,
                    it.province,
                    getString(R.string.ho_plus_card_red_card_footer),
                    "#E9007A",
                    "#EC5428",
                    R.drawable.ic_diamond
                ) { showVoucherBottomSheet(it) }
            )
        }
        return cards
    }

    /**
     * A fixed pair of cards. The first requests more information and the second requests renewal.
     */
    private fun getUnsubscribedOrFirstAccessCards(): List<HoPlusCard> {
        return mutableListOf(
            HoPlusCard(
                getString(R.string.ho_plus_card_green_card_title),
                getString(R.string.ho_plus_card_green_card_description),
                getString(R.string.ho_plus_card_more_info),
                "#00993D",
                "#00A2D7",
                R.drawable.ic_rocket
            ) { listener.onMoreInfoRequested() },
            HoPlusCard(
                getString(R.string.ho_plus_card_orange_card_title),
                getString(R.string.ho_plus_card_orange_card_description),
                getString(R.string.ho_plus_card_more_info),
                "#F7A702",
                "#E9425B",
                R.drawable.ic_euro_badge
            ) { listener.onRenewalRequested() }
        )
    }

    companion object Factory {
        private const val ARG_DEEPLINK = "arg_deeplink"

        /**
         * A null openLauncherFragment is stored as -1, which onViewCreated reads as no section
         * requested. The deeplink is stored as given, including null.
         */
        fun newInstance(deeplink: String?, openLauncherFragment: Int?): HoPlusActivationFragment {
            val fragment = HoPlusActivationFragment()
            val args = Bundle()
            args.putString(ARG_DEEPLINK, deeplink)
            args.putInt(HoPlusActivationActivity.launcher.launcherFragmentKey(), openLauncherFragment ?: -1)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Forwards a voucher list item's show action to the host as an activation.
     */
    override fun onVoucherShow(voucher: StatusRecord) {
        listener.onVoucherActivated(voucher)
    }

    override fun onVoucherRedeem(voucher: StatusRecord) {
        showVoucherBottomSheet(voucher)
    }

    /**
     * Builds the analytics page name and attributes from dashboardMode, so it is only valid after
     * onCreate. Dashboard mode reports the click source. The promotional layout reports a products
     * string with the raw Float price, such as "Offerte;Ho-Plus;1;4.99" for 4.99f, and picks the
     * page name by whether the status is IN_ACTIVATION.
     */
    override fun getTrackingMap(): Pair<String, Map<String, Any>> = if (dashboardMode) {
        HashMap<String, Any>().apply {
            this["click_source"] = HoPlusActivationActivity.launcher.clickSource()
        }.let { Pair("Lean:Plus:Dashboard", it) }
    } else {
        HashMap<String, Any>().apply {
            this["&&products"] = "Offerte;Ho-Plus;1;${listener.getPrice()}"
        }.let {
            if (listener.status != HoPlusAndHoScapStatusEnum.IN_ACTIVATION) {
                Pair("Lean:Plus:Attiva", it)
            } else {
                Pair("Lean:Plus:HoPlusStaArrivando", it)
            }
        }
    }
}
