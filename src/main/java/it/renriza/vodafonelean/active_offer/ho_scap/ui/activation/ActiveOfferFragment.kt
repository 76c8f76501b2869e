/*
 * Shows the customer's active offer next to the HO SCAP price, inside a host activity that must
 * implement HoScapListener. onCreateView inflates the binding and then builds
 * ActiveOfferPresenterImpl. That constructor hands itself back through onResult and at once calls
 * showLoading, onStatusChanged, showPrice and showPhoneNumber, so the binding must already exist.
 * The two offer fetches finish asynchronously and meet in showOffer, which fills the offer card
 * and colours backgrounds and texts with one gradient pair. Loading, retry, error and status
 * callbacks are forwarded to the listener, and are dropped while no listener is attached.
 */
package it.renriza.vodafonelean.active_offer.ho_scap.ui.activation

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.ActiveHoScapActivationBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.commons.ui.ErrorPageView
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.ViewStyleUtils

import java.util.concurrent.TimeUnit

/**
 * Fragment che mostra l'offerta attiva insieme all'offerta HO SCAP.
 * */
class ActiveOfferFragment : BaseFragment(), ActiveOfferView, CountProvider {
    /**
     * Binding alla view.
     */
    private var activationLayoutBinding: ActiveHoScapActivationBinding? = null
    /**
     * Set through onResult by the presenter's own constructor, not from the construction call in
     * onCreateView; used in onDestroyView to dispose its requests.
     */
    private var presenter: ActiveOfferPresenter? = null
    /**
     * Host activity, assigned in onAttach and cleared in onDetach; every forwarding method checks
     * it for null, so presenter callbacks after detach are ignored.
     */
    private var listener: HoScapListener? = null

    /**
     * Interfaccia per la comunicazione con l'Activity
     */
    interface HoScapListener {
        /**
         * Called when the presenter reports the IN_ACTIVATION status.
         */
        fun onActivationStarted()
        /**
         * Triggered by a throttled tap on costOfferInternalLayout.
         */
        fun onActivateRequested()
        /**
         * Reached through onRetry, the retry action the presenter attaches to its error page.
         */
        fun onBackClick()
        /**
         * Reached through hideLoading, so it fires once both offers are shown or when a fetch
         * fails.
         */
        fun onContinueClick()
        /**
         * Reached through showLoading, which the presenter calls before the HO SCAP offer request
         * starts.
         */
        fun onCancelClick()
        /**
         * Receives the presenter's icon, title and message resources and its retry action
         * unchanged.
         */
        fun showError(
            icon: Int?,
            title: Int?,
            message: Int?,
            onRetry: ErrorPageView.OnRetryListener?
        )

        /**
         * Called for the DEACTIVATED_PAY_RIGHT_AWAY status.
         */
        fun onDeactivated()
        /**
         * Called for the ACTIVATION_KO status.
         */
        fun onActivationFailed()
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Assigned before the presenter is built below, because its constructor writes the price
        // and phone number into this binding synchronously.
        activationLayoutBinding = ActiveHoScapActivationBinding.inflate(inflater, container, false)
        ViewStyleUtils.setCustomCornerBackground(
            activationLayoutBinding!!.myOfferCard,
            "#F6F7F8",
            "#F6F7F8",
            9f,
            9f,
            9f,
            9f
        )
        var binding: ActiveHoScapActivationBinding = activationLayoutBinding!!
        // click filtrati nel tempo (1 secondo)
        val clicks = RxView.clicks(binding.costOfferInternalLayout)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        // throttleFirst keeps the first click in each 1000 ms window and drops the rest, e.g. taps
        // at 0, 400 and 1100 ms deliver only those at 0 and 1100.
        clicks.subscribe { onDebouncedClick(it) }
        // onAttach has already run here, so requireContext has a context to return.
        val component = VodafoneLeanApp.getInstance(requireContext()).leanApiComponent
        val myAccountInteractor = component.customerRepository
        val activeOfferInteractor = component.paymentRepository
        val walletInteractor = component.walletRepository
        // The instance is not stored here: its constructor calls onResult(this), starts both offer
        // requests and pushes the status, price and phone number to this view.
        ActiveOfferPresenterImpl(
            myAccountInteractor,
            activeOfferInteractor,
            walletInteractor,
            this
        )
        val mLayout = activationLayoutBinding!!.root
        return mLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing first stops pending offer responses from reaching showOffer, which would
        // dereference the binding that is nulled on the next line.
        presenter?.onDestroy()
        activationLayoutBinding = null
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any context that does not implement HoScapListener makes the attach fail with a
        // RuntimeException.
        if (context is HoScapListener) {
            this.listener = context
        } else {
            val activity = RuntimeException(context.toString() + " must implement ActiveOfferHoScapListener")
            throw activity
        }
    }

