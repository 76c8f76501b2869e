/*
 * Shows the deactivation screen and implements the view side of the presenter contract.
 * onCreateView inflates the binding and builds the presenter, which hands itself back through
 * onResult and at once fills the price, phone label, status and confirm button. The offer detail
 * arrives later and colours the price panel and the price text with a two-colour gradient. Status
 * and click events go to the host activity through DeactivationListener. The binding lives from
 * onCreateView to onDestroyView, where the presenter is torn down before the binding is cleared.
 */
package it.renriza.vodafonelean.active_offer.hoscap.deactivation

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.ActiveHoScapDeactivationBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.commons.ui.ErrorPageView
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.ViewStyleUtils
import java.util.concurrent.TimeUnit

class HoScapDeactivationFragment : BaseFragment(), DeactivationView, CountProvider {

    private lateinit var presenter: DeactivationPresenter
    private var listener: DeactivationListener? = null
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: ActiveHoScapDeactivationBinding? = null

    private fun getBinding(): ActiveHoScapDeactivationBinding {
        return binding!!
    }

    /**
     * The outer panel gets the gradient with 9f radii in the first and fourth slots, and the white
     * inner layout gets them in the second and third, so the two shapes round complementary
     * corners.
     */
    private fun applyButtonGradient(colorStart: Int, colorEnd: Int) {
        ViewStyleUtils.setCornerBackgroundFromRes(
            getBinding().detailOffer,
            colorStart,
            colorEnd,
            9f,
            0f,
            0f,
            9f
        )

        ViewStyleUtils.setCustomCornerBackground(
            getBinding().costOfferInternalLayout,
            "#FFFFFF",
            "#FFFFFF",
            0f,
            9f,
            9f,
            0f
        )
    }

