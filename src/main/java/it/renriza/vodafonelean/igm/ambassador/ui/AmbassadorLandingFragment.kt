package it.renriza.vodafonelean.igm.ambassador.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import com.jakewharton.rxbinding2.view.RxView

import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.AmbassadorLandingBinding
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan
import it.renriza.vodafonelean.data.mgm.IgmBonusStatusEnum
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO
import it.renriza.vodafonelean.data.source.mgm.response.GetMgmCampaignDetailResponseDTO
import it.renriza.vodafonelean.igm.IgmActivity
import it.renriza.vodafonelean.igm.ambassador.AmbassadorNavigationEnum
import it.renriza.vodafonelean.igm.HashtagFragment
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.ViewStyleUtils

import java.util.concurrent.TimeUnit

class AmbassadorLandingFragment : BaseFragment() {

    private lateinit var binding: AmbassadorLandingBinding
    private var hashtagCode: String? = null
    private lateinit var hashtagFragment: HashtagFragment
    private var campaign: MgmCampaignResponseDTO? = null

    private var listener: Listener? = null
    private var topOffset = 0
    private var itemHeight = 0

    companion object {
        fun newInstance(): AmbassadorLandingFragment {
            return AmbassadorLandingFragment()
        }
    }

 //region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, or attaching throws.
        listener = if (context is Listener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be an IgmActivity, or this cast throws. The campaign read here can later
        // be replaced through setCampaign.
        campaign = (activity as IgmActivity).campaignDataModel
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = AmbassadorLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        setupHashtagFragment()
        refreshContent()
        setTermsText(R.string.igm_tutorial_hashtag_terms_and_conditions)
        // All three views get the same start and end gradient colours.
        ViewStyleUtils.applyGradientColorsToViews(
            R.color.igm_ambassador_gradient_start, R.color.igm_ambassador_gradient_end,
            binding.defaultLandingContainer.viewRectangle
        )
        ViewStyleUtils.applyGradientColorsToViews(
            R.color.igm_ambassador_gradient_start, R.color.igm_ambassador_gradient_end,
            binding.chooseHashtagContainer.bottom
        )
        ViewStyleUtils.applyGradientColorsToViews(
            R.color.igm_ambassador_gradient_start, R.color.igm_ambassador_gradient_end,
            binding.defaultLandingContainer.tvProCurrentValue
        )
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, every listener?.call does nothing, so late clicks are ignored.
        listener = null
    }
 //endregion