    override fun getTitleRes(): Int {
        return R.string.ho_turbo_page_title
    }

    override fun initViews() {}
    override fun onResult(presenter: ActiveOfferPresenter) {
        this.presenter = presenter
    }

    /**
     * The presenter calls this only after both the active offer and the HO SCAP offer have
     * arrived; the gradient strings are the HO SCAP offer's summary and note, and smsValue is the
     * offer source's display name.
     */
    override fun showOffer(
        currentOffer: Offer,
        startGradientColor: String?,
        endGradientColor: String?,
        smsValue: String?
    ) {
        bindOffer(currentOffer)
        // smsValue fills its field only when present, while the description below falls back to
        // missing_speed for either null argument.
        if (smsValue != null) {
            activationLayoutBinding!!.smsValue.setText(smsValue)
        }
        activationLayoutBinding!!.offerDescription.text = getString(
            R.string.ho_turbo_label,
            currentOffer.productCategory ?: getString(R.string.missing_speed),
            smsValue ?: getString(R.string.missing_speed)
        )
        var startColor: Int = ContextCompat.getColor(
            requireContext(),
            R.color.color_menu_gradient_end
        )
        var endColor: Int = ContextCompat.getColor(
            requireContext(),
            R.color.color_menu_gradient_start
        )
        // Both hex strings are needed to override the resource colours; with a start value and a
        // null end value, both resource colours stay.
        if (startGradientColor != null && endGradientColor != null) {
            startColor = ViewStyleUtils.parseHexColor(startGradientColor)
            endColor = ViewStyleUtils.parseHexColor(endGradientColor)
        }
        // The same colour pair feeds the section backgrounds and the turbo price texts, so the two
        // match.
        applyGradientShapes(startColor, endColor)
        applyTextGradients(startColor, endColor)
    }

    /**
     * Applica gli sfondi con gradiente alle sezioni dell'offerta
     *
     * @param startGradient colore di inizio del gradient
     * @param endGradient   colore di fine del gradient
     */
    private fun applyGradientShapes(startGradient: Int, endGradient: Int) {
        // The detail and change-offer backgrounds round complementary corners: the first and
        // fourth radius arguments versus the second and third.
        val priceCorner = 9f
        ViewStyleUtils.setCornerBackgroundFromRes(
            activationLayoutBinding!!.detailOffer,
            startGradient,
            endGradient,  // start, end
            priceCorner,
            0f,
            0f,
            priceCorner
        )

        var radius = 9f
        ViewStyleUtils.setCustomCornerBackground(
            activationLayoutBinding!!.changeOfferButton,
            "#FFFFFF",
            "#FFFFFF",
            0f,
            radius,
            radius,
            0f
        )

        //  internal → angoli molto arrotondati
        radius = 100f
        ViewStyleUtils.setCornerBackgroundFromRes(
            activationLayoutBinding!!.costOfferInternalLayout,
            startGradient,
            endGradient,
            radius,
            radius,
            radius,
            radius
        )
    }

