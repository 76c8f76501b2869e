/*
 * Explains the ambassador offer, filling its text blocks with bonus figures from the campaign
 * response that the host AmbassadorActivity decoded. onCreate takes that response from the
 * activity, and onViewCreated formats the descriptions and turns the terms text into a link. A tap
 * on the link reaches the host through Listener.onTermsClick, which opens the terms page. The
 * leading word of two paragraphs gets a bold typeface, a larger size and a colour gradient.
 */
package it.renriza.vodafonelean.igm.ambassador.ui

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FragmentAmbassadorDiscoverMoreBinding
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO
import it.renriza.vodafonelean.igm.ambassador.AmbassadorActivity
import it.renriza.vodafonelean.util.GradientTextStyle
import it.renriza.vodafonelean.util.TextFormatUtils

class DiscoverMoreFragment : BaseFragment() {
    private var listener: Listener? = null
    private lateinit var binding: FragmentAmbassadorDiscoverMoreBinding
    private var counterResponse: MgmCampaignResponseDTO? = null

    interface Listener {
        fun onTermsClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener, or attaching throws.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement AmbassadorDiscoverMoreFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the host to be AmbassadorActivity; campaignDataModel may be null, so every
        // value read from it below goes through a null-safe call.
        counterResponse = (activity as AmbassadorActivity).campaignDataModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmbassadorDiscoverMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a link tap after detach does nothing.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
      bindDescriptions()
        setupTermsLink(R.string.ambassador_discover_more_terms_and_conditions)
    }

    override fun initViews() {

    }

  /**
   * Page name this fragment returns for analytics tracking.
   */
  override fun getTrackingPageName(): String = "Lean:Ambassador:Info"

  private fun bindDescriptions() {
        // Each figure is read through safe calls, so a missing response gives null values here
        // instead of throwing.
        val totalBonus = counterResponse?.getMaxBonusThreshold()?.toString()
        val firstInvitedValue = counterResponse?.getFirstBonusValue()?.toString()
        val invitationThreshold = counterResponse?.getMinBonusThreshold()?.toString()
        val numberOfInvited = counterResponse?.countBonusesWithThreshold()?.toString()
        val invitedBonus = counterResponse?.getInvitedActivationBonusValue()?.toString()

        // Bold typeface from the application object, applied to the leading word of descriptions
        // 2a and 3.
        val boldFont = VodafoneLeanApp.getInstance(context).boldFont
        binding.description1.text = TextFormatUtils.styleBoldText(
          context,
          getString(R.string.ambassador_discover_more_description1, totalBonus)
        )
        val txtDescription2a = TextFormatUtils.styleBoldText(
          context,
          getString(
                R.string.ambassador_discover_more_description2_a,
                firstInvitedValue,
                invitationThreshold,
            ),
      )
        val txtDescription2b = TextFormatUtils.styleBoldText(
          context, getString(
                R.string.ambassador_discover_more_description2_b,
                numberOfInvited,
                firstInvitedValue,
                totalBonus,
            ),
        )
        val txtDescription3 = TextFormatUtils.styleBoldText(context, getString(R.string.ambassador_discover_more_description3, invitedBonus))

        // The leading word is everything before the first space; for the text "abc def" it is
        // "abc", and the spans below start at index 0.
        val arrayWord2a = txtDescription2a.subSequence(0, txtDescription2a.indexOf(' ')).toString()
        val arrayWord3 = txtDescription3.subSequence(0, txtDescription3.indexOf(' ')).toString()
        val spanTxt = Spannable.Factory.getInstance().newSpannable(txtDescription2a)
        // The typeface and the gradient cover the full word, indices 0 to 3 for "abc". The 1.2
        // size span ends one index earlier, at 2.
        spanTxt.setSpan(CustomTypefaceSpan(boldFont), 0, arrayWord2a.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxt.setSpan(RelativeSizeSpan(1.2f), 0, arrayWord2a.length - 1, 0)
        // GradientTextStyle receives the full text, the leading word, and the start and end
        // colours for the 2a gradient.
        spanTxt.setSpan(
          GradientTextStyle(
            txtDescription2a.toString(),
            arrayWord2a,
            ContextCompat.getColor(requireContext(), R.color.igm_ambassador_gradient_start),
            ContextCompat.getColor(requireContext(), R.color.igm_ambassador_gradient_end)
          ),
          0,
          arrayWord2a.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.description2A.text = spanTxt
        binding.description2B.text = txtDescription2b

        // Same styling as paragraph 2a, using the warm_purple and mid_blue colours for the
        // gradient.
        val spanTxt2 = Spannable.Factory.getInstance().newSpannable(txtDescription3)
        spanTxt2.setSpan(CustomTypefaceSpan(boldFont), 0, arrayWord3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxt2.setSpan(RelativeSizeSpan(1.2f), 0, arrayWord3.length - 1, 0)
        spanTxt2.setSpan(
          GradientTextStyle(
            txtDescription3.toString(),
            arrayWord3,
            ContextCompat.getColor(requireContext(), R.color.warm_purple),
            ContextCompat.getColor(requireContext(), R.color.mid_blue)
          ),
          0,
          arrayWord3.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.description3.text = spanTxt2
    }

    /**
     * Makes the terms text clickable; the TextView passes taps to a ClickableSpan only once
     * LinkMovementMethod is set.
     */
    fun setupTermsLink(textRes: Int) {
        val str = resources.getString(textRes)
        val spannableString = Spannable.Factory.getInstance().newSpannable(str)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTermsLinkClicked()
            }
        }
        spannableString.setSpan(
          clickableSpan,
          0,
          binding.termsAndConditions.text.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.termsAndConditions.text = spannableString
        binding.termsAndConditions.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Forwards the tap to the host; after detach the listener is null and nothing happens.
     */
    fun onTermsLinkClicked() {
        listener?.onTermsClick()
    }


    companion object {
        private const val TAG = "AMBASSADOR_DISCOVER_MORE_TAG"

        /**
         * Exposes the fixed tag that AmbassadorActivity passes to showFragment for this screen.
         */
        val tag: String
            get() = TAG

        fun newInstance(): DiscoverMoreFragment {
            return DiscoverMoreFragment()
        }
    }
}
