/*
 * Hosts two tabs in a ViewPager, an MGM landing page at position 0 and an Ambassador landing page
 * at position 1. The launching Intent supplies an IgmEnum and optional campaign data. onCreate
 * reads these extras. If both campaign objects are present, it goes straight to showRetry, which
 * picks the enum and builds the tabs through initTabs. If neither is present, it asks the
 * presenter to reload. initTabs rebuilds the adapter, restyles the tab labels, fills the share
 * list and selects the tab that matches currentIgmEnum, while typShown survives every rebuild.
 */
package it.renriza.vodafonelean.igm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.commons.markers.Marker
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO
import it.renriza.vodafonelean.data.source.mgm.dto.MgmSimpleResponseDTO
import it.renriza.vodafonelean.igm.abstracts.BaseMgmActivity
import it.renriza.vodafonelean.igm.ambassador.AmbassadorActivity
import it.renriza.vodafonelean.igm.ambassador.AmbassadorNavigationEnum
import it.renriza.vodafonelean.igm.ambassador.adapter.FragmentTitleAdapter
import it.renriza.vodafonelean.igm.ambassador.ui.AmbassadorLandingFragment
import it.renriza.vodafonelean.igm.mgm.MgmEnum
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData
import it.renriza.vodafonelean.igm.mgm.model.ShareOption
import it.renriza.vodafonelean.igm.mgm.ui.MgmLandingFragment
import it.renriza.vodafonelean.util.ViewStyleUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker

