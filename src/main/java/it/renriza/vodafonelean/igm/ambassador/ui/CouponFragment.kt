/*
 * Shows the coupon to redeem and a confirm button inside AmbassadorActivity. newInstance puts the
 * coupon value and bonus id into the arguments, and onCreate reads them back and takes the
 * campaign response from the host activity. onViewCreated then fills the title, coupon card and
 * description from those values. A throttled confirm tap reaches the host through
 * Listener.onRedeemCoupon, so the host must implement Listener and be an AmbassadorActivity.
 */
package it.renriza.vodafonelean.igm.ambassador.ui

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.AmbassadorCouponBinding
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO
import it.renriza.vodafonelean.igm.ambassador.AmbassadorActivity
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData
import it.renriza.vodafonelean.util.TextFormatUtils

import java.util.concurrent.TimeUnit

class CouponFragment : BaseFragment() {
  private var listener: Listener? = null
  private var counterResponse: MgmCampaignResponseDTO? = null
  private var couponValue: String? = null
  private var bonusId: Long? = null
  private lateinit var binding: AmbassadorCouponBinding

  interface Listener {
    fun onRedeemCoupon(bonusId: Long?, igmCampaignId: Int?)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Attaching to a host that lacks Listener fails at once with an exception, instead of leaving
    // confirm taps unhandled.
    if (context is Listener) {
      listener = context
    } else {
      throw RuntimeException(context.toString() + " must implement AmbassadorDiscoverMoreFragmentListener")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (arguments != null) {
      arguments!!.getParcelable<MgmCampaignData>("arg_mgm_campaign_detail_and_counter_model")
    }
    couponValue = arguments?.getString(AmbassadorActivity.ARG_AMBASSADOR_COUPON_VALUE)
    // Null only when there are no arguments; newInstance always stores the id.
    bonusId = arguments?.getLong(AmbassadorActivity.ARG_AMBASSADOR_BONUS_ID)
    // The cast requires the host to be AmbassadorActivity; the response comes from its
    // campaignDataModel, not from the arguments.
    counterResponse = (activity as AmbassadorActivity).campaignDataModel
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = AmbassadorCouponBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDetach() {
    super.onDetach()
    // Cleared so a tap after detach reaches no host, because the null-safe call in
    // setupConfirmClick then does nothing.
    listener = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val minBonusThresholdString = counterResponse?.getMinBonusThreshold().toString()
    binding.title.text = resources.getString(R.string.ambassador_coupon_view_title, minBonusThresholdString)
    binding.couponWidgetCard.amazonValue.text = couponValue
    bindCouponDescription()
    setupConfirmClick()
  }

  private fun setupConfirmClick() {
    // throttleFirst lets the first tap in each 1000 ms window through and drops the rest, so a
    // quick double tap redeems only once.
    RxView.clicks(binding.ctaRedeemCoupon).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
      listener?.onRedeemCoupon(bonusId, counterResponse?.igmCampaignId)
    }
  }

  companion object {
    fun newInstance(detail: MgmCampaignData?, textCoupon: String, bonusId: Long): CouponFragment {
      val fragment = CouponFragment()
      val bundle = Bundle()
      bundle.putParcelable("arg_mgm_campaign_detail_and_counter_model", detail)
      bundle.putString(AmbassadorActivity.ARG_AMBASSADOR_COUPON_VALUE, textCoupon)
      bundle.putLong(AmbassadorActivity.ARG_AMBASSADOR_BONUS_ID, bonusId)
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun initViews() {

  }

  private fun bindCouponDescription() {
    binding.description.text = TextFormatUtils.styleBoldText(
      context, getString(
        if (counterResponse?.isSmsDispatch() == true) R.string.ambassador_coupon_view_sms_description
        else R.string.ambassador_coupon_view_mail_description
      )
    )
  }
}
