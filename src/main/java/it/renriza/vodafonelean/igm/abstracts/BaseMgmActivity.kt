/*
 * Shared base for the campaign screens that offer a share sheet. initViews builds the subclass
 * layout and listeners, then the share list, then the bottom sheet behavior, and the IgmView
 * callbacks from the attached presenter later fill or act on that state. The sheet sits over a
 * background view: every path in this class that closes it collapses the behavior and hides the
 * background together, and opening does the reverse. populateShareList fills the adapter with
 * target apps, and showMessage either opens the system chooser or expands the sheet, then hands
 * the link to the adapter. igmPresenter is lateinit, so onResult must run before back presses,
 * destroy, account callbacks or onInviteFriends.
 */
package it.renriza.vodafonelean.igm.abstracts

import com.jakewharton.rxbinding2.view.RxView

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.provider.Telephony
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.commons.markers.Marker
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar
import it.renriza.vodafonelean.data.account.PhoneAccount
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO
import it.renriza.vodafonelean.igm.IgmEnum
import it.renriza.vodafonelean.igm.IgmErrorActivity
import it.renriza.vodafonelean.igm.IgmPresenter
import it.renriza.vodafonelean.igm.IgmView
import it.renriza.vodafonelean.igm.mgm.MgmActivity
import it.renriza.vodafonelean.igm.mgm.MgmEnum
import it.renriza.vodafonelean.igm.mgm.adapter.ShareAdapter
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit

/**
 * Base activity for mgm and ambassador
 */
abstract class BaseMgmActivity : BaseActivity(), ShareAdapter.ShareListener, IgmView, Marker {

    /**
     * Dimming view behind the sheet, shown on expand or drag and hidden by every close path in
     * this class.
     */
    @BindView(R.id.bottomsheet_background)
    lateinit var bottomsheet_background: View

    /**
     * Close button of the share sheet; its clicks log a close event chosen by isAmbassador, then
     * collapse the sheet.
     */
    @BindView(R.id.bottomsheet_speed_close)
    lateinit var bottomsheet_share_close: ImageView

    @BindView(R.id.bottomsheet_share_recyclerview)
    lateinit var bottomsheet_share_recyclerview: RecyclerView

    @BindView(R.id.bottomsheet_share)
    lateinit var bottomsheet_share: FrameLayout

    /**
     * Null until setupRecyclerView creates it from bottomsheet_share; the null checks and safe
     * calls below make a missing sheet a no-op.
     */
    protected var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Set by showMgmItem; showMessage dereferences it with !! on the single-target path, so it
     * must be set before then.
     */
    var campaignDetail: MgmCampaignData? = null

    var campaignDataModel: MgmCampaignResponseDTO? = null

    var shareLink: String? = null

    lateinit var igmPresenter: IgmPresenter

    /**
     * Single adapter instance; its item count decides in showMessage whether the chooser or the
     * sheet is shown.
     */
    protected val shareAdapter = ShareAdapter()

    /**
     * Written by showMessage from whether the target contains '#', and read later by the close
     * button to pick the analytics event.
     */
    private var isAmbassador = false