    /**
     * Applica gradienti  ai testi della vista, utilizzando gli stessi colori di inizio e fine degli sfondi
     *
     * @param startColor colore di inizio del gradient
     * @param endColor   colore di fine del gradient
     */
    private fun applyTextGradients(startColor: Int, endColor: Int) {
        ViewStyleUtils.applyTextGradient(
            activationLayoutBinding!!.turboPriceValue,
            startColor,
            endColor
        )
        ViewStyleUtils.applyTextGradient(
            activationLayoutBinding!!.turboPriceValueDec,
            startColor,
            endColor
        )
        ViewStyleUtils.applyTextGradient(
            activationLayoutBinding!!.turboPriceUnit,
            startColor,
            endColor
        )
        // Requests a redraw of the three turbo price views after their text gradients are set.
        activationLayoutBinding!!.turboPriceValue.invalidate()
        activationLayoutBinding!!.turboPriceValueDec.invalidate()
        activationLayoutBinding!!.turboPriceUnit.invalidate()
    }

    /**
     * Applica il gradiente ai testi del prezzo e al logo
     *
     * @param startGradient colore di inizio del gradient
     * @param endGradient   colore di fine del gradient
     */
    private fun applyGradient(startGradient: String, endGradient: String) {
        ViewStyleUtils.applyTextGradientFromHex(
            activationLayoutBinding!!.priceValue,
            startGradient,
            endGradient
        )
        ViewStyleUtils.applyTextGradientFromHex(
            activationLayoutBinding!!.priceDecimalValue,
            startGradient,
            endGradient
        )
        ViewStyleUtils.applyTextGradientFromHex(
            activationLayoutBinding!!.euroLabel,
            startGradient,
            endGradient
        )
        // The glyph is set before the gradient, so the logo is coloured like the price texts above
        // it.
        activationLayoutBinding!!.hoLogo.text = "\ue900"
        ViewStyleUtils.applyTextGradientFromHex(
            activationLayoutBinding!!.hoLogo,
            startGradient,
            endGradient
        )
    }

    private fun getSubtitle(offer: Offer): String? {
        // Returns offer.description unchanged; null makes bindOffer hide extraCosts.
        return if (offer.description != null) offer.description else null
    }

    private fun bindOffer(offer: Offer) {
        // These defaults come from the active offer's own summary and note and are replaced only
        // when findPriceRange returns a range.
        var startGradient = offer.summary // default gradient iniziale
        var endGradient = offer.note // default gradient finale
        val price: Float? = offer.amount
        // With no amount, priority is shown as the price and also used for the range lookup; both
        // branches put the integer part and the decimal part in separate views.
        if (price != null) {
            activationLayoutBinding!!.priceValue.text = TextFormatUtils.formatFloorIntPlain(price)
            activationLayoutBinding!!.priceDecimalValue.setText(
                getString(
                    R.string.ho_turbo_decimal_value,
                    TextFormatUtils.getDecimalPart(java.lang.Float.valueOf(price))
                )
            )
            val activity = this.activity
            // Requires the host to be ActiveOfferActivity, since the cast throws otherwise; a null
            // result keeps the default gradient.
            val finalOfferRange = (activity as ActiveOfferActivity).findPriceRange(
                java.lang.Float.valueOf(price), offer.priceRanges
            )
            if (finalOfferRange != null) {
                startGradient = finalOfferRange.startGradient
                endGradient = finalOfferRange.endGradient
            }
        } else {
            activationLayoutBinding!!.priceValue.text =
                TextFormatUtils.formatFloorIntPlain(java.lang.Float.valueOf(offer.priority))
            activationLayoutBinding!!.priceDecimalValue.setText(
                getString(
                    R.string.ho_turbo_decimal_value,
                    TextFormatUtils.getDecimalPart(
                        java.lang.Float.valueOf(
                            offer.priority
                        )
                    )
                )
            )
            val activity = this.activity
            val finalOfferRange = (activity as ActiveOfferActivity).findPriceRange(
                java.lang.Float.valueOf(offer.priority), offer.priceRanges
            )
            if (finalOfferRange != null) {
                startGradient = finalOfferRange.startGradient
                endGradient = finalOfferRange.endGradient
            }
        }
        // The fields are used as they stand: euroLabel gets imageUrl, minutesValue gets name and
        // speedValue gets productCategory.
        activationLayoutBinding!!.euroLabel.setText(offer.imageUrl)
        activationLayoutBinding!!.dataValue.setText(
            getString(
                R.string.ho_turbo_data_value_unit,
                *arrayOf<Any?>(
                    offer.category,
                    offer.label
                )
            )
        );
        // A missing expiry date shows the not_available string instead of a formatted date.
        activationLayoutBinding!!.nextRenewalValue.setText(if (offer.expiryDate != null) TextFormatUtils.formatShortDate(offer.expiryDate) else getResources().getString(
            R.string.not_available
        ))
        activationLayoutBinding!!.minutesValue.setText(offer.name)
        activationLayoutBinding!!.speedValue.setText(offer.productCategory)
        // These colours come from the active offer or its price range, while showOffer colours the
        // backgrounds and turbo price with the HO SCAP pair, so the two sets can differ.
        applyGradient(startGradient, endGradient)
        val subtitle = getSubtitle(offer)
        // A null subtitle sets extraCosts to GONE, so it also takes no layout space.
        if (subtitle != null) {
            activationLayoutBinding!!.extraCosts.setText(subtitle)
            activationLayoutBinding!!.extraCosts.visibility = View.VISIBLE
        } else {
            activationLayoutBinding!!.extraCosts.visibility = View.GONE
        }
    }

