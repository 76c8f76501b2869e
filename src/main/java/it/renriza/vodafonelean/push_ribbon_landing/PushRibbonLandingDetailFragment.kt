/*
 * Shows one landing page whose content comes entirely from fragment arguments, keyed by names
 * taken from PushRibbonLandingActivity getters. onCreateView inflates the binding, then
 * onViewCreated calls populateViews, which fills in the icon, two logo titles, a bold-styled body
 * and footer, and an optional underlined link. Any text section whose argument is missing or empty
 * is set to GONE instead of being shown blank. The icon id also picks the layout variant: a
 * narrower image for some icons, a swapped icon for the bank push, and the link only for the
 * convergenza icon.
 */
package it.renriza.vodafonelean.push_ribbon_landing

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet

import com.jakewharton.rxbinding2.view.RxView

import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.PushRibbonLandingDetailBinding
import it.renriza.vodafonelean.convergenza.ConvergenzaActivity
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO
import it.renriza.vodafonelean.util.TextFormatUtils

import java.util.concurrent.TimeUnit

class PushRibbonLandingDetailFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView, so populateViews must not run before the view is inflated.
     */
    private lateinit var binding: PushRibbonLandingDetailBinding

    private var title: String? = null
    private var subtitle: String? = null
    private var body: String? = null
    private var footer: String? = null
    /**
     * Stays 0 when the argument key is absent, which matches none of the drawable ids compared
     * below.
     */
    private var iconResId: Int = 0

    /**
     * Only compared against "sms_bank_push"; it can swap the icon even when iconResId differs.
     */
    private var type : String = ""

    override fun initViews() {}

    private fun populateViews() {

        arguments?.let {
            title = it.getString(PushRibbonLandingActivity.getArgSectionTitleAboveLogo())
            subtitle = it.getString(PushRibbonLandingActivity.getArgSectionTitleBelowLogo())
            body = it.getString(PushRibbonLandingActivity.getArgMessageA())
            footer = it.getString(PushRibbonLandingActivity.getArgMessageB())
            iconResId = it.getInt(PushRibbonLandingActivity.getArgDrawable())

            // The default keeps type non-null when the key is missing or arguments are null.
            type = it.getString(PushRibbonLandingActivity.getArgRibbonType(), "")
        }

        //set icone
        binding.logoImage.setImageResource(iconResId)

        // MgmOts icon special treatment
        if (iconResId == R.drawable.ic_mgm || iconResId == R.drawable.ic_ots_mgm ||
                iconResId == R.drawable.ic_sport_giga || iconResId == R.drawable.ic_sticker || iconResId == R.drawable.ic_igm) {
            // re-apply the constraints with a 0.4 value for the imageView
            val constraintSet = ConstraintSet()
            // Cloning first keeps every existing constraint of contentLayout, so only the
            // imageView width percentage changes when applied back.
            constraintSet.clone(binding.contentLayout)
            constraintSet.constrainPercentWidth(R.id.imageView, 0.4f)
            constraintSet.applyTo(binding.contentLayout)
        } else if (iconResId == R.drawable.ic_sms_bank_push || type == "sms_bank_push")  {
            binding.logoImage.setImageResource(R.drawable.ic_sms_bank_push)
        }

        //set subtitle
        if (subtitle != null && subtitle.isNullOrEmpty().not()) {
            binding.logoSubTitle.text = subtitle
        } else {
            binding.logoSubTitle.visibility = View.GONE
        }

        //set title
        if (title != null && title.isNullOrEmpty().not()) {
            binding.logoTopTitle.text = title
        } else {
            binding.logoTopTitle.visibility = View.GONE
        }

        //set body
        if (body != null && body.isNullOrEmpty().not()) {
            // The body text goes into the view named title, and the footer into the view named
            // message.
            binding.title.text = TextFormatUtils.styleBoldText(context, body)
        } else {
            binding.title.visibility = View.GONE
        }

        //set footer
        if (footer != null && footer.isNullOrEmpty().not()) {
            binding.message.text = TextFormatUtils.styleBoldText(context, footer)
        } else {
            binding.message.visibility = View.GONE
        }

        // The link is shown only for the convergenza icon; for every other icon it is hidden.
        if (iconResId == R.drawable.ic_convergenza) {
            binding.moreInfo.visibility = View.VISIBLE
            val content = binding.moreInfo.text
            val underlinedMoreInfo = SpannableString(content)
            // The span runs from 0 to the full length of the layout-provided text, so the whole
            // label is underlined.
            underlinedMoreInfo.setSpan(
                    UnderlineSpan(),
                    0,
                    binding.moreInfo.text.length,
                    0
            )
            binding.moreInfo.text = underlinedMoreInfo

            // throttleFirst passes only the first click in each 1000 ms window, so a double tap
            // launches ConvergenzaActivity once.
            RxView.clicks(binding.moreInfo)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe { openConvergenza(it) }
        } else {
            binding.moreInfo.visibility = View.GONE
        }


        binding.hoLogo.text = "\uE900"
    }

    /**
     * The argument is ignored; it only matches the click emission so it can be used as the
     * subscriber.
     */
    private fun openConvergenza(v: Any) {
        ConvergenzaActivity.launch(requireContext())
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = PushRibbonLandingDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pushDTO = arguments?.getSerializable("pushDTO") as BasePushDTO?

        populateViews()
    }
}