    /**
     * Setup bottom sheet of campaign
     */
    private fun setupBottomSheet() {
        // Depends on setupRecyclerView having run first; with a null behavior the callback is
        // never attached.
        bottomSheetBehavior?.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsed (peek height 0) or hidden, the sheet is out of sight and its views are hidden too.
                bottomSheet.visibility = if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) View.INVISIBLE else View.VISIBLE
                // Any drag is turned into a full expand and shows the background.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomsheet_background.visibility = View.VISIBLE
                }
            }

            // Slide offsets are ignored; only state changes drive visibility.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        // Click streams from the bundled view binding library, throttled to one click per second
        RxView.clicks(bottomsheet_share_close).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The event name depends on the last showMessage call: a target containing '#'
                    // marks the ambassador flow.
                    if (isAmbassador) AnalyticsTracker.instance.trackEvent("Lean:Ambassador:Condividi:Close") else AnalyticsTracker.instance.trackEvent("Lean:TantiAmici:Condividi:Close")
                    collapseBottomSheet(bottomSheetBehavior)
                    bottomsheet_background.visibility = View.INVISIBLE
                }
        // Tapping the sheet container itself also closes it, but logs no event.
        RxView.clicks(bottomsheet_share).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    collapseBottomSheet(bottomSheetBehavior)
                    bottomsheet_background.visibility = View.INVISIBLE
                }
    }

    /**
     * Closes the share sheet.
     */
    protected fun collapseBottomSheet(behavior: BottomSheetBehavior<*>?) {
        // With a null behavior this does nothing. The background view is not touched here, so
        // every caller hides it itself.
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Setup share list
     */
    private fun setupRecyclerView() {
        shareAdapter.setListener(this)
        bottomsheet_share_recyclerview.layoutManager = LinearLayoutManager(this)
        bottomsheet_share_recyclerview.adapter = shareAdapter
        bottomsheet_share_recyclerview.isNestedScrollingEnabled = false
        // Created last, from the bound sheet view; setupBottomSheet relies on it being non-null,
        // which is why initViews calls this method first.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomsheet_share)
    }

    /**
     * Attach a presenter to activity
     */
    override fun onResult(presenter: IgmPresenter) {
        // The lateinit field is read by onBackPressed, onDestroy, onAccountSelected and
        // onInviteFriends, which throw if this has not run.
        this.igmPresenter = presenter
    }

    override fun showCounters(titleRes: Int, messageRes: Int) {
        // Kept in currentSnackbar so the retry action dismisses this same instance.
        currentSnackbar = MessageSnackbar.Builder(this)
                .setBackgroundColorRes(R.color.white)
                .setTitleRes(titleRes)
                .setMessageRes(messageRes)
                .setActionRes(R.string.retry) { this.currentSnackbar.dismiss() }.build()
        currentSnackbar.show()
    }

    /**
     * Closes the screen with the exit animation.
     */
    override fun showLoading() {
        // Finishes first, then sets the exit transition that pairs with the one set in onCreate.
        finish()
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast)
    }

    /**
     * Setup list with target apps
     * @param currentEnum to decide what apps to show
     */
    protected fun populateShareList(currentEnum: IgmEnum) {
        // Cleared first, so repeated calls replace the target list rather than append to it.
        shareAdapter.clearTargets()
        val arrayId = if (currentEnum == IgmEnum.AMBASSADOR)
            R.array.share_packages_name_ambassador
        else R.array.share_packages_name_mgm

        // Mutable copy, because the SMS entry may be replaced in place by the device's default SMS
        // package.
        val list: ArrayList<String> = ArrayList(resources.getStringArray(arrayId).asList())
        // Starts as the launcher icon and is only reassigned for known ids, so an installed
        // package with no match below reuses whichever icon was set last.
        var drawable = androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.ic_launcher)
        for (i in list.indices) {
            var appName = ""

            // Each lookup scans the whole installed-application list, which means one full scan
            // per configured package.
            val installedApp = findInstalledApp(list[i])
            if (installedApp != null) {
                appName = packageManager.getApplicationLabel(installedApp).toString()
            }

            if (installedApp != null) {
                if (list[i] == getString(R.string.app_id_whatsapp))
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_whatsapp)
                else if (list[i] == getString(R.string.app_id_messenger))
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_messenger)
                else if (list[i] == getString(R.string.app_id_gmail))
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_gmail)
                else if (list[i] == getString(R.string.app_id_telegram))
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_telegram)
                else if (list[i] == getString(R.string.app_id_twitter))
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_twitter)
                else if (list[i] == getString(R.string.app_id_instagram)) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_instagram)
                    // The label gets a suffix, e.g. an app label 'Instagram' becomes 'Instagram
                    // Stories'.
                    appName += " Stories"
                }
                shareAdapter.addTargetWithPackage(appName, drawable, list[i])
            } else {
                // Not-installed path: only the SMS and email ids can still become targets; any
                // other id is dropped because appName stays empty.
                if (list[i] == getString(R.string.app_id_sms)) {
                    // SMS is offered only when the device has a default SMS app; that package then
                    // replaces the configured id, so the adapter receives the real package.
                    if (Telephony.Sms.getDefaultSmsPackage(this) != null) {
                        appName = "SMS"
                        drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_sms)
                        list[i] = Telephony.Sms.getDefaultSmsPackage(this)
                    }
                } else if (list[i] == getString(R.string.app_id_email)) {
                    // Email needs no installed-app check, and the configured id is passed on
                    // unchanged.
                    appName = "Email"
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_email)
                }
                if (appName.isNotEmpty()) {
                    shareAdapter.addTargetWithPackage(appName, drawable, list[i])
                }
            }
        }
        if (currentEnum == IgmEnum.AMBASSADOR) {
            // Ambassador lists end with one extra target that has no package.
            shareAdapter.addTarget("Altre opzioni", androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_other_operations))
        }
    }

    /**
     * Check if a target app is installed given package name
     * @param targetPackage package name of the target app
     */
    fun findInstalledApp(targetPackage: String): ApplicationInfo? {
        // Flags 0 asks for basic info on each installed app; the search is linear by package name
        // and returns null when nothing matches.
        val packages = packageManager.getInstalledApplications(0)
        for (packageInfo in packages) {
            if (packageInfo.packageName == targetPackage)
                return packageInfo
        }

        return null
    }

    /**
     * Show a fragment on screen
     * @param tag of the fragment to show
     */
    open fun showFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // Added rather than replaced, so earlier fragments stay underneath, and the back stack
        // entry lets showEmpty pop it.
        transaction.add(R.id.mgm_fragment_container, fragment, tag)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Send an event when a hashtag is shared
     * @param hashtag hashtag shared
     */
    fun onHashtagShare(hashtag: String?) {
        AnalyticsTracker.instance.trackEvent("Lean:Ambassador:CondividiHashtag")
        // Goes through showMessage, so a hashtag containing '#' also switches the close event to
        // the ambassador flow.
        showMessage(hashtag)
    }

    /**
     * Sets the models that will be used by the adapter
     * @param mgmCampaignDetailAndCounterModel data model used by adapter for ambassador presentation
     */
    override fun showMgmItem(mgmCampaignDetailAndCounterModel: MgmCampaignData) {
        // Stored before the adapter update, because showMessage and openMgmScreen read
        // campaignDetail later.
        campaignDetail = mgmCampaignDetailAndCounterModel
        shareAdapter.setData(mgmCampaignDetailAndCounterModel)
    }

    /**
     * Open mgm or ambassador campaign screen
     */
    fun openMgmScreen(mgmEnum: MgmEnum) {
        // An open sheet is closed before the campaign screen launches; the campaign detail passed
        // on may still be null.
        if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet(bottomSheetBehavior)
            bottomsheet_background.visibility = View.INVISIBLE
        }

        MgmActivity.start(this, mgmEnum, campaignDetail)
    }

    /**
     * Initialize views
     */
    override fun initViews() {
        // Subclass layout and listeners run first, then the share list creates the behavior that
        // setupBottomSheet attaches to.
        initLayout()
        initListeners()
        setupRecyclerView()
        setupBottomSheet()
    }

    /**
     * Ask the presenter to show the item details for the current user
     */
    fun onInviteFriends() {
        // Both ids are read from the user repository at call time, and the presenter must already
        // be attached.
        igmPresenter.showItemDetails(
                userRepository.getCurrentAccount().getCustomerId(),
                userRepository.getCustomerModel().getPhoneNumber()
        )
    }

    /**
     * When a target is selected in the share screen, log the selected target on the tracking and
     * close share screen
     * @param appName selected target
     */
    override fun onTargetSelected(appName: String) {
        // Every target is logged under the ambassador prefix, whichever flow opened the sheet.
        AnalyticsTracker.instance.trackEvent("Lean:Ambassador:Condividi:$appName")
        if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet(bottomSheetBehavior)
            bottomsheet_background.visibility = View.INVISIBLE
        }
    }

    /**
     * If share screen is open, collapse it. Otherwise go back, finishing the activity when
     * no fragment is left in the back stack
     */
    override fun showEmpty() {
        // Only the expanded state counts as open; in any other state the default back navigation
        // runs.
        if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet(bottomSheetBehavior)
            bottomsheet_background.visibility = View.INVISIBLE
        } else {
            super.onBackPressed()
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
    }

    /**
     * Stores the campaign data model
     * @param dataModel campaign data model
     */
    override fun showBanner(dataModel: MgmCampaignResponseDTO?) {
        campaignDataModel = dataModel
    }

    override fun showError() {
        setLoading(false)
    }

    override fun hideError() {
        setLoading(true)
    }

    override fun onAccountSelected(phoneNumberModel: PhoneAccount) {
        super.onAccountSelected(phoneNumberModel)
        // Base handling runs first, then the presenter is given the chosen account.
        igmPresenter.onAccountLoaded(phoneNumberModel)
    }

    /**
     * The base handling has already gone to the dashboard for the new line: this screen closes.
     */
    override fun onAccountChanged() {
        finish()
    }

    override fun onBackPressed() {
        // Back presses go to the presenter instead of the default navigation, which runs only from
        // showEmpty.
        igmPresenter.start()
    }

    /**
     * Initialize views
     */
    protected abstract fun initLayout()

    /**
     * Initialize listeners
     */
    protected abstract fun initListeners()

    override fun isSideMenuEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)
    }

    /**
     * Detach presenter
     */
    override fun onDestroy() {
        super.onDestroy()
        // The presenter is notified after the base teardown, and this throws if onResult never
        // ran.
        igmPresenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun showMessage(target: String?) {
        // With exactly one target the sheet is skipped and the system chooser opens directly;
        // otherwise the sheet is expanded.
        if (shareAdapter.itemCount == 1) {
            // The template's $VALUE becomes the config's inviting activation value and $LINK a
            // link built from target, e.g. target '#abc' gives the ambassador path ending in abc,
            // while a target without '#' is appended to the friends path; target must be non-null.
            val message = campaignDetail!!.details.secondary.description
            val toSend = message
                    .replace("\$VALUE", campaignDetail!!.config.invitingActivation.toString())
            val toSendWithLink = if (target!!.contains("#")) {
                toSend.replace("\$LINK", "https://www.telco.example/ambassador/${target.replace("#", "")}")
            } else {
                toSend.replace("\$LINK", "https://www.telco.example/friends/$target")
            }

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, toSendWithLink)
            sendIntent.type = "text/plain"
            // A null title leaves the chooser's title to the system.
            startActivity(Intent.createChooser(sendIntent, null))
        } else {
            // With no behavior and more than one target nothing opens, but the link is still set
            // below.
            if (bottomSheetBehavior != null) {
                if (target!!.contains("#")) {
                    isAmbassador = true
                    AnalyticsTracker.instance.trackView("Lean:Ambassador:Condividi")
                } else {
                    isAmbassador = false
                    AnalyticsTracker.instance.trackView("Lean:TantiAmici:Condividi")
                }
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                bottomsheet_background.visibility = View.VISIBLE
            }
        }
        // The link reaches the adapter in both branches, after the share UI has been triggered.
        shareAdapter.setLink(target)
    }

    override fun showDialog() {
        IgmErrorActivity.start(this, -1)
        finish()
    }
}