class IgmActivity : BaseMgmActivity(), Marker, MgmLandingFragment.LandingFragmentListener,
        AmbassadorLandingFragment.Listener, IgmView {

    @BindView(R.id.page_title)
    lateinit var page_title: TextView


    @BindView(R.id.root_viewgroup)
    lateinit var root_viewgroup: CoordinatorLayout


    @BindView(R.id.tablayout)
    lateinit var tablayout: TabLayout

    @BindView(R.id.toolbar_arrow_ic)
    lateinit var toolbar_arrow_ic: View

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager


    /**
     * Set in onCreate from the Intent extra before any tab code runs; being lateinit, reading it
     * earlier throws.
     */
    private lateinit var currentIgmEnum: IgmEnum
    /**
     * Never reset, so it holds across tab rebuilds and tab switches.
     */
    private var typShown: Boolean = false
    /**
     * Null until the first initTabs call, which uses that nullness to tell a first build from a
     * rebuild.
     */
    private var tabAdapter: FragmentTitleAdapter? = null





    override fun initListeners() {
        page_title.setText(R.string.menu_item_igm)

    }

    override fun onLinkClicked() {
        openMgmScreen(MgmEnum.READ_MORE)
    }

    /**
     * Called first in onCreate so the injected members exist before the presenter is used further
     * down.
     */
    override fun initLayout() {
        DaggerIgmComponent.builder()
                .component(IgmPresenterModule(this))
                .dependency(VodafoneLeanApp.getInstance(this).dataSource)
                .build()
                .injectIgm(this)
    }

    override fun getRootContainer(): ViewGroup = root_viewgroup

    override fun showRetry() {
        // A null code (or a null model) selects the MGM tab; any non-null code selects the
        // Ambassador tab.
        currentIgmEnum = if (campaignDataModel?.code == null) IgmEnum.MGM else IgmEnum.AMBASSADOR
        initTabs()

    }

    override fun showContent() {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        (tabAdapter?.getItem(1) as AmbassadorLandingFragment).setCampaign(campaignDataModel)
        // Refreshes the pager after the updated campaign has been handed to the Ambassador
        // fragment at position 1.
        tabAdapter?.notifyDataSetChanged()


    }


    override fun onHashtagSubmit(text: String) {
        // Kept so that showItem can later copy this text into campaignDataModel.code.
        shareLink=text
        igmPresenter.showTitle(text)
    }

    override fun showItem(item: MgmSimpleResponseDTO?) {
        // Forces the Ambassador tab and adopts the submitted hashtag as the campaign code before
        // the tabs are rebuilt.
        currentIgmEnum = IgmEnum.AMBASSADOR
        campaignDataModel?.code = shareLink
        initTabs()

    }

    private fun initTabs() {
        // Read before setupViewPager replaces tabAdapter, so it is true only on the second and
        // later calls.
        val tabsListened = tabAdapter != null
        setupViewPager()
        setupTabListener(tabsListened)


        toolbar_arrow_ic.visibility = View.VISIBLE
        populateShareList(currentIgmEnum)


        // Runs after the adapter is attached; AMBASSADOR maps to index 1 and any other value,
        // UNKNOWN included, maps to 0.
        viewPager.currentItem = currentTabIndex()
        if(currentIgmEnum == IgmEnum.AMBASSADOR){
            AnalyticsTracker.trackView("Lean:Ambassador")
           showTypIfEligible()
        }else{

            AnalyticsTracker.trackView("Lean:TantiAmici")

        }

    }

    // The tab listener is added once; a later call only restyles the rebuilt tabs.
    private fun setupTabListener(alreadyListened: Boolean) {

        // The tab views are recreated by setupViewPager, so tab 0 is given the warm gradient and
        // tab 1 plain white on every call; the listener below swaps the two styles as the
        // selection changes.
        val tab1 = findTabTextView(0)
        val tab2 = findTabTextView(1)
        ViewStyleUtils.applyWarmGradient(tab1)

        ViewStyleUtils.applyGradientToViews(R.color.white, R.color.white, tab2)
        if (alreadyListened) return


        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if(viewPager.currentItem==0){
                    AnalyticsTracker.trackEvent("Lean:TantiAmici:to_Ambassador")
                }else{
                    AnalyticsTracker.trackEvent("Lean:Ambassador:to_TantiAmici")
                }
                ViewStyleUtils.applyWarmGradient(findTabTextView(tab.position))
                // The tab position is mapped back to an IgmEnum so the share list follows the
                // visible tab.
                populateShareList(enumForTab(tab.position))
                showTypIfEligible()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

                ViewStyleUtils.applyGradientToViews(R.color.white, R.color.white, findTabTextView(tab.position))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun findTabTextView(position: Int): TextView {
        // Assumes the TabLayout's first child is the tab strip, each tab is a LinearLayout, and
        // index 1 inside a tab is its label; the casts throw if that structure differs.
        val tabStrip = tablayout.getChildAt(0) as LinearLayout
        val tabContainer = tabStrip.getChildAt(position) as LinearLayout
        return (tabContainer).getChildAt(1) as TextView
    }

    fun enumForTab(position: Int): IgmEnum{
        // Position 0 gives MGM and every other position gives AMBASSADOR, the inverse of
        // currentTabIndex.
        return if(position==0) IgmEnum.MGM else IgmEnum.AMBASSADOR
    }

    fun currentTabIndex(): Int{
        return if(currentIgmEnum==IgmEnum.AMBASSADOR) 1 else 0
    }

    private fun setupViewPager() {
        // Runs on every initTabs call, so each rebuild creates a new adapter with fresh fragments;
        // the order of the addFragment calls fixes MGM at 0 and Ambassador at 1.
        tablayout.setupWithViewPager(viewPager)

        tabAdapter = FragmentTitleAdapter(supportFragmentManager)
        tabAdapter?.addFragment(MgmLandingFragment.newInstance(
                userRepository.isTutorialCompleted(),
                campaignDetail, userRepository.getCustomerModel()),
                getString(R.string.igm_tab_mgm))


        tabAdapter?.addFragment(AmbassadorLandingFragment.newInstance(),
                getString(R.string.igm_tab_ambassador))

        viewPager.adapter = tabAdapter

    }

    override fun onTermsClicked() {
        openUrl("https://www.carrier.example/"+getString(R.string.igm_condizioni_generali))
    }


    override fun onInvitedFriendsClicked() {

        // Does nothing while no campaign detail has been loaded.
        if (campaignDetail != null) {
            openMgmScreen(MgmEnum.FRIENDS)
        }

    }

    override fun onNavigate(ambassadorNavigationEnum: AmbassadorNavigationEnum) {
        AmbassadorActivity.start(this, ambassadorNavigationEnum, campaignDataModel)
    }

    override fun onRedeemCoupon(ambassadorNavigationEnum: AmbassadorNavigationEnum, text: String, couponNumber: Long?) {
        AmbassadorActivity.launch(this, ambassadorNavigationEnum, text, couponNumber, campaignDataModel)
    }

    override fun onNavigateToFriends(ambassadorNavigationEnum: AmbassadorNavigationEnum) {
            AmbassadorActivity.start(this, ambassadorNavigationEnum, campaignDataModel)
    }

    // Opens the TYP screen at most once for this activity instance
    fun showTypIfEligible(){
        campaignDataModel?.let {
            if(it.hasOnlyAvailableBonuses() && !typShown) {
                // The flag is set before starting the activity, so later calls from initTabs or
                // from tab selection skip it.
                typShown = true
                AmbassadorActivity.start(this, AmbassadorNavigationEnum.TYP, campaignDataModel)
            }
        }
    }

    @OnClick(R.id.toolbar_arrow_ic)
    fun onToolbarBackButtonClick() {

        // The back arrow does not finish the activity; it restarts the presenter instead.
        igmPresenter.start()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 2332 is handled: OK refreshes the counters, cancel leaves the screen
        // as it is, and any other result closes the activity.
        if(requestCode == 2332 ){
            when(resultCode){
                Activity.RESULT_OK -> {
                    igmPresenter.refreshCounters()
                }
                Activity.RESULT_CANCELED -> {

                }
                else -> {
                    finish()
                }

            }
        }
    }

    override fun setAnimationEnabled(enabled: Boolean) {
        // Saves a ShareOption built from the flag and the customer's phone number as JSON through
        // saveUserIdentifier; any exception is only logged.
        try {

            val owner = userRepository.getCustomerModel().getPhoneNumber()
            val element = ShareOption(enabled, owner)
            val jElement = Gson().toJson(element)
            userRepository.saveUserIdentifier(jElement)
        }catch (e: Exception){
            Log.w("lean:activity:igm", e)
        }
    }


    companion object {

        /**
         * The counter response travels as a JSON string and the campaign detail as a Parcelable; a
         * null counterResponse becomes the text "null", which onCreate decodes back to a null
         * model.
         */
        @JvmStatic
        fun start(context: Context, igmEnum: IgmEnum,  counterResponse: MgmCampaignResponseDTO?, campaignDetail: MgmCampaignData?){
            context.startActivity(Intent(context, IgmActivity::class.java).apply {
                putExtra("ARG_IGM_ENUM", igmEnum)
                putExtra("ARG_IGM_COUNTER_RESPONSE", Gson().toJson(counterResponse))
                putExtra("arg_mgm_campaign_detail_and_counter_model", campaignDetail)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()
        setAdformUser("MemberGetMember")
        setContentView(R.layout.activity_igm)
        // The cast throws if ARG_IGM_ENUM is missing, so callers must supply it, as start does.
        currentIgmEnum = intent.getSerializableExtra("ARG_IGM_ENUM") as IgmEnum

        if(intent.getParcelableExtra<MgmCampaignData>("arg_mgm_campaign_detail_and_counter_model") != null){

            campaignDetail =  intent.getParcelableExtra<MgmCampaignData>("arg_mgm_campaign_detail_and_counter_model")

            campaignDetail?.let {
                showMgmItem( it )
            }

        }
        if(intent.getStringExtra("ARG_IGM_COUNTER_RESPONSE")!= null){

            // The decoded model is null when the extra holds the text "null", which sends control
            // to the reload branch below.
            campaignDataModel = Gson().fromJson(intent.getStringExtra("ARG_IGM_COUNTER_RESPONSE"), MgmCampaignResponseDTO::class.java)

        }
        // With exactly one of the two models present, neither branch runs and the tabs stay
        // unbuilt until showRetry or showItem is called.
        if(campaignDataModel == null && campaignDetail == null)
            igmPresenter.reloadPage()
        if(campaignDataModel!=null && campaignDetail!=null){
            showRetry()
        }
    }

}
