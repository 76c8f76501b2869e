/*
 * Hosts the ambassador flow in a single activity that shows one of four fragments, chosen by the
 * AmbassadorNavigationEnum in its launch intent. Callers go through start or launch, which pack
 * the navigation value, the optional coupon value and bonus id, and the campaign response
 * serialized to JSON with Gson. onCreate decodes that JSON into campaignDataModel, which the
 * fragments read back from the activity. initViews then injects the presenter through Dagger and
 * runs handleIntent to pick the fragment. Fragment callbacks return through the listener
 * interfaces, and the activity finishes with RESULT_CANCELED or RESULT_OK for its caller.
 */
package it.renriza.vodafonelean.igm.ambassador

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson

import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO
import it.renriza.vodafonelean.data.source.mgm.dto.MgmSimpleResponseDTO
import it.renriza.vodafonelean.igm.DaggerIgmComponent
import it.renriza.vodafonelean.igm.IgmPresenterModule
import it.renriza.vodafonelean.igm.IgmView
import it.renriza.vodafonelean.igm.abstracts.BaseMgmActivity
import it.renriza.vodafonelean.igm.ambassador.ui.AmbassadorCouponFragment
import it.renriza.vodafonelean.igm.ambassador.ui.AmbassadorFriendsFragment
import it.renriza.vodafonelean.igm.ambassador.ui.CouponFragment
import it.renriza.vodafonelean.igm.ambassador.ui.DiscoverMoreFragment
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker

class AmbassadorActivity : BaseMgmActivity(), IgmView, DiscoverMoreFragment.Listener, CouponFragment.Listener,
  AmbassadorFriendsFragment.AmbassadorFriendsFragmentListener,
  AmbassadorCouponFragment.AmbassadorCouponFragmentListener {

  /**
   * Intent extra keys; the fragments reuse the coupon value and bonus id keys as their own
   * argument keys.
   */
  companion object Launcher {
    const val ARG_AMBASSADOR_NAVIGATION = "ARG_AMBASSADOR_ENUM"
    const val ARG_AMBASSADOR_RESPONSE = "ARG_IGM_COUNTER_RESPONSE"
    const val ARG_AMBASSADOR_COUPON_VALUE = "ARG_AMBASSADOR_COUPON_VALUE"
    const val ARG_AMBASSADOR_BONUS_ID = "ARG_AMBASSADOR_BONUS_ID"
    /**
     * Shortcut for screens that need no coupon data, so both coupon extras are stored as null.
     */
    fun start(
      context: Activity,
      ambassadorNavigationEnum: AmbassadorNavigationEnum,
      counterResponse: MgmCampaignResponseDTO?
    ) {
      launch(context, ambassadorNavigationEnum, null, null, counterResponse)
    }

    fun launch(
      context: Activity,
      ambassadorNavigationEnum: AmbassadorNavigationEnum,
      couponValue: String?,
      bonusId: Long?,
      counterResponse: MgmCampaignResponseDTO?
    ) {
      val intent = Intent(context, AmbassadorActivity::class.java)
      intent.putExtra(ARG_AMBASSADOR_NAVIGATION, ambassadorNavigationEnum)
      intent.putExtra(ARG_AMBASSADOR_COUPON_VALUE, couponValue)
      intent.putExtra(ARG_AMBASSADOR_BONUS_ID, bonusId)
      // The response crosses the intent as a JSON string; a null response is written as JSON null
      // and decodes back to null in onCreate.
      intent.putExtra(ARG_AMBASSADOR_RESPONSE, Gson().toJson(counterResponse))
      // Only the redeem flow is started for a result, with request code 2332. The caller then
      // learns whether showContent (RESULT_OK) or the close button (RESULT_CANCELED) ended it.
      if (ambassadorNavigationEnum == AmbassadorNavigationEnum.REDEEM_COUPON) {
        context.startActivityForResult(intent, 2332)
      } else {
        context.startActivity(intent)
      }

    }
  }

  @BindView(R.id.page_title)
  lateinit var page_title: TextView

  @BindView(R.id.root_viewgroup)
  lateinit var root_viewgroup: ConstraintLayout

  @BindView(R.id.toolbar_arrow_ic)
  lateinit var toolbar_arrow_ic: View

  @BindView(R.id.toolbar_close_ic)
  lateinit var toolbar_close_ic: View

  @BindView(R.id.toolbar_menu_ic)
  lateinit var toolbar_menu_ic: View

  /**
   * Set from the intent in handleIntent; because it is lateinit, reading it before that throws.
   */
  lateinit var currentAmbassadorNavigationEnum: AmbassadorNavigationEnum

  /**
   * Used by the redeem and TYP screens, which leave the close button as the only toolbar control.
   */
  private fun showCloseIconOnly() {
    toolbar_close_ic.visibility = View.VISIBLE
    toolbar_menu_ic.visibility = View.GONE
    page_title.visibility = View.GONE
    toolbar_arrow_ic.visibility = View.GONE
  }

  override fun isSideMenuEnabled(): Boolean = true

  override fun showItem(countersResponse: MgmSimpleResponseDTO?) {
    TODO("Not yet implemented")
  }

  override fun hideLoading() {
    TODO("Not yet implemented")
  }

  override fun getRootContainer(): ViewGroup {
    return root_viewgroup
  }

  /**
   * Replaces the single fragment container with no enter animation and a fade-out exit, and
   * records each transaction on the back stack.
   */
  override fun showFragment(fragment: Fragment, tag: String) {
    supportFragmentManager
      .beginTransaction()
      .apply {
        setCustomAnimations(0, R.anim.fade_out)
        replace(R.id.ambassador_fragment_container, fragment, tag)
        addToBackStack(null)
      }.commit()
  }

  override fun showMgmItem(mgmCampaignDetailAndCounterModel: MgmCampaignData) {
    // Stores the campaign data in the inherited field that handleIntent passes to CouponFragment
    // and AmbassadorCouponFragment.
    campaignDetail = mgmCampaignDetailAndCounterModel
  }

  override fun showRetry() {
    TODO("Not yet implemented")
  }

  /**
   * Order matters: initLayout injects igmPresenter, so nothing may use the presenter before it
   * runs. handleIntent runs last, after the arrow and title are set.
   */
  override fun initViews() {
    toolbar_arrow_ic.visibility = View.VISIBLE
    initListeners()
    initLayout()
    handleIntent()
  }

  override fun initListeners() {
    page_title.setText(R.string.igm_title_ambassador)
  }

  override fun initLayout() {
    DaggerIgmComponent
      .builder()
      .component(IgmPresenterModule(this))
      .dependency(VodafoneLeanApp.getInstance(this).dataSource)
      .build()
      .injectAmbassador(this)
  }

  /**
   * Called by the confirm button of CouponFragment; forwards the bonus id and campaign id to the
   * presenter.
   */
  override fun onRedeemCoupon(bonusId: Long?, igmCampaignId: Int?) {
    igmPresenter.showPageCounts(bonusId, igmCampaignId)
  }

  fun handleIntent() {
    // The enum is Serializable, so it is read back with getSerializableExtra and cast to its type.
    currentAmbassadorNavigationEnum = intent.getSerializableExtra(ARG_AMBASSADOR_NAVIGATION) as AmbassadorNavigationEnum
    when (currentAmbassadorNavigationEnum) {
      AmbassadorNavigationEnum.READ_MORE -> {
        AnalyticsTracker.instance.trackEvent("Lean:Ambassador:Scopri")
        showFragment(DiscoverMoreFragment.newInstance(), DiscoverMoreFragment.tag)
      }
      AmbassadorNavigationEnum.REDEEM_COUPON -> {
        showCloseIconOnly()
        // Both extras were put by launch; the Long? bonus id travels as a boxed Serializable,
        // which is why it is read through getSerializableExtra.
        val couponValue = intent.getSerializableExtra(ARG_AMBASSADOR_COUPON_VALUE) as String
        val bonusId = intent.getSerializableExtra(ARG_AMBASSADOR_BONUS_ID) as Long
        showFragment(CouponFragment.newInstance(campaignDetail, couponValue, bonusId), "AMBASSADOR_COUPON_TAG")
      }
      AmbassadorNavigationEnum.FRIENDS -> {
        AnalyticsTracker.instance.trackEvent("Lean:Ambassador:AmiciInvitati")
        showFragment(AmbassadorFriendsFragment.newInstance(), "AMBASSADOR_FRIENDS_TAG")
      }
      AmbassadorNavigationEnum.TYP -> {
        showCloseIconOnly()
        showFragment(AmbassadorCouponFragment.newInstance(campaignDetail), "AMBASSADOR_TYP_TAG")
      }

    }
  }

  override fun onTermsClick() {
    openUrl("https://www.operator.example/" + getString(R.string.igm_condizioni_generali))
  }

  /**
   * Back never pops the fragment back stack; it acts like the close button, cancelling the result
   * and finishing.
   */
  override fun onBackPressed() {
    onToolbarCloseButtonClick()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_ambassador)
    // The fragments read campaignDataModel in their own onCreate, so it must be set before
    // handleIntent adds them.
    campaignDataModel = Gson().fromJson(intent.getStringExtra(ARG_AMBASSADOR_RESPONSE), MgmCampaignResponseDTO::class.java)
  }

  @OnClick(R.id.toolbar_arrow_ic)
  fun onToolbarBackButtonClick() {
    // The back arrow hands control to the presenter instead of popping fragments.
    igmPresenter.start()
  }

  @OnClick(R.id.toolbar_close_ic)
  fun onToolbarCloseButtonClick() {
    setResult(Activity.RESULT_CANCELED, Intent())
    finish()
  }

  /**
   * Reports RESULT_OK and finishes; for the redeem flow, this is the result the launching activity
   * receives.
   */
  override fun showContent() {
    setResult(Activity.RESULT_OK, Intent())
    finish()
  }
}