    /**
     * Click sul pulsante, notificato all'Activity come richiesta di attivazione
     */
    private fun onDebouncedClick(v: Any) {
        if (listener != null) {
            listener!!.onActivateRequested()
        }
    }

    /**
     * A null price leaves both turbo price views unchanged.
     */
    override fun showPrice(price: Float?) {
        if (price != null) {
            activationLayoutBinding!!.turboPriceValue.text =
                TextFormatUtils.formatFloorIntPlain(java.lang.Float.valueOf(price))
            activationLayoutBinding!!.turboPriceValueDec.setText(
                getString(
                    R.string.ho_turbo_decimal_value,
                    TextFormatUtils.getDecimalPart(java.lang.Float.valueOf(price))
                )
            )
        }
    }

    override fun showPhoneNumber(phoneNumber: String) {
        activationLayoutBinding!!.myOfferPhonenumberLabel.text =
            TextFormatUtils.formatPhoneSpaced(phoneNumber)
    }

    override fun onStatusChanged(status: HoPlusAndHoScapStatusEnum) {
        // Only these three statuses reach the listener; any other value is ignored.
        when (status) {
            HoPlusAndHoScapStatusEnum.IN_ACTIVATION -> if (listener != null) {
                listener!!.onActivationStarted()
            }

            HoPlusAndHoScapStatusEnum.ACTIVATION_KO -> if (listener != null) {
                listener!!.onActivationFailed()
            }

            HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY -> if (listener != null) {
                listener!!.onDeactivated()
            }

            else -> {}
        }
    }

    /**
     * Invoked by the retry action the presenter attaches to its error page, and forwarded as
     * onBackClick.
     */
    override fun onRetry() {
        if (listener != null) {
            listener!!.onBackClick()
        }
    }

    /**
     * The presenter calls this after showOffer and on either fetch error, and it is forwarded as
     * onContinueClick.
     */
    override fun hideLoading() {
        if (listener != null) {
            listener!!.onContinueClick()
        }
    }

    /**
     * The presenter calls this once, before the HO SCAP offer request, and it is forwarded as
     * onCancelClick.
     */
    override fun showLoading() {
        if (listener != null) {
            listener!!.onCancelClick()
        }
    }

    override fun showError(
        icon: Int?,
        title: Int?,
        message: Int?,
        onRetry: ErrorPageView.OnRetryListener?
    ) {
        if (listener != null) {
            listener!!.showError(icon, title, message, onRetry)
        }
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the presenter built in onCreateView.
         */
        fun newInstance(): ActiveOfferFragment {
            return ActiveOfferFragment()
        }
    }
}