    // listener to bind actions
    @SuppressLint("CheckResult")
    private fun bindClickListeners() {

        // throttleFirst keeps the first click and drops any further clicks within the next second
        // on that view.
        RxView.clicks(binding.defaultLandingContainer.ctaShareYourHashtag).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { listener?.onHashtagShare(hashtagCode) }
        RxView.clicks(binding.chooseHashtagContainer.ctaBecameAmbassador).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            (activity as BaseActivity).setSaveEnabled(false)
            // The typed hashtag is read from the et_hashtag field inside the hashtag edit-text
            // layout at the moment of the click.
            listener?.onHashtagSubmit(binding.chooseHashtagContainer.hashtagEditText.findViewById<TextInputEditText>(R.id.et_hashtag).text.toString())
        }
        RxView.clicks(binding.defaultLandingContainer.discoverMore).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            listener?.onNavigate(AmbassadorNavigationEnum.READ_MORE)
        }
        RxView.clicks(binding.chooseHashtagContainer.discoverMoreAmbassador).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            listener?.onNavigate(AmbassadorNavigationEnum.READ_MORE)
        }
        RxView.clicks(binding.defaultLandingContainer.cardviewFriends).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            listener?.onNavigateToFriends(AmbassadorNavigationEnum.FRIENDS)
        }
    }

    // TODO check if the following methods can be replaced by data binding or view molels
    // region public methods
    /**
     * Set the [MgmCampaignResponseDTO] which contains the updated information about the current
     * campaign and the friends who had joined it
     */
    fun setCampaign(campaign: MgmCampaignResponseDTO?) {
        this.campaign = campaign
    }

    /**
     * Set the top padding needed for the coupons to be aligned with the relative coupon progress
     * range
     */
    fun setTopOffset(offset: Int) {
        topOffset = offset
    }

    /**
     * Set coupon's height in order to divide space when drawing coupon progress range separators
     */
    fun setItemHeight(height: Int) {
        itemHeight = height
    }

    // plain method to set terms text
    fun setTermsText(resourceId: Int) {
        val text = this.resources.getString(resourceId)
        val spannableText = Spannable.Factory.getInstance().newSpannable(text)
        // The clickable span always runs from index 20 to the end of the text. The string resource
        // must be longer than 20 characters, or setSpan throws.
        val startClickIndex = 20
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                listener?.onTermsClicked()
            }
        }
        spannableText.setSpan(
                clickableSpan, startClickIndex, text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.chooseHashtagContainer.termsAndConditions.text = spannableText
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        binding.chooseHashtagContainer.termsAndConditions.movementMethod = LinkMovementMethod.getInstance()
    }
    // endregion

    /**
     * Refresh all the fragment's content by clearing coupon views and re-adding them
     * It also display hashtag and coupon information
     */
    private fun refreshContent() {
        // Old coupons and bars are removed first, so each refresh starts from empty containers and
        // does not add duplicates.
        clearCouponViews()
        // These are reset to zero here. The real values are only set once the new coupons have
        // been measured.
        topOffset = 0
        itemHeight = 0
        showHashtag()
        showCouponInfo()
        addBonusCoupons()
    }

    /**
     * Remove every coupon / coupon progress range previously created
     */
    private fun clearCouponViews() {
        binding.defaultLandingContainer.couponContainer.removeAllViews()
        binding.defaultLandingContainer.couponContainer.invalidate()
        binding.defaultLandingContainer.progressContainer.removeAllViews()
        binding.defaultLandingContainer.progressContainer.invalidate()
        binding.defaultLandingContainer.parentContainer.requestLayout()
        binding.defaultLandingContainer.progressContainer.forceLayout()
        binding.defaultLandingContainer.couponContainer.forceLayout()
    }

    /**
     * Fill the hashtag textView with local [hashtagCode] variable and change its style sheet
     */
    private fun showHashtag() {
        hashtagCode = campaign?.code
        // A '#' is added only when the code has none anywhere in it. A code that already contains
        // '#' is kept as it is.
        hashtagCode?.let { if (!it.contains("#")) { hashtagCode = "#$it" } }
        // A campaign code shows the landing content. Without one, the hashtag-choice form is shown
        // instead.
        if (hashtagCode != null) {
            toggleHashtagVisibility(true)
        } else {
            toggleHashtagVisibility(false)
        }
        val prefissoHashtag = "Il tuo hashtag: "
        val spannableText = Spannable.Factory.getInstance()
                .newSpannable(prefissoHashtag + hashtagCode?.uppercase())
        val bookFont = VodafoneLeanApp.getInstance(context).bookFont
        val boldFont = VodafoneLeanApp.getInstance(context).boldFont
        spannableText.setSpan(
                CustomTypefaceSpan(bookFont), 0, prefissoHashtag.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The bold span starts right after the prefix, so only the uppercased code is bold.
        spannableText.setSpan(
                CustomTypefaceSpan(boldFont), prefissoHashtag.length, spannableText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.defaultLandingContainer.tvYourHashtagValue.text = spannableText
    }

    /**
     * Fill the coupon info textViews with the campaign's total bonus value
     */
    private fun showCouponInfo() {
        // The same styled text fills both the default-landing and choose-hashtag views.
        val str = TextFormatUtils.styleBoldText(context,
                getString(R.string.igm_info_coupon, campaign?.getTotalBonusValue()?.toString()))
        binding.defaultLandingContainer.tvInfoDiscover.text = str
        binding.chooseHashtagContainer.tvInfoDiscoverHashtag.text = str

    }

    /**
     * Add as many coupons as there are in [bonusListSortedByValue] every time calculate the bottom
     * end of the coupon by the exact offset needed to the progress range which the coupon is below
     * or by the top of its progress range
     */
    private fun addBonusCoupons() {

        // With no campaign or an absent or empty value-sorted list, no coupons are added and the
        // measuring step never runs.
        val bonusList = campaign?.getBonusListSortedByValue()?.takeIf { it.isNotEmpty() } ?: return

        context?.let {
            for (item in bonusList) {
                // The value is shown with a trailing € sign.
                val couponValue = "${item.bonusValue}€"
                addCouponWidget(couponValue, item.bonusId, item.bonusStatus)
            }

            // The measurements run in a post callback, after the coupons are laid out, so
            // measuredHeight holds real values. Example: couponSection 700 px, couponContainer 600
            // px and 3 bonuses give itemHeight 200 and topOffset 100 + 100 = 200.
            binding.defaultLandingContainer.couponContainer.post {
                val offsetValue =  binding.defaultLandingContainer.parentProgressCouponContainer.measuredHeight - binding.defaultLandingContainer.couponContainer.measuredHeight
                val itemHeight =  binding.defaultLandingContainer.couponContainer.measuredHeight / bonusList.size
                setTopOffset(offsetValue + itemHeight / 2)
                setItemHeight(itemHeight)
                // Progress bars are built only here, after topOffset and itemHeight are set.
                // Building them earlier would use the zero values left by refreshContent.
                updateCouponCount()
            }
        }
    }

    /**
     * Add a single coupon widget depending on its status;
     * a [View.OnClickListener] has been added only to [IgmBonusStatusEnum.AVAILABLE] state
     */
    private fun addCouponWidget(value: String, bonusId: Long, status: String?) {
        var couponView: View? = null
        // Only the available layout gets a redeem listener. The value text and bonus id passed to
        // the host are the ones captured when the widget was built.
        if (status == IgmBonusStatusEnum.AVAILABLE.name) {
            couponView = LayoutInflater.from(context)
                    .inflate(
                        R.layout.igm_coupon_widget_available, binding.defaultLandingContainer.couponContainer,
                            false
                    )
            val textView: TextView? = couponView?.findViewById(R.id.tv_amazon_value_available)
            textView?.text = value
            val ctaGetGift: Button? = couponView?.findViewById(R.id.cta_get_gift)
            ctaGetGift?.setOnClickListener {
                listener?.onRedeemCoupon(
                        AmbassadorNavigationEnum.REDEEM_COUPON,
                        value, bonusId
                )
            }
        } else if (status == IgmBonusStatusEnum.NOT_AVAILABLE.name) {
            couponView = LayoutInflater.from(context)
                    .inflate(
                        R.layout.igm_coupon_widget_not_available, binding.defaultLandingContainer.couponContainer,
                            false
                    )
            val textView: TextView? = couponView?.findViewById(R.id.tv_amazon_value_not_available)
            textView?.text = value
        } else if (status == IgmBonusStatusEnum.REDEEMED.name) {
            couponView = LayoutInflater.from(context)
                    .inflate(
                        R.layout.igm_coupon_widget_redeemed, binding.defaultLandingContainer.couponContainer,
                            false
                    )
            val textView: TextView? = couponView?.findViewById(R.id.tv_amazon_value_redeemed)
            textView?.text = value
        } else {
            couponView = LayoutInflater.from(context)
                    .inflate(
                        R.layout.igm_coupon_widget_not_available, binding.defaultLandingContainer.couponContainer,
                            false
                    )
            val textView: TextView? = couponView?.findViewById(R.id.tv_amazon_value_not_available)
            textView?.text = value
        }
        // Views are inflated with attachToRoot false, so they take couponContainer's layout params
        // before being added here.
        binding.defaultLandingContainer.couponContainer.addView(couponView)
    }

    /**
     * Add a single progress range
     *
     * @param progress: friends counted in this range
     * @param value: the bonus threshold shown as label
     * @param max: size of the range
     * @param number: index of the range
     */
    private fun addProgressBar(progress: Long, value: Long, max: Long, number: Int) {
        val progressbar: View = LayoutInflater.from(context)
                .inflate(
                    R.layout.igm_progressbar, binding.defaultLandingContainer.couponContainer,
                        false
                )

        // The bar's max is one less than the range size, so a range counts as filled only when its
        // whole size is reached. With a range of 3, max is 2: progress 3 shows the filled label
        // and progress 2 shows the unfilled one.
        progressbar.findViewById<ProgressBar>(R.id.progressbar)?.max = (max - 1).toInt()
        progressbar.findViewById<ProgressBar>(R.id.progressbar)?.progress = progress.toInt()

        if (progress > progressbar.findViewById<ProgressBar>(R.id.progressbar).max) {
            progressbar.findViewById<TextView>(R.id.tv_filled).visibility = View.VISIBLE
            progressbar.findViewById<TextView>(R.id.tv_unfilled).visibility = View.INVISIBLE
        } else {
            progressbar.findViewById<TextView>(R.id.tv_filled).visibility = View.INVISIBLE
            progressbar.findViewById<TextView>(R.id.tv_unfilled).visibility = View.VISIBLE
        }

        progressbar.findViewById<TextView>(R.id.tv_filled).text = value.toString()
        progressbar.findViewById<TextView>(R.id.tv_unfilled).text = value.toString()

        // The first bar is stretched by topOffset plus half the height of the filled or unfilled
        // placeholder. The choice follows the status of the first value-sorted bonus. Later bars
        // are one coupon tall, so each separator lines up with its coupon.
        val height: Int = if (number == 0) {
            val bonusStatus = campaign?.getBonusListSortedByValue()?.get(number)?.bonusStatus
            topOffset + if (bonusStatus == IgmBonusStatusEnum.REDEEMED.name) {
                binding.filledFake.height / 2
            } else {
                binding.unfilledFake.height / 2
            }
        } else {
            itemHeight
        }

        progressbar.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height
        )

        // Indexes 0, 1 and 2 get the start, middle and end drawables. Any fourth or later range
        // falls back to the indeterminate drawable.
        when (number) {
            0 -> progressbar.findViewById<ProgressBar>(R.id.progressbar).progressDrawable =
                    resources.getDrawable(R.drawable.progressbar_start_vertical_igm, activity?.theme)
            1 -> progressbar.findViewById<ProgressBar>(R.id.progressbar).progressDrawable =
                    resources.getDrawable(R.drawable.progressbar_middle_vertical_igm, activity?.theme)
            2 -> progressbar.findViewById<ProgressBar>(R.id.progressbar).progressDrawable =
                    resources.getDrawable(R.drawable.progressbar_end_vertical_igm, activity?.theme)
            else -> progressbar.findViewById<ProgressBar>(R.id.progressbar).progressDrawable =
                    resources.getDrawable(
                        R.drawable.progressbar_indeterminate_vertical_igm,
                            activity?.theme
                    )
        }

        binding.defaultLandingContainer.progressContainer.addView(progressbar)
    }

    private fun toggleHashtagVisibility(isFilled: Boolean) {
        if (isFilled) {
            binding.defaultLandingContainer.root.visibility = View.VISIBLE
            binding.chooseHashtagContainer.root.visibility = View.GONE
        } else {
            binding.defaultLandingContainer.root.visibility = View.GONE
            binding.chooseHashtagContainer.root.visibility = View.VISIBLE
        }
    }

    /**
     * Initialize a new instance of [hashtagFragment] to populate its text edit
     */
    private fun setupHashtagFragment() {
        // The HashtagFragment receives the submit button view of this layout.
        hashtagFragment = HashtagFragment(binding.chooseHashtagContainer.ctaBecameAmbassador)

        val fragmentManager = fragmentManager

        fragmentManager?.let {
            val fragmentTransaction = it.beginTransaction()
            // The fragment replaces whatever is inside hashtag_edit_text and is tagged
            // "IgmEditTextFragmentTAG". It stays off the back stack, so Back cannot empty the form.
            fragmentTransaction.replace(
                R.id.hashtag_edit_text,
                hashtagFragment, "IgmEditTextFragmentTAG"
            )
            fragmentTransaction.commit()
        }
    }

    /**
     * Update coupon progress by adding coupon friends and progress range values
     */
    private fun updateCouponCount() {

        // If the campaign has no friend count, threshold or threshold-sorted list, the method
        // returns before any progress bar is drawn.
        val countFriends = campaign?.getFriendCount() ?: return
        val maxBonusThreshold = campaign?.getMaxBonusThreshold() ?: return
        val bonusList = campaign?.getBonusListSortedByThreshold() ?: return

        context?.let {
            var countedFriends = countFriends
            // The count is capped at maxBonusThreshold. With thresholds 3, 5, 10 and 7 friends,
            // the count shown is 7.
            val firstBonus = maxBonusThreshold.toInt()
            if (countFriends >= firstBonus) {
                countedFriends = firstBonus
            }
            showBonusProgress(countedFriends.toLong(), bonusList)
            binding.defaultLandingContainer.tvProCurrentValue.text = countedFriends.toString()
            // Zero friends hides the count but keeps its space (INVISIBLE) and shows the
            // zero-state container. Otherwise the zero-state container is removed (GONE).
            if (countedFriends == 0) {
                binding.defaultLandingContainer.tvProContainer.visibility = View.INVISIBLE
                binding.defaultLandingContainer.initialShadowProgressbar.visibility = View.VISIBLE
            } else {
                binding.defaultLandingContainer.tvProContainer.visibility = View.VISIBLE
                binding.defaultLandingContainer.initialShadowProgressbar.visibility = View.GONE
            }

            binding.defaultLandingContainer.tvProMaxValue.text = campaign?.getMaxBonusThreshold()?.toString()
        }
    }

    /**
     * Add as many progress as the [bonusList] *progressRange* but every cycle substracts the actual
     * [countedFriends] by the corresponding coupon bonus threshold
     * @param countedFriends: current value of friends subsequently subtracted
     * @param bonusList: the full bonus list
     */
    private fun showBonusProgress(
            countedFriends: Long,
            bonusList: List<GetMgmCampaignDetailResponseDTO.Bonus>
    ) {
        var tmpCountedBonus = countedFriends
        bonusList.forEachIndexed() { number, item ->
            var progressRange: Long
            if (number == 0) {
                // Each range covers the gap to the previous threshold. Thresholds 3, 5, 10 give
                // ranges 3, 2, 5.
                progressRange = item.bonusThreshold
            } else {
                progressRange = item.bonusThreshold - bonusList[number - 1].bonusThreshold
            }
            // Friends fill the ranges in order, and whatever is left goes to the next range. With
            // 3 counted friends and ranges 3, 2, 5, the first bar gets 3 and the others get 0,
            // because 3 is not greater than 3.
            if (tmpCountedBonus > progressRange) {
                addProgressBar(progressRange, item.bonusThreshold, progressRange, number)
                tmpCountedBonus -= progressRange
            } else {
                addProgressBar(tmpCountedBonus, item.bonusThreshold, progressRange, number)
                tmpCountedBonus = 0
            }
        }
    }

    override fun initViews() {
        // TODO check if necessary to init views
    }

    /**
     * Listener interface to communicate the [AmbassadorLandingFragment] actions to its host
     */
    interface Listener {

        /**
         * Navigate onto every screen that has a [AmbassadorNavigationEnum] class attached
         */
        fun onNavigate(navigation: AmbassadorNavigationEnum)

        /**
         * Share hashtag code *hashtagCode*
         */
        fun onHashtagShare(hashtagCode: String?)
        /**
         * Navigate to the friends section
         */
        fun onNavigateToFriends(navigation: AmbassadorNavigationEnum)

        /**
         * Submit [hashtagCode]
         */
        fun onHashtagSubmit(hashtagCode: String)

        /**
         * Redeem the coupon with the given value and bonus id
         */
        fun onRedeemCoupon(navigation: AmbassadorNavigationEnum, valueText: String, bonusId: Long?)

        /**
         * Called when the terms and conditions link is clicked
         */
        fun onTermsClicked()
    }
}
