/*
 * Runs the tutorial flow and routes to the chosen IgmActivity screen. onCreate injects the
 * presenter and calls reloadPage. showRetry then checks the campaign data, records that the
 * tutorial was shown, and either sets the navigation graph or skips straight to the ambassador
 * screen. Tutorial fragments call back through the listener interfaces: onPageChanged tracks each
 * page, onPlanSelected stores the choice, and onPageFinished opens the hashtag page or the MGM
 * screen. onHashtagSaved stores the code that showItem later copies into the campaign data, and
 * navController, currentIgmEnum and shareLink carry state between these callbacks.
 */
package it.renriza.vodafonelean.igm.tutorial

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import butterknife.BindView
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.data.source.mgm.dto.MgmSimpleResponseDTO
import it.renriza.vodafonelean.igm.DaggerIgmComponent
import it.renriza.vodafonelean.igm.IgmActivity
import it.renriza.vodafonelean.igm.IgmEnum
import it.renriza.vodafonelean.igm.IgmPresenter
import it.renriza.vodafonelean.igm.IgmPresenterModule
import it.renriza.vodafonelean.igm.IgmView
import it.renriza.vodafonelean.igm.abstracts.BaseMgmActivity
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit

class IgmTutorialActivity : BaseMgmActivity(), IgmTutorialPageFragment.PageListener,
    IgmTutorialSelectionFragment.OnPlanSelectedListener,
    IgmTutorialHashTagFragment.HashTagListener,
    IgmTutorialDetailOneFragment.OnDetailOneListener, IgmTutorialFragment.TutorialListener,
    IgmTutorialDetailThreeFragment.OnDetailThreeListener,
    IgmView {

    @BindView(R.id.root_viewgroup)
    lateinit var root_viewgroup: ConstraintLayout
    @BindView(R.id.toolbar_close_ic)
    lateinit var toolbar_close_ic: View

    private var analyticsScreen: String? = null
    private lateinit var currentIgmEnum: IgmEnum
    private lateinit var navController: NavController

    /**
     * On the hashtag page the close event is always tracked under the hashtag screen name.
     * Otherwise it uses the last screen set by onPageChanged.
     */
    fun closeTutorial() {
        if (currentFragment is IgmTutorialHashTagFragment)
            analyticsScreen = "Lean:MGM:Ambassador:ScegliHashtag"
        AnalyticsTracker.instance
            .trackEvent("$analyticsScreen:Close")
        finish()
    }

    /**
     * The hashtag stored by onHashtagSaved becomes the campaign code. The tutorial finishes so
     * Back does not return to it.
     */
    override fun showItem(item: MgmSimpleResponseDTO?) {

        // If campaignDataModel is null the code is not set, but IgmActivity is still started with
        // the null model.
        campaignDataModel?.code = shareLink
        IgmActivity.start(this, IgmEnum.AMBASSADOR, campaignDataModel, campaignDetail)
        finish()
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun getRootContainer(): ViewGroup {
        return root_viewgroup
    }

    override fun initViews() {
        // Close button clicks, throttled to one per second
        RxView.clicks(toolbar_close_ic)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {

                closeTutorial()
            }


    }

    /**
     * This throws if the current fragment is not an IgmTutorialPageFragment. It sets
     * currentIgmEnum, which onPageFinished needs.
     */
    override fun onPlanSelected(igmEnum: IgmEnum) {
        currentIgmEnum = igmEnum
        val fragment: IgmTutorialPageFragment = currentFragment as IgmTutorialPageFragment
        fragment.enableNextButton()

    }

    override fun onPageFinished() {
        // Any choice other than AMBASSADOR leads to the MGM screen. navController must already
        // have been set by showRetry.
        if (currentIgmEnum == IgmEnum.AMBASSADOR) {
            AnalyticsTracker.instance.trackEvent(
                "Lean:MGM:Scelta:Ambassador".toString())
            navController.navigate(R.id.action_igmTutorialFragment_to_igmTutorialFragmentHashtag, null)
        } else {
            AnalyticsTracker.instance
                .trackEvent("Lean:MGM:Scelta:TantiAmici")
            IgmActivity.start(this, IgmEnum.MGM, campaignDataModel, campaignDetail)
            finish()
        }
    }


    /**
     * Replaces the presenter that initLayout injected.
     */
    override fun onResult(presenter: IgmPresenter) {

        this.igmPresenter = presenter
    }

    override fun initListeners() {
        TODO("Not yet implemented")
    }

    override fun onHashtagSaved(code: String) {
        AnalyticsTracker.instance
            .trackEvent("Lean:MGM:Ambassador:ScegliHashtag:DiventaAmbassador")
        // Kept until showItem copies it into campaignDataModel.code.
        shareLink = code

        igmPresenter.showTitle(code)

    }

    override fun initLayout() {
        DaggerIgmComponent.builder()
            .component(IgmPresenterModule(this))
            .dependency(VodafoneLeanApp.getInstance(this).dataSource)
            .build().injectTutorial(
                this
            )
    }

    override fun isSideMenuEnabled(): Boolean = false



    override fun showRetry() {
        // Shows the error when campaignDataModel is null or has no bonuses, or when
        // campaignDetail, its config or the config's bonus list is null or empty. For example, a
        // detail with a null config fails, since isNullOrEmpty is true for null. On this path the
        // shown flag is not written.
        if (!(campaignDataModel != null && !campaignDataModel?.bonusList.isNullOrEmpty()) ||
            campaignDetail == null || campaignDetail?.config?.bonusList
                .isNullOrEmpty()
        ) {
            showError(
                R.drawable.autorecharge_icon,
                R.string.ops,
                R.string.ops_error,
                null
            )
            return
        }
        // commit writes synchronously, and it runs before the skip check, so the flag is stored on
        // both of the paths that follow.
        getSharedPreferences(
            "IGM_TUTORIAL_SHOWED_PREF",
            MODE_PRIVATE
        )
            .edit()
            .putBoolean("isShowed", true)
            .commit()
        // navController is assigned only on this branch, and onBackPressed and onPageFinished rely on
        // it. With a code already present, the tutorial is skipped.
        if (campaignDataModel?.code == null) {
            navController =
                Navigation.findNavController(
                    this,
                    R.id.nav_host_fragment_igm_tutorial
                )
            navController.setGraph(R.navigation.igm_tutorial_nav_graph)
        } else {
            IgmActivity.start(this, IgmEnum.AMBASSADOR, campaignDataModel, campaignDetail)
            finish()
        }

    }

    protected val currentFragment: Fragment?
        get() {
            // Returns the first fragment held by the primary navigation fragment's child manager,
            // or null when no primary navigation fragment is set.
            val navFragment: Fragment =
                supportFragmentManager.primaryNavigationFragment ?: return null
            val childFragmentManager: FragmentManager = navFragment.childFragmentManager ?: return null
            val fragments: List<Fragment> = childFragmentManager.fragments ?: return null
            return fragments.firstOrNull()
        }


    override fun onPageChanged(position: Int) {

        // position is zero-based, so position 0 is tracked as Step1. Position 4 is tracked as the
        // plan choice screen instead of Step5.
        analyticsScreen = "Lean:MGM:Tutorial:Step" + (position + 1)
        if (position == 4) {
            analyticsScreen = "Lean:MGM:Scelta"
        }

        AnalyticsTracker.instance
            .trackView(analyticsScreen.toString())


    }

    override fun onTermsClicked() {
        openUrl("https://www.carrier.example/" + getString(R.string.igm_condizioni_generali))
    }

    // Back closes the tutorial before the graph is set, or from the tutorial page or the hashtag page
    override fun onBackPressed() {
        if (!::navController.isInitialized) {
            finish()
            return
        }
        var destinationFragment: Int? = null
        val currentDestination: NavDestination? = navController.currentDestination
        if (currentDestination != null) {
            destinationFragment = currentDestination.id
        }
        // On any other destination Back is consumed without navigating, since super.onBackPressed
        // is never called.
        if (destinationFragment != null && (destinationFragment == R.id.igmTutorialFragment
                    || destinationFragment == R.id.igmTutorialFragmentHashtag)
        ) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)
        // The presenter is injected here, so this must come before igmPresenter.reloadPage().
        initLayout()

        setContentView(R.layout.activity_igm_tutorial)
        igmPresenter.reloadPage()
    }


    companion object {
        /**
         * JvmStatic lets Java callers use IgmTutorialActivity.start(context) directly.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, IgmTutorialActivity::class.java))
        }
    }

    override fun showContent() {
        TODO("Not yet implemented")
    }
}
