/*
 * Shows one voucher code and how to redeem it, using a StatusDetail that newInstance packs into
 * the arguments and onCreate rebuilds. The host must implement
 * HoPlusRedeemVoucherFragmentListener, or onAttach fails. onCreate must run before the view is
 * built, because onViewCreated, setupSteps, setupFaqs and getTrackingPageName all read model.
 * onViewCreated fills the logo, dates, code and a description picked by the details' sequence
 * value, then wires throttled click streams for closing, details, copying and opening the site.
 * The "how to use" section starts expanded, and its arrow rotation is driven by one shared
 * animator listener.
 */
package it.renriza.vodafonelean.ho_plus.ui

import android.animation.Animator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxbinding3.view.clicks

import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FragmentHoPlusRedeemVoucherBinding
import it.renriza.vodafonelean.data.source.faq.FaqItem
import it.renriza.vodafonelean.data.source.faq.StepItem
import it.renriza.vodafonelean.ho_plus.adapters.FaqAdapter
import it.renriza.vodafonelean.status.StatusDetail
import it.renriza.vodafonelean.util.DateUtils
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.TextUtils2
import it.renriza.vodafonelean.util.loadImage

import net.cachapa.expandablelayout.util.FastOutSlowInInterpolator

import java.util.Date
import java.util.concurrent.TimeUnit

class HoPlusRedeemVoucherFragment : BaseFragment() {

    /* Interfaces*/
    interface HoPlusRedeemVoucherFragmentListener {
        /**
         * Called from the close button's click stream.
         */
        fun onBackPressed()
        /**
         * Receives details.recipientOperator as the URL when the website button is tapped.
         */
        fun openUrl(url: String)
    }

    /* Binding and View Elements */
    private lateinit var binding: FragmentHoPlusRedeemVoucherBinding

    /* Variables */
    private lateinit var listener: HoPlusRedeemVoucherFragmentListener

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var model: StatusDetail
    /**
     * Set true when an arrow rotation starts and false when it ends; a cancel leaves it as it was.
     */
    private var isAnimating = false
    private val animationDuration = 400L
    /**
     * Only assigned when the details carry at least one note; otherwise it stays uninitialized.
     */
    private lateinit var faqAdapter: FaqAdapter

