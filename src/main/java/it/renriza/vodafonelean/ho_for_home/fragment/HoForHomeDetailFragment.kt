/*
 * Shows the detail page for one offer, built from a parcelable model passed in the arguments under
 * "hoForHomeModel". The host activity has to implement DetailListener, because onAttach casts the
 * context to it and the speed-test button calls it after logging an analytics tap. onViewCreated
 * first reads the model, then bindOffer fills the prices, bullets and title, and only then does
 * bindListeners wire the back and speed-test buttons. When HoForHomeStore.value is non-null it
 * replaces the default text of the third info description.
 */
package it.renriza.vodafonelean.ho_for_home.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pair
import androidx.navigation.fragment.findNavController
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.HoForHomeDetailBinding
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeOfferDetailModel
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeStore
import it.renriza.vodafonelean.util.TextUtils2
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker

class HoForHomeDetailFragment : BaseFragment() {

    private lateinit var binding: HoForHomeDetailBinding
    private lateinit var listener: DetailListener

    private var model: HoForHomeOfferDetailModel? = null

    /**
     * Returns the page name and section that are reported for screen tracking on this page.
     */
    override fun getTrackingMap(): Pair<String, Map<String, Any>> {
        return Pair(
            "Lean:Casa cvm:Dettagli",
            hashMapOf<String, Any>("page_section" to "LP dettagli")
        )
    }

    override fun initViews() {}

    /**
     * Logs a tap under the speed-test page name, using the caller's label, which here is the
     * button's visible text, so a change to that text changes the logged label.
     */
    private fun trackTap(label: String) = AnalyticsTracker.trackEventWithData(
        Pair(
            "Lean:Casa cvm:speed test",
            hashMapOf<String, Any>(
                "event_action" to "tap",
                "event_label" to label,
                "event_category" to "link"
            )
        )
    )

    private fun bindListeners() {
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        binding.startSimCta.setOnClickListener {
            trackTap(binding.startSimCta.text.toString())
            listener.onSpeedTestRequested()
        }
    }

    /**
     * Builds the title as the purple string, then one space, then the black string, e.g. "X" and
     * "Y" give "X Y". Only the black part gets spans, so the first part keeps whatever style the
     * TextView already has.
     */
    private fun setOfferTitle() {
        val spannable = SpannableStringBuilder()
        val typeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.gothamrnd_book), Typeface.NORMAL)
        val titleBlack = getString(R.string.ho_for_home_offer_detail_offer_title_black)
        val titlePurple = getString(R.string.ho_for_home_offer_detail_offer_title_purple)
        val blackTitle = SpannableString(titleBlack).apply {
            // Both spans run from 0 to the full length of the black string, so the typeface and
            // the black colour cover all of it.
            setSpan(CustomTypefaceSpan(typeface), 0, titleBlack.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)),
                0, titleBlack.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        spannable.append(titlePurple).append(" ").append(blackTitle)
        binding.getOfferTitle.text = spannable
    }

    private fun bindOffer() {
        // A null model or a false hasOffer both take the else branch. That branch hides the offer
        // container and puts cost into the price description, where this branch puts offerCost.
        if (model?.hasOffer == true) {
            binding.getOfferContainer.visibility = View.VISIBLE

            TextUtils2.setHtml(
                binding.offerPriceDescription,
                getString(
                    R.string.ho_for_home_offer_detail_price_description,
                    model?.firstRechargeRounded,
                    model?.offerCost
                ),
                false
            )
        } else {
            binding.getOfferContainer.visibility = View.GONE

            TextUtils2.setHtml(
                binding.offerPriceDescription,
                getString(
                    R.string.ho_for_home_offer_detail_price_description,
                    model?.firstRechargeRounded,
                    model?.cost
                ),
                false
            )
        }

        binding.firstBulletText.text = getString(R.string.ho_for_home_offer_dialog_first_info_first_bullet, model?.gigaNumber)
        binding.secondBulletText.text = getString(R.string.ho_for_home_offer_dialog_first_info_second_bullet, model?.dataCap)
        binding.thirdBulletText.text = getString(R.string.ho_for_home_offer_dialog_first_info_third_bullet, model?.activationCost)

        // An activation cost that differs from the localized free label is shown exactly as
        // stored, with no currency suffix added, unlike the SIM price below.
        binding.offerPriceActivationPrice.text =
            if (model?.activationCost != getString(R.string.free_alternative)) {
                StringBuilder()
                    .append(model?.activationCost)
            } else model?.activationCost

        // Any SIM cost other than the free label gets the euro string resource appended, e.g. "10"
        // becomes "10" followed by that resource's text.
        binding.offerPriceSimPrice.text =
            if (model?.simCost != getString(R.string.free_alternative)) {
                StringBuilder()
                    .append(model?.simCost)
                    .append(getString(R.string.euro))
            } else model?.simCost
        binding.offerPriceRechargePrice.text = model?.firstRecharge
        binding.offerPriceTotalPrice.text = model?.totalCost

        // A value set in the shared store takes priority over the built-in default description.
        binding.thirdInfoDescription.text = HoForHomeStore.value ?: getString(R.string.ho_for_home_offer_dialog_third_info_description)

        setOfferTitle()
    }

    /**
     * The cast throws a ClassCastException if the host activity does not implement DetailListener.
     * The listener has to be assigned here, before any click can use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as DetailListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HoForHomeDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The model has to be assigned before bindOffer runs, because every bound value is read
        // from it.
        model = arguments?.getParcelable("hoForHomeModel")

        bindOffer()
        bindListeners()
    }

    /**
     * Implemented by the host activity so it can start the speed test when this page asks for it.
     */
    interface DetailListener {
        fun onSpeedTestRequested()
    }
}
