/*
 * Shows a fragment that sums up an offer change. It reads a push payload and an offer summary from
 * its arguments and fills in the price, data allowance, phone number and cost rows. It can also
 * show a button that opens ActiveOfferActivity. onCreateView inflates the binding; onViewCreated
 * then copies the two parcelables into lateinit fields before calling populateViews, which reads
 * the remaining arguments and writes every view. Both parcelables must be in the arguments, or
 * populateViews throws when it first reads the unset field.
 */
package it.renriza.vodafonelean.ups_offer_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.homobile.ho.R
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.UpsOfferDialogBinding
import it.renriza.vodafonelean.data.offer.OfferSummary
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.TextUtils2

class UPSOfferDialog : BaseFragment() {

    private lateinit var binding: UpsOfferDialogBinding

    private lateinit var pushDTO: BasePushDTO
    private lateinit var offerResumeModel: OfferSummary
    /**
     * Set from the arguments in populateViews. If the key is missing, gigaAmount stays null and
     * its text views show empty.
     */
    private var gigaAmount: String? = null
    private var showActivationButton: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = UpsOfferDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each field is assigned only when its key exists, and this must happen before
        // populateViews, which reads both fields.
        arguments?.getParcelable<BasePushDTO>("pushDTO")?.let { pushDTO = it }
        arguments?.getParcelable<OfferSummary>("offerResumeModel")?.let { offerResumeModel = it }
        populateViews()
    }

    override fun initViews() = Unit

    private fun populateViews() {

        arguments?.let {
            gigaAmount =
                it.getString(PushRibbonLandingActivity.getArgData())
            binding.gigaText.text = it.getString(PushRibbonLandingActivity.getArgDataUnit())
            showActivationButton =
                it.getBoolean(PushRibbonLandingActivity.getArgHasMoreThanOneOffer())
        }

        // Splits the cost's string form at the decimal point, so "7.99" gives "7" and ",99". If
        // the text has no '.', both substring calls return the whole string, so "7" shows as "7"
        // and ",7".
        val price = pushDTO.targetOfferCost.toString()
        val priceFirst = price.substringBefore('.')
        val priceSecond = price.substringAfterLast('.')
        binding.priceFirst.text = priceFirst
        binding.priceSecond.text = "," + priceSecond
        binding.gigaNumber.text = gigaAmount
        binding.gigaItemText.text =
            String.format(getString(R.string.giga_in_4G), gigaAmount)
        binding.minsAndSmsItemOvalText.text = getString(R.string.unlimited_minutes_and_sms)
        binding.activationCostItemText.text = getString(R.string.free_activation)

        // Inserts a space after the first three characters, so 3331234567 becomes "333 1234567". A
        // number shorter than three characters makes subSequence throw.
        val rawPhoneNumber = "${pushDTO.phoneNumber.subSequence(0, 3)} ${pushDTO.phoneNumber.subSequence(3, pushDTO.phoneNumber.length)}"
        with(TextUtils2) {
            binding.offerCardSubtitle.setHtmlText(String.format(
                getString(R.string.ups_you_are_changing_offer),
                rawPhoneNumber
            ))
        }


        // A free offer shows a fixed label. Otherwise the rate is formatted as Italian currency
        // and followed by the offer's short description.
        binding.offerCardChangeItemValue.text = if(offerResumeModel.isFree){
            getString(R.string.free_alternative)
        }else{
            TextFormatUtils.formatCurrencyItalian(offerResumeModel.rate) + " " + offerResumeModel.shortDescription
        }

        binding.offerCardRenewalItemValue.text = TextFormatUtils.formatCurrencyTrimmed(pushDTO.targetOfferCost) + " " + offerResumeModel.shortDescription

        // The total adds the rate to the target cost only when the offer is not free; for example,
        // a cost of 7.99 and a rate of 2.00 give 9.99 before formatting. A free offer totals the
        // cost alone.
        binding.offerCardTotalValue.text = if(!offerResumeModel.isFree){
            TextFormatUtils.formatCurrencyTrimmed(pushDTO.targetOfferCost + offerResumeModel.rate) + " " + offerResumeModel.shortDescription
        }else{
            TextFormatUtils.formatCurrencyTrimmed(pushDTO.targetOfferCost) + " " + offerResumeModel.shortDescription
        }

        // The button is wired and shown only when the argument flag is true. Otherwise it is
        // removed from the layout with GONE, so it can never be clicked.
        if (showActivationButton) {
            binding.changeOffer.setOnClickListener { onOfferActionClick(it) }
            binding.changeOffer.visibility = View.VISIBLE
        } else {
            binding.changeOffer.visibility = View.GONE
        }
    }

    /**
     * The clicked view is not used. Every click starts ActiveOfferActivity through its deeplink
     * entry, using the fragment's context.
     */
    private fun onOfferActionClick(v: View) {
        ActiveOfferActivity.startWithDeeplink(
            context,true
        )
    }


}