    /**
     * Shared by the initial arrow rotation and both toggle rotations, so they all update the same
     * isAnimating flag.
     */
    private val animatorListener =
            object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    isAnimating = true
                }
            }

    companion object {
        /**
         * The model's code, description, date and record go into the arguments, so a fragment the
         * system recreates reads the same model back in onCreate.
         */
        fun newInstance(model: StatusDetail): HoPlusRedeemVoucherFragment {
            val args = Bundle()
            args.putString("ARG_CODE", model.code)
            args.putString("ARG_DESCRIPTION", model.description)
            args.putSerializable("ARG_DATE", model.date)
            args.putParcelable("ARG_DETAILS", model.details)
            return HoPlusRedeemVoucherFragment().apply {
                arguments = args
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment can only live in a host implementing the listener; any other context gets a
        // RuntimeException naming that context.
        if (context is HoPlusRedeemVoucherFragmentListener) {
            listener = context
        } else {
            throw RuntimeException(
                    context.toString() + " must implement HoPlusRedeemVoucherFragmentListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException if the fragment was built without arguments, for example
        // not through newInstance.
        val args = requireArguments()
        // Values missing from the bundle come back null and are passed to the builder as they are.
        model = StatusDetail.StatusDetailBuilder()
                .withCode(args.getString("ARG_CODE"))
                .withDescription(args.getString("ARG_DESCRIPTION"))
                .withDate(args.getSerializable("ARG_DATE") as Date?)
                .withDetails(args.getParcelable("ARG_DETAILS"))
                .build()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHoPlusRedeemVoucherBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads a flag that defaults to false; the later "== true" checks also treat null as not
        // redeemed.
        val isAlreadyRedeemed: Boolean? = arguments?.getBoolean("ARGS_IS_ALREADY_REDEEMED", false)

        // Load partner logo
        val logoUrl =
                "https://www.operator.example//content/dam/lean/hoPlus/voucherList." +
                        model.details.getRequestCode() +
                        ".png"
        // The details' request code sits between a fixed prefix and a .png suffix to form the logo
        // address.
        binding.partnerLogo.loadImage(logoUrl)
        // The title shows the customer code, and the partner name shows the value from getMsisdn.
        binding.title.text = model.details.getCustomerCode()
        binding.partnerName.text = model.details.getMsisdn()

        // This var first holds the requested-date template and is later reused for the
        // expired/expiration template.
        var codeRequestedDatePart = getString(R.string.ho_plus_code_requested_date)
        // An already-redeemed voucher shows its updated date; otherwise the current moment is
        // shown, so a freshly generated code reads as today.
        val redeemedDate =
                if (isAlreadyRedeemed == true) model.details.getUpdatedDate()
                else Date()

        binding.codeRedeemedDate.text =
                String.format(codeRequestedDatePart, DateUtils.formatDateSlash(redeemedDate))

        // The template depends on the relevant date: the created date if redeemed, else
        // model.date. If that date was yesterday, isBeforeToday is true and the expired wording is
        // used.
        codeRequestedDatePart =
                getString(
                        if (DateUtils.isBeforeToday(
                                        if (isAlreadyRedeemed == true)
                                                model.details.getCreatedDate()
                                        else model.date
                                )
                        )
                                R.string.ho_plus_expired_date
                        else R.string.ho_plus_expiration_date
                )
        // Formats the same date as in the branch above in Italian style and capitalizes the first
        // letter before filling the template.
        binding.validity.text =
                String.format(
                        codeRequestedDatePart,
                        TextFormatUtils.capitalizeFirst(
                                DateUtils.formatDateItalian(
                                        if (isAlreadyRedeemed == true)
                                                model.details.getCreatedDate()
                                        else model.date
                                )
                        )
                )
        binding.topDescription.text = model.details.getAddress()
        binding.voucherCode.text = model.code
        // The description is phone-formatted once and shared by whichever template the sequence
        // selects.
        val description = TextFormatUtils.formatPhoneSpaced(model.description)

        // Sequences 1, 2 and 3 select the online, physical and link templates; any other value
        // leaves bottomDescription untouched.
        when (model.details.getSequence()) {
            1 -> {
                val descriptionTemplate = getString(R.string.ho_plus_redeem_voucher_online)
                val htmlDescription = String.format(descriptionTemplate, description)
                TextUtils2.setHtml(binding.bottomDescription, htmlDescription, true)
            }
            2 -> {
                val descriptionTemplate = getString(R.string.ho_plus_redeem_voucher_physical)
                val htmlDescription = String.format(descriptionTemplate, description)
                TextUtils2.setHtml(binding.bottomDescription, htmlDescription, true)
            }
            3 -> {
                val descriptionTemplate = getString(R.string.ho_plus_redeem_voucher_link)
                val htmlDescription = String.format(descriptionTemplate, description)
                TextUtils2.setHtml(binding.bottomDescription, htmlDescription, true)
            }
        }

        // For sequence 3 no code is shown. The success box becomes INVISIBLE, so it keeps its
        // space, while the code container and copy button become GONE.
        if (model.details.getSequence() == 3) {
            binding.redeemCodeSuccessBox.visibility = View.INVISIBLE
            binding.voucherCodeContainer.visibility = View.GONE
            binding.copyCodeButton.visibility = View.GONE
        }

        // The section starts expanded, so the arrow is rotated to -180 to match; the toggle below
        // rotates it back to 0 on collapse.
        binding.howToUseCodeExpandableLayout.expand()
        binding.arrowIcon.animate().apply {
            rotation(-180f)
            interpolator = FastOutSlowInInterpolator()
            duration = animationDuration
            setListener(animatorListener)
            start()
        }

        // Partner name and voucher code get the same two-color gradient.
        TextUtils2.applyGradient(binding.partnerName, "#2e64b2", "#5f409f")
        TextUtils2.applyGradient(binding.voucherCode, "#2e64b2", "#5f409f")

        // throttleFirst lets only the first tap in each 1000 ms window through, so a double tap
        // calls onBackPressed once.
        binding.closeButton.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            listener.onBackPressed()
        }

        binding.moreDetails.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            val title = getString(R.string.ho_plus_more_details_title)
            // The bottom sheet is titled from resources, and its body is details.iccid.
            val bottomSheet =
                    TitleBottomSheet(
                            requireContext(),
                            R.style.AppBottomSheetDialogTheme,
                            title,
                            model.details.iccid
                    )
            bottomSheet.show()
        }

        binding.howToUseCodeContainer.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            // The direction is decided from the layout's current expanded state at tap time, not
            // from isAnimating.
            if (binding.howToUseCodeExpandableLayout.isExpanded) {
                // Collapse (nascondi)
                binding.howToUseCodeExpandableLayout.collapse()
                binding.arrowIcon.animate().apply {
                    rotation(0f)
                    interpolator = FastOutSlowInInterpolator()
                    duration = animationDuration
                    setListener(animatorListener)
                    start()
                }
            } else {
                // Expand (mostra)
                binding.howToUseCodeExpandableLayout.expand()
                binding.arrowIcon.animate().apply {
                    rotation(-180f)
                    interpolator = FastOutSlowInInterpolator()
                    duration = animationDuration
                    setListener(animatorListener)
                    start()
                }
            }
        }

        binding.copyCodeButton.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            // Copies the text currently displayed in voucherCode, which onViewCreated set from
            // model.code.
            val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as
                            ClipboardManager
            val clip = ClipData.newPlainText("voucher_code", binding.voucherCode.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), "Codice copiato negli appunti", Toast.LENGTH_SHORT)
                    .show()
        }

        binding.goToWebsiteButton.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            // The details' recipientOperator field is used directly as the address handed to the
            // host.
            val voucherSiteUrl: String = model.details.recipientOperator
            listener.openUrl(voucherSiteUrl)
        }

        // Both run after the bindings above; each hides its own container when its list is null or
        // empty.
        setupSteps()
        setupFaqs()
    }

    override fun initViews() {}

    /**
     * Orders steps by ascending priority; sortedWith is stable, so steps with equal priority keep
     * their input order.
     */
    class StepComparator : Comparator<StepItem> {
        override fun compare(a: StepItem, b: StepItem): Int {
            return compareValues(a.priority, b.priority)
        }
    }
    /**
     * Orders FAQ notes by ascending priority, with the same stable tie behavior as StepComparator.
     */
    class FaqComparator : Comparator<FaqItem> {
        override fun compare(a: FaqItem, b: FaqItem): Int {
            return compareValues(a.priority, b.priority)
        }
    }

    private fun setupFaqs() {
        if (model.details.notes != null && model.details.notes.isNotEmpty()) {
            val faqsAdapterList = ArrayList<Pair<String, String>>()
            val faqsContainerList = model.details.notes
            val sorted =
                    faqsContainerList.sortedWith(
                            HoPlusRedeemVoucherFragment.FaqComparator()
                    ) // sort O(N log N)
            // Each note becomes a (title, description) pair, in priority order, for FaqAdapter.
            for (f in sorted) {
                val title = f.getTitle()
                val description = f.getDescription()
                faqsAdapterList.add(Pair(title, description))
            }
            faqAdapter = FaqAdapter(requireContext(), faqsAdapterList)
            binding.faq.setAdapter(faqAdapter)
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
            val layoutManager = LinearLayoutManager(requireContext(), 1, false)
            binding.faq.setLayoutManager(layoutManager)
            // The list leaves nested scrolling to its parent.
            binding.faq.setNestedScrollingEnabled(false)
        } else {
            binding.faqContainer.visibility = View.GONE
        }
    }

    private fun setupSteps() {
        if (model.details.steps != null && model.details.steps.isNotEmpty()) {
            val stepsList = ArrayList<String>()
            val stepsContainerList = model.details.steps
            val sorted =
                    stepsContainerList.sortedWith(
                            HoPlusRedeemVoucherFragment.StepComparator()
                    ) // sort O(N log N)
            // generate the final list
            for (st in sorted) {
                // Each step's description is collected in priority order for the three fixed text
                // views.
                val description: String? = st.getDescription()
                stepsList.add(description!!)
            }
            // Only exactly three steps are written out. With two or four steps the text views are
            // not set, while stepsContainer stays visible.
            if (stepsList.size == 3) {
                binding.howToUseCodeContent1.text = stepsList[0]
                binding.howToUseCodeContent2.text = stepsList[1]
                binding.howToUseCodeContent3.text = stepsList[2]
            }
        } else {
            binding.stepsContainer.visibility = View.GONE
        }
    }

    /**
     * Sequence 3 yields the "Codice Inviato via SMS" suffix. Sequences 1, 2 and any other value
     * yield "Codice Generato", with the getMsisdn value as the middle segment.
     */
    override fun getTrackingPageName(): String =
                when (model.details.getSequence()) {
                    1 ->
                            "Lean:Plus:Dettaglio Sconto:" +
                                    model.details.getMsisdn() +
                                    ":Codice Generato"
                    2 ->
                            "Lean:Plus:Dettaglio Sconto:" +
                                    model.details.getMsisdn() +
                                    ":Codice Generato"
                    3 ->
                            "Lean:Plus:Dettaglio Sconto:" +
                                    model.details.getMsisdn() +
                                    ":Codice Inviato via SMS"
                    else ->
                            "Lean:Plus:Dettaglio Sconto:" +
                                    model.details.getMsisdn() +
                                    ":Codice Generato"
                }
}
