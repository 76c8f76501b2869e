/*
 * Shows an offer summary from a HoForHomeDialogModel passed in the arguments under
 * "hoForHomeModel". onViewCreated copies the model's fields into private state, and bindOffer then
 * renders that state. The host activity has to implement OfferDialogListener: the close, more-info
 * and speed-test buttons all forward to it, and the last two first log a tap labelled with their
 * own text. With an offer, both the discounted and the regular prices are shown; without one, only
 * the regular cost is shown.
 */
package it.renriza.vodafonelean.ho_for_home.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.HoOfferDialogBinding
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeDialogModel
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeStore
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker

class HoForHomeOfferDialog : BaseFragment() {

    private lateinit var binding: HoOfferDialogBinding
    private lateinit var listener: OfferDialogListener
    /**
     * These lateinit strings are assigned only when the arguments hold a model, and bindOffer
     * reads them, so a model has to have been read first.
     */
    private lateinit var offerCostFirst: String
    private lateinit var offerCostSecond: String
    private lateinit var costFirst: String
    private lateinit var costSecond: String
    private var discounted: Boolean = false
    /**
     * Null means the activation is free: bindOffer then shows the free label in place of a
     * formatted price.
     */
    private var price: Float? = null
    private lateinit var gigaNumber: String
    /**
     * Holds the default speed label until the model's dataCap replaces it.
     */
    private var speed: String = "60"

    override fun getTrackingMap(): Pair<String, Map<String, Any>> {
        return Pair("Lean:Casa cvm",
            hashMapOf<String, Any>("page_section" to "LP"))
    }

    override fun initViews() {}

    private fun bindListeners(){
        binding.closeBtn.setOnClickListener { listener.onBackRequested() }
        binding.moreInfoContainer.setOnClickListener {
            AnalyticsTracker.trackEventWithData(Pair(
                "Lean:Casa cvm",
                hashMapOf<String, Any>("event_action" to "tap",
                    "event_label" to binding.moreInfo.text.toString(),
                    "event_category" to "link")))
            listener.onConfirmRequested()
        }
        binding.startSimCta.setOnClickListener {
            AnalyticsTracker.trackEventWithData(Pair(
                "Lean:Casa cvm",
                hashMapOf<String, Any>("event_action" to "tap",
                    "event_label" to binding.startSimCta.text.toString(),
                    "event_category" to "link")))
            listener.onSpeedTestRequested()
        }
    }

    private fun bindOffer(){
        // With an offer, the discounted prices fill the main slot and the regular prices move to
        // the separate no-offer container. Without one, that container is hidden and the regular
        // prices fill the main slot.
        if (discounted){
            binding.priceWithoutOfferContainer.visibility = View.VISIBLE
            binding.priceFirst.text = offerCostFirst
            binding.priceSecond.text = offerCostSecond
            binding.priceFirstNoOffer.text = costFirst
            binding.priceSecondNoOffer.text = costSecond
        } else {
            binding.priceWithoutOfferContainer.visibility = View.GONE
            binding.priceFirst.text = costFirst
            binding.priceSecond.text = costSecond
        }

        binding.gigaNumber.text = gigaNumber
        binding.firstBulletText.text = getString(R.string.ho_for_home_offer_dialog_first_info_first_bullet, gigaNumber)
        binding.secondBulletText.text = getString(R.string.ho_for_home_offer_dialog_first_info_second_bullet, speed)
        // Formats a non-null price with the Italian currency helper, replaces each dot with a
        // comma and appends the euro sign. For example, if the helper returns "12.50", the text
        // becomes "12,50€".
        val price = price?.let { TextFormatUtils.formatCurrencyItalian(it).toString().replace(".", ",") + "\u20AC" }
            ?: getString(R.string.free_alternative)
        binding.thirdBulletText.text = getString(R.string.ho_for_home_offer_dialog_first_info_third_bullet, price)
        binding.thirdInfoDescription.text = HoForHomeStore.value
            ?: getString(R.string.ho_for_home_offer_dialog_third_info_description)
    }

    /**
     * The cast throws a ClassCastException if the host activity does not implement
     * OfferDialogListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as OfferDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HoOfferDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            val model: HoForHomeDialogModel? = bundle.getParcelable("hoForHomeModel")

            model?.let {
                offerCostFirst = it.offerCostFirst ?: ""
                offerCostSecond = it.offerCostSecond ?: ""
                costSecond = it.costSecond ?: ""
                costFirst = it.costFirst ?: ""
                gigaNumber = it.gigaNumber ?: ""
                // A zero activation cost is treated as free
                price = it.activationCost?.takeIf { price ->
                    price != 0f }
                // Replaces the default speed label with the model's data cap in text form.
                speed = it.dataCap.toString()
                discounted = it.hasOffer
            }
        }

        bindOffer()
        bindListeners()
    }

    /**
     * Implemented by the host activity to handle closing the dialog, the speed test and the
     * request for more information.
     */
    interface OfferDialogListener{
        fun onBackRequested()
        fun onSpeedTestRequested()
        fun onConfirmRequested()
    }
}