    /**
     * Each shader runs from the origin to 50f horizontally (25f for the unit) and to the text size
     * vertically; CLAMP repeats the end colours beyond that span.
     */
    private fun applyTextGradients(colorStart: Int, colorEnd: Int) {
        val gradientColors = intArrayOf(colorStart, colorEnd)

        val turboGradient = LinearGradient(
            0f,
            0f,
            50f,
            getBinding().turboPriceValue.paint.textSize,
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
        getBinding().turboPriceValue.paint.shader = turboGradient
        // Replacing the paint's shader does not redraw by itself, so each view is invalidated.
        getBinding().turboPriceValue.invalidate()

        val turboDecGradient = LinearGradient(
            0f,
            0f,
            50f,
            getBinding().turboPriceValueDec.paint.textSize,
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
        getBinding().turboPriceValueDec.paint.shader = turboDecGradient
        getBinding().turboPriceValueDec.invalidate()

        val turboUnitGradient = LinearGradient(
            0f,
            0f,
            25f,
            getBinding().turboPriceUnit.paint.textSize,
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
        getBinding().turboPriceUnit.paint.shader = turboUnitGradient
        getBinding().turboPriceUnit.invalidate()
    }

    override fun setAmount(amount: Float?) {
        // A null amount leaves both price fields unchanged; for 12.5 the floored integer text goes
        // in turboPriceValue and the decimal part, passed through a format string, goes in
        // turboPriceValueDec.
        amount?.let {
            getBinding().turboPriceValue.text = TextFormatUtils.formatFloorIntPlain(it)
            val decimalPart = TextFormatUtils.getDecimalPart(it)
            val decimalLabel = getString(R.string.ho_scap_deactivation_decimal_value, decimalPart)
            getBinding().turboPriceValueDec.text = decimalLabel
        }
    }

    override fun showPhoneNumber(phoneNumber: String) {
        // Style 0 is Typeface.NORMAL applied to the bold font resource.
        val boldFont = Typeface.create(
            ResourcesCompat.getFont(this.requireContext(), R.font.gothamrnd_bold),
            0
        )
        val formattedPhone = TextFormatUtils.formatPhoneSpaced(phoneNumber)
        val spannable = SpannableString(TextFormatUtils.formatPhoneSpaced(phoneNumber))
        // The bold span covers the whole formatted number, so only the label prefix stays in the
        // regular font.
        spannable.setSpan(
            CustomTypefaceSpan(boldFont),
            0,
            formattedPhone.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val fullText = SpannableStringBuilder()
            .append(getString(R.string.ho_scap_deactivation_phone_number_label))
            .append(" ")
            .append(spannable)
        getBinding().myOfferPhoneLabel.text = fullText
    }

    override fun showStatus(status: HoPlusAndHoScapStatusEnum) {
        // Only these two statuses reach the listener; every other status does nothing.
        when (status) {
            HoPlusAndHoScapStatusEnum.IN_DEACTIVATION -> {
                listener?.onDeactivationInProgress()
            }

            HoPlusAndHoScapStatusEnum.GRACE_PERIOD -> {
                listener?.onGracePeriodActive()
            }

            else -> {}
        }
    }

    override fun reloadOffer() {
        listener?.onBackClick()
    }

    override fun hideLoading() {
        listener?.onContinueClick()
    }

    override fun showLoading() {
        listener?.onCancelClick()
    }

    override fun showError(
        iconRes: Int?,
        titleRes: Int?,
        messageRes: Int?,
        retryListener: ErrorPageView.OnRetryListener?
    ) {
        listener?.showError(iconRes, titleRes, messageRes, retryListener)
    }

    override fun onResult(presenter: DeactivationPresenter) {
        // Called from the presenter's init, which is the only place this fragment obtains its
        // presenter.
        this.presenter = presenter
    }

    override fun initViews() {
    }

    override fun showOfferDetails(
        summary: String?,
        note: String?,
        speed: String?
    ) {
        // A null speed leaves speedValue unchanged, but the description label then falls back to
        // the missing_speed string.
        speed?.let { getBinding().speedValue.text = it }
        val label = getString(
            R.string.ho_scap_deactivation_label,
            speed ?: getString(R.string.missing_speed)
        )
        getBinding().offerDescription.text = label

        // Default gradient colors, replaced by the offer's own colors when both are present
        var colorStart = ContextCompat.getColor(
            requireContext(),
            R.color.color_menu_gradient_end
        )

        var colorEnd = ContextCompat.getColor(
            requireContext(),
            R.color.color_menu_gradient_start
        )

        // The offer's colours replace the defaults only when both strings are present; either one
        // missing keeps both defaults.
        if (summary != null && note != null) {
            colorStart = ViewStyleUtils.parseHexColor(summary)
            colorEnd = ViewStyleUtils.parseHexColor(note)
        }
        applyButtonGradient(colorStart, colorEnd)
        applyTextGradients(colorStart, colorEnd)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement DeactivationListener, otherwise attaching fails
        // immediately.
        if (context !is DeactivationListener) {
            throw RuntimeException("$context must implement ActiveOfferHoScapDeactivationListener")
        }
        listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before the presenter is built, because the presenter's init calls
        // view methods that go through getBinding.
        binding = ActiveHoScapDeactivationBinding.inflate(inflater, container, false)
        val app = VodafoneLeanApp.getInstance(this.requireContext())
        val repository = app.getDataSource()
        // The instance is not kept here; its init passes itself back through onResult.
        DeactivationPresenterImpl(repository.getCustomerRepository(), repository.getWalletRepository(), repository.getPaymentRepository(), this)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the offer fetch before clearing the binding keeps a late result from reaching
        // a null binding.
        presenter.onDestroy()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, every listener?. call in this class becomes a no-op.
        listener = null
    }

    @SuppressLint("CheckResult")
    override fun setConfirmLoading(enabled: Boolean) {
        // true blocks confirmation; false enables the button and listens for its clicks.
        if (enabled) {
            getBinding().confirmButton.isEnabled = false
            getBinding().alertBackground.visibility = View.VISIBLE
        } else {
            getBinding().confirmButton.isEnabled = true
            getBinding().alertBackground.visibility = View.GONE
            // throttleFirst passes the first click and ignores further clicks for 1000 ms, so a
            // double tap triggers one onDeactivateClicked.
            RxView.clicks(getBinding().confirmButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe { onConfirmClicked(it) }
        }
    }

    /**
     * The click event value from RxView is not used.
     */
    private fun onConfirmClicked(ignoredArgument: Any?) {
        listener?.onDeactivateClicked()
    }

    /**
     * Callbacks the host activity must implement; the fragment forwards status changes, errors and
     * clicks through them.
     */
    interface DeactivationListener {

        fun onDeactivateClicked()

        fun onDeactivationInProgress()

        fun onBackClick()

        fun onContinueClick()

        fun onCancelClick()

        fun showError(
            iconRes: Int?,
            titleRes: Int?,
            messageRes: Int?,
            retryListener: ErrorPageView.OnRetryListener?
        )

        fun onGracePeriodActive()
    }

    companion object {

        /**
         * Creates an instance of [HoScapDeactivationFragment].
         */
        fun create() = HoScapDeactivationFragment()
    }

    /**
     * Title resource that BaseFragment can show for this screen.
     */
    override fun getTitleRes(): Int {
        return R.string.ho_scap_deactivation_title
    }

}
