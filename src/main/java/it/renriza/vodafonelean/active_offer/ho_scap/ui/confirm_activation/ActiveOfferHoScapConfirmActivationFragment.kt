/*
 * Shows the confirmation screen for activating the offer and passes the user's choices to the
 * hosting activity. onCreateView inflates the binding and builds a ConfirmActivationPresenterImpl.
 * That presenter's constructor calls straight back into this fragment's show methods to fill in
 * the phone number, prices and button, and later the card colours once the offer loads. The host
 * must implement ConfirmActivationListener, which onAttach stores and onDetach clears.
 */
package it.renriza.vodafonelean.active_offer.ho_scap.ui.confirm_activation

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.ActivationConfirmBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.commons.ui.ErrorPageView
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan
import it.renriza.vodafonelean.commons.ui.ElevationOutlineProvider
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.ViewStyleUtils
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Displays the confirmation screen of the Ho scap offer activation.
 */
class ActiveOfferHoScapConfirmActivationFragment : BaseFragment(), ConfirmActivationView,
    CountProvider {

    /**
     * Backing reference for the view binding, non-null only between onCreateView and
     * onDestroyView; the accessor below throws if read outside that window.
     */
    private var _binding: ActivationConfirmBinding? = null
    private val binding: ActivationConfirmBinding
        get() = _binding!!
    override fun initViews() {}
    override fun getTitleRes() = R.string.ho_turbo_page_title
    /**
     * The presenter's own onResult call sets this during its construction, and the assignment in
     * onCreateView sets it again; the showButton click action reads it only when clicked.
     */
    private lateinit var presenter: ConfirmActivationPresenter
    /**
     * Host activity, held between onAttach and onDetach; while null, every forwarded call does
     * nothing.
     */
    private var listener: ConfirmActivationListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be assigned before the presenter is built, because the presenter's constructor
        // calls showPhoneNumber, showPrices and showButton, which all write to binding.
        _binding = ActivationConfirmBinding.inflate(inflater, container, false)
        val leanApiComponent = VodafoneLeanApp.getInstance(requireContext()).getDataSource()
        presenter = ConfirmActivationPresenterImpl(
            leanApiComponent.customerRepository,
            leanApiComponent.paymentRepository,
            leanApiComponent.walletRepository,
            this
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the pending offer request before clearing _binding keeps a late result from
        // reaching showScapOffer.
        presenter.onDestroy()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ConfirmActivationListener) {
            throw RuntimeException("$context must implement ActiveOfferHoScapConfirmListener")
        }
        listener = context
    }

    override fun onResult(result: ConfirmActivationPresenter) {
        presenter = result
    }

    override fun showPhoneNumber(phoneNumber: String) {
        val robotoIt = Typeface.create(
            ResourcesCompat.getFont(requireContext(), R.font.gothamrnd_bold),
            Typeface.NORMAL
        )
        val phoneNumberSpannable = TextFormatUtils.formatPhoneSpaced(phoneNumber)
        val newPhoneNumber = SpannableString(TextFormatUtils.formatPhoneSpaced(phoneNumber))
        val customFont = CustomTypefaceSpan(robotoIt)
        // The bold span covers the whole formatted number, so in the final text only the number is
        // bold, not the label before it.
        newPhoneNumber.setSpan(customFont, 0, phoneNumberSpannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val builder = SpannableStringBuilder().append(getString(R.string.ho_turbo_confirm_label))
            .append(" ").append(newPhoneNumber)
        binding.myOfferTitleLabel.text = builder
    }

    /**
     * DEACTIVATED_PAY_RIGHT_AWAY shows the reactivate text and calls onActivateNow; any other
     * status shows the activate-now text and calls onActivate with the presenter's formatted start
     * date.
     */
    @SuppressLint("CheckResult")
    override fun showButton(status: HoPlusAndHoScapStatusEnum) {

        //this button change behavior depending on the status
        val label: String
        val action: () -> Unit
        if (status == HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY) {
            label = getString(R.string.ho_scap_re_active_button)
            action = {
                listener?.onActivateNow()
            }
        } else {
            label = getString(R.string.ho_scap_active_now_button)
            action = {
                listener?.onActivate(presenter.getFormattedDate())
            }
        }
        binding.confirm.text = label

        // throttleFirst passes the first click and drops any others for the next 1000 ms, so a
        // quick double tap runs the action once.
        RxView.clicks(binding.confirm)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                action.invoke()
            }
    }


    private fun applyGradient(endColor: Int, startColor: Int) {

        val dimen = 20f
        ViewStyleUtils.setCornerBackgroundFromRes(
            binding.selectedOfferCard,
            endColor,
            startColor,
            dimen,
            dimen,
            dimen,
            dimen
        )
        // Converts 18 and 22 dp to pixels; at density 2.0 that gives elevation 36f and inset 44,
        // and at density 2.625 the inset 57.75 rounds to 58.
        val elevation = 18f * resources.displayMetrics.density
        val outlineInset = (22 * resources.displayMetrics.density).roundToInt()
        binding.selectedOfferCard.outlineProvider = ElevationOutlineProvider(
            binding.selectedOfferCard,
            elevation,
            1.0f,
            0.45f,
            outlineInset
        )
    }

    /**
     * Keeps the resource gradient unless the offer has both a summary and a note. In that case it
     * parses both as hex colours, using summary for the end and note for the start; if only one is
     * present, neither is used.
     */
    override fun showScapOffer(scapOffer: Offer) {
        var endColor = ContextCompat.getColor(requireContext(), R.color.color_menu_gradient_end)
        var startColor =
            ContextCompat.getColor(requireContext(), R.color.color_menu_gradient_start)
        if (scapOffer.getSummary() != null && scapOffer.getNote() != null) {
            endColor = ViewStyleUtils.parseHexColor(scapOffer.getSummary())
            startColor = ViewStyleUtils.parseHexColor(scapOffer.getNote())
        }
        applyGradient(endColor, startColor)
    }

    /**
     * These action and error methods only forward to the host listener.
     */
    override fun onBackClick() {
        listener?.onBackClick()
    }

    override fun onContinueClick() {
        listener?.onContinueClick()
    }

    override fun onCancelClick() {
        listener?.onCancelClick()
    }

    override fun showError(
        errorRes: Int?,
        errorCaption: Int?,
        errorDescription: Int?,
        retryListener: ErrorPageView.OnRetryListener?
    ) {
        listener?.showError(errorRes, errorCaption, errorDescription, retryListener)
    }

    /**
     * Creates new [ActiveOfferHoScapConfirmActivationFragment] instances.
     */
    companion object Factory {
        /**
         * Creates a new instance of [ActiveOfferHoScapConfirmActivationFragment].
         *
         * @return a new instance of [ActiveOfferHoScapConfirmActivationFragment].
         */
        fun create(): ActiveOfferHoScapConfirmActivationFragment =
            ActiveOfferHoScapConfirmActivationFragment()
    }

    /**
     * Implemented by the host activity; onAttach rejects any context that does not implement it.
     */
    interface ConfirmActivationListener {
        // Fragment behavior
        fun onBackClick()
        fun onContinueClick()
        fun onCancelClick()

        fun showError(
            errorRes: Int?,
            errorCaption: Int?,
            errorDescription: Int?,
            retryListener: ErrorPageView.OnRetryListener?
        )

        fun onActivate(date: String)
        fun onActivateNow()

    }

    /**
     * A null argument leaves its own fields untouched, and the total is set only when both costs
     * are known.
     */
    override fun showPrices(activationCost: Float?, monthlyCost: Float?) {
        if (monthlyCost != null) {
            binding.offerCostValueInt.text = TextFormatUtils.formatFloorIntPlain(monthlyCost)
            binding.offerCostValueDec.text =
                getString(R.string.ho_turbo_decimal_value, TextFormatUtils.getDecimalPart(monthlyCost))
            binding.firstRenewalValue.text =
                getString(
                    R.string.ho_turbo_confirm_price,
                    TextFormatUtils.formatCurrencyItalian(monthlyCost)
                )
        }
        if (activationCost != null) {
            // Only an exact 0f shows the free text; any other value, however small, is formatted
            // as a price.
            binding.activationCostsValue.text = if(activationCost == 0f) getString(R.string.free_alternative) else getString(R.string.ho_turbo_confirm_price,
                TextFormatUtils.formatCurrencyItalian(activationCost)
            )
        }
        if (activationCost != null && monthlyCost != null) {
            binding.totalValue.text = getString(
                R.string.ho_turbo_confirm_price,
                TextFormatUtils.formatCurrencyItalian(activationCost + monthlyCost)
            )
        }

    }

}
