/*
 * Shows a full-screen landing page for a push notification and sets up its text, icon,
 * call-to-action and next screen from the push's typology. The companion launchers put the push
 * DTO and optional offer models into the Intent. onCreate reads them back, injects the presenter,
 * then runs a `when` on the typology. That `when` fills a Bundle of ARG_ keys, subscribes the
 * click handlers and returns a ribbon type string. The ribbon type picks the icon and CTA label,
 * and the Bundle becomes the start arguments of a navigation graph. Static companion flags let
 * other screens ask the current instance to finish on its next resume.
 */
package it.renriza.vodafonelean.push_ribbon_landing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.NavController
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import com.jakewharton.rxbinding3.view.clicks
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.ViewIds
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity
import it.renriza.vodafonelean.active_offer.change_offer_review.ChangeOfferReviewActivity
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.ActivityPushRibbonLandingBinding
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar
import it.renriza.vodafonelean.dashboard.DashBoardActivity
import it.renriza.vodafonelean.data.account.PhoneAccount
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.offer.OfferSummary
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO
import it.renriza.vodafonelean.data.tutorial.NotificationEnum
import it.renriza.vodafonelean.login.LoginActivity
import it.renriza.vodafonelean.recharge.RechargeActivity
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility
import it.renriza.vodafonelean.sms_bank.SmsBankActivity
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList
import it.renriza.vodafonelean.stickers.tutorial.StickersTutorialActivity
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.ViewUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts both as the screen and as the PushRibbonLandingDependency handed to the Dagger module. The
 * presenter's view-facing calls (showCredit, setLoading, showOfferChanged, close, showMessage,
 * onResult) land on this class.
 */
class PushRibbonLandingActivity : BaseActivity(), PushRibbonLandingDependency {

    /**
     * Each prefix is passed together with the ribbon type to a resource lookup. For ribbon type
     * "mgm", the icon lookup gets "ic_" and "mgm", and the label lookup gets "tutorial_cta_" and
     * "mgm".
     */
    private val iconPrefix = "ic_"
    private val ctaPrefix = "tutorial_cta_"

    /**
     * Holds the argument keys written into the navigation Bundle, with getters for code that reads
     * those arguments back. It also holds the launch helpers and two process-wide finish flags.
     */
    companion object {

        fun getArgDrawable(): String = argDrawable

        private val argDrawable = "ARG_DRAWABLE"
        private val argSectionTitleBelowLogo = "ARG_SECTION_TITLE_BELOW_LOGO"

        fun getArgSectionTitleBelowLogo(): String = argSectionTitleBelowLogo

        private val argSectionTitleAboveLogo = "ARG_SECTION_TITLE_ABOVE_LOGO"

        fun getArgSectionTitleAboveLogo(): String = argSectionTitleAboveLogo
        private val argMessageA = "ARG_MESSAGE_A"

        fun getArgMessageA(): String = argMessageA

        private val argMessageB = "ARG_MESSAGE_B"

        fun getArgMessageB(): String = argMessageB

        private val argData = "ARG_DATA"

        fun getArgData(): String = argData

        private val argDataUnit = "ARG_DATA_UNIT"

        fun getArgDataUnit(): String = argDataUnit

        private val argHasMoreThanOneOffer = "ARG_HAS_MORE_THAN_ONE_OFFER"

        fun getArgHasMoreThanOneOffer(): String = argHasMoreThanOneOffer

        private val argRibbonType = "ARG_RIBBON_TYPE"

        fun getArgRibbonType(): String = argRibbonType

        /**
         * Launches for a result under requestCode. The extra keys "pushDTO" and "offerDetailModel"
         * must match the ones onCreate reads. A null offer still creates the extra, so onCreate
         * sees hasExtra true and reads back null.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            pushDTO: BasePushDTO,
            offerDetailModel: Offer?,
            requestCode: Int
        ) {
            val intent = Intent(activity, PushRibbonLandingActivity::class.java)
            intent.putExtra("pushDTO", pushDTO)
            intent.putExtra("offerDetailModel", offerDetailModel)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Same as start, plus the offer summary and the "hasMoreOffer" flag. Only the UPS branch
         * of onCreate reads "hasMoreOffer", defaulting to false.
         */
        @JvmStatic
        fun startWithResume(
            activity: Activity,
            pushDTO: BasePushDTO,
            offerDetailModel: Offer?,
            offerResumeModel: OfferSummary?,
            hasMoreOffers: Boolean,
            requestCode: Int
        ) {
            val intent = Intent(activity, PushRibbonLandingActivity::class.java)
            intent.putExtra("pushDTO", pushDTO)
            intent.putExtra("offerDetailModel", offerDetailModel)
            intent.putExtra("offerResumeModel", offerResumeModel)
            intent.putExtra("hasMoreOffer", hasMoreOffers)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Starts the screen with a plain startActivity, so no result is delivered back. No summary
         * or hasMoreOffer extra is added.
         */
        @JvmStatic
        fun startFromContext(
            context: Context,
            pushDTO: BasePushDTO,
            offerDetailModel: Offer?
        ) {
            val intent = Intent(context, PushRibbonLandingActivity::class.java)
            intent.putExtra("pushDTO", pushDTO)
            intent.putExtra("offerDetailModel", offerDetailModel)
            context.startActivity(intent)
        }

        /**
         * Sets a static flag that lives on the companion, not on an instance. The next onResume of
         * any instance reads it, clears it and finishes.
         */
        fun setFinishOnResume(finishOnResume: Boolean) {
            Companion.finishOnResume = finishOnResume
        }

        private var finishOnResume = false

        /**
         * Works like setFinishOnResume; onResume checks this flag only when the first one is
         * false.
         */
        fun setFinishOnResumeSecondary(finishOnResume: Boolean) {
            Companion.finishOnResumeSecondary = finishOnResume
        }

        private var finishOnResumeSecondary = false

    }

    /**
     * binding is lateinit and assigned in onCreate, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getRootContainer(): ViewGroup = binding.root
    /**
     * Assigned by the Dagger inject call in onCreate, and can be replaced later through onResult.
     */
    @Inject
    lateinit var presenter: PushRibbonLandingPresenter
    private lateinit var navController: NavController

    /**
     * Filled from the Intent extras in onCreate; they stay null when the extras are absent.
     */
    private var pushDTO: BasePushDTO? = null
    private var offerDetailModel: Offer? = null
    private var offerResumeModel: OfferSummary? = null

    private lateinit var binding: ActivityPushRibbonLandingBinding

    override fun isSideMenuEnabled(): Boolean {
        return false
    }

    override fun initViews() {
    }

    /**
     * credit!! throws when the presenter passes null. The formatted amount is put into the
     * message, and the snackbar action goes to onCreditSnackbarAction.
     */
    override fun showCredit(credit: Float?) {
        setSaveEnabled(false)
        val formatCurrency = TextFormatUtils.formatCurrencyItalian(credit!!)
        val message = getString(R.string.credit_left_to_restart_message, formatCurrency)
        val snackBar = MessageSnackbar.Builder(this)
            .setTitleRes(R.string.not_enough_credit_for_change_offer_title)
            .setMessage(message)
            .setActionResWithGradient(R.string.recharge_landing_title, true) {
                onCreditSnackbarAction(it)
            }
            .build()
        currentSnackbar = snackBar
        currentSnackbar.show()
    }

    /**
     * Forwards the summary and offer type unchanged to the review screen; this screen stays open.
     */
    override fun showOfferChanged(
        offerSummary: OfferSummary?,
        offerType: String
    ) {
        ChangeOfferReviewActivity.start(
            this,
            offerSummary,
            offerType
        )
    }

    /**
     * Drives the circular progress animation on activation_button, which only the UPS layout
     * shows. When hiding, the animation is stopped and then reverted. The base loading dialog is
     * toggled in both cases.
     */
    override fun setLoading(isVisible: Boolean) {
        Log.d("OverlayUPSPresenter", "showloader: $isVisible")
        val loginButton = findViewById<CircularProgressButton>(R.id.activation_button)
        if (isVisible) loginButton.startAnimation()
        else {
            loginButton.stopAnimation()
            loginButton.revertAnimation()
        }

        setLoadingDialogVisible(isVisible)
    }

    /**
     * Only finishes. Unlike the close button, it skips saveCustomerType, clearPreferences and the
     * slide-down transition.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Order matters here: setContentView must come before findNavController, because the nav host
     * view must already exist. finish() only schedules closing. Without a pushDTO extra the rest
     * of onCreate still runs with pushDTO null, which falls to the else branch of the typology
     * `when`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.slide_from_down_fast,
            R.anim.do_not_move
        )
        binding = ActivityPushRibbonLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_push_ribbon_landing)
        if (intent.hasExtra("pushDTO")) {
            pushDTO = intent.getParcelableExtra("pushDTO")
            offerDetailModel =
                if (intent.hasExtra("offerDetailModel")) intent.getParcelableExtra("offerDetailModel")
                else null
            offerResumeModel =
                if (intent.hasExtra("offerResumeModel")) intent.getParcelableExtra("offerResumeModel")
                else null
        } else {
            finish()
        }
        // Needs pushDTO and offerDetailModel already loaded, but nothing from injection.
        trackPushOpened()

        // The module receives this activity, the payment repository and both offer models. inject
        // must run before presenter.start() below.
        DaggerPushRibbonLandingComponent.builder()
            .module(
                PushRibbonLandingModule(
                    this,
                    VodafoneLeanApp.getInstance(this).dataSource.paymentRepository,
                    offerDetailModel,
                    offerResumeModel
                )
            )
            .dataComponent(VodafoneLeanApp.getInstance(this).dataSource)
            .build()
            .inject(this)

        // Starts with the push and summary. Each typology branch adds ARG_ keys, and the result
        // becomes the graph's start arguments.
        val bundle = bundleOf(
            "pushDTO" to pushDTO,
            "offerResumeModel" to offerResumeModel
        )

        // Captured once at creation. The click handlers null-check this snapshot, but they walk
        // userRepository.currentAccount as it is at click time.
        val accountInfo = userRepository.currentAccount

        // Shared by the subscription lambdas. A match found on one click stays set if a later
        // click finds none.
        var phoneNumberModel: PhoneAccount? = null

        presenter.start()
        // Evaluates to the ribbon type. An empty string makes the screen finish at the check after
        // the `when`. Branches that just launch another screen (UPS_WHITE_LIST, STICKER_COUNTDOWN)
        // return "" so this one closes.
        val ribbonType = when (pushDTO?.typology) {
            NotificationEnum.AUTORICARICA.name -> {
                bundle.putString(argSectionTitleAboveLogo, "")
                bundle.putString(argSectionTitleBelowLogo, getString(R.string.tutorial_section_title_default))
                bundle.putString(argMessageA, getString(R.string.tutorial_title_autorecharge))
                bundle.putString(argMessageB, getString(R.string.tutorial_message_autorecharge))
                // throttleFirst passes the first click and drops others within 1000 ms. Taps at 0,
                // 400 and 1200 ms handle only 0 and 1200.
                binding.cta.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // This branch alone also requires a valid session. `!= true` treats a null
                        // isSessionValid as invalid.
                        if (accountInfo == null || userRepository.isSessionValid != true) {
                            showLoginTooltip(pushDTO!!, null)
                        } else {
                            var selectedPhoneNumber: PhoneAccount? = null
                            // Matches the push number against the account's numbers ignoring case.
                            // With no number in the push, it falls back to the account's selected
                            // number.
                            if (pushDTO?.phoneNumber != null) {
                                for (phoneNumber in userRepository.currentAccount.phoneNumbers) {
                                    if (phoneNumber.phoneNumber.equals(
                                            pushDTO?.phoneNumber,
                                            ignoreCase = true
                                        )
                                    ) {
                                        selectedPhoneNumber = phoneNumber
                                        break
                                    }
                                }
                            } else {
                                selectedPhoneNumber = userRepository.currentAccount.selectedPhoneNumber
                            }

                            // With no matching number the screen just slides down and closes
                            // without navigating.
                            if (selectedPhoneNumber != null) {
                                // The customer type is saved and the autorecharge flag set before
                                // the active-offer screen opens with the AUTORICARICA
                                // notification.
                                userRepository.saveCustomerType(selectedPhoneNumber)
                                userRepository.isAutorechargeEnabled = true
                                ActiveOfferActivity.startWithNotification(
                                    this,
                                    NotificationEnum.AUTORICARICA
                                )
                                finish()
                            } else {
                                finish()
                                overridePendingTransition(
                                    R.anim.do_not_move,
                                    R.anim.slide_to_down_fast
                                )
                            }
                        }
                    }
                "autorecharge"
            }
            NotificationEnum.BANK_SMS.name -> {
                bundle.putString(argSectionTitleAboveLogo, "")
                bundle.putString(argSectionTitleBelowLogo, getString(R.string.tutorial_section_title_default))
                bundle.putString(argMessageA, getString(R.string.tutorial_title_sms_bank_push))
                bundle.putString(argMessageB, getString(R.string.tutorial_message_sms_bank_push))
                binding.cta.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // Unlike autorecharge, only the account snapshot is checked. The SMS bank
                        // screen opens even when no number matched; saveCustomerType runs only on
                        // a match.
                        if (accountInfo != null) {
                            for (phoneNumber in userRepository.currentAccount.phoneNumbers) {
                                if (phoneNumber.phoneNumber.equals(
                                        pushDTO?.phoneNumber,
                                        ignoreCase = true
                                    )
                                ) {
                                    phoneNumberModel = phoneNumber
                                    break
                                }
                            }
                            phoneNumberModel?.let { userRepository.saveCustomerType(it) }
                            SmsBankActivity.start(context)
                        } else {
                            showLoginTooltip(pushDTO!!, null)
                        }
                    }
                "sms_bank_push"
            }
            // Closes at once. The empty type also reaches the empty-type finish further down.
            NotificationEnum.COMMUNICATION.name -> {
                finish()
                ""
            }
            NotificationEnum.CONV_CB.name -> {
                binding.cta.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        if (accountInfo == null) {
                            // offerDetailModel!! throws if the launcher passed no offer.
                            showLoginTooltip(pushDTO!!, offerDetailModel!!)
                        } else {
                            for (phoneNumber in userRepository.currentAccount.phoneNumbers) {
                                if (phoneNumber.phoneNumber.equals(
                                        pushDTO?.phoneNumber,
                                        ignoreCase = true
                                    )
                                ) {
                                    phoneNumberModel = phoneNumber
                                    break
                                }
                            }
                            phoneNumberModel?.let { userRepository.saveCustomerType(it) }
                            // urlConvergence comes from the push, not from the offer; the screen
                            // finishes after opening it.
                            openUrl(pushDTO!!.urlConvergence)
                            finish()
                        }
                    }
                bundle.putString(argSectionTitleAboveLogo, "")
                bundle.putString(argSectionTitleBelowLogo, getString(R.string.tutorial_section_title_default))
                bundle.putString(argMessageA, getString(R.string.tutorial_title_convergenza))
                // Fills an eight-argument message. The euro text is chosen by a check on imageUrl:
                // euro_label when imageUrl contains the euro string, plain euro otherwise.
                // imageUrl!! throws when no offer was passed.
                bundle.putString(argMessageB, getString(R.string.tutorial_message_convergenza, offerDetailModel?.category, offerDetailModel?.label,
                    TextFormatUtils.formatCurrencyTrimmed(pushDTO!!.targetRenewalCost.toFloat()), offerDetailModel?.imageUrl,
                    TextFormatUtils.formatCurrencyTrimmed(pushDTO!!.promoRenewalValue.toFloat()),
                    if (offerDetailModel?.imageUrl!!.contains(getString(R.string.euro))) getString(
                        R.string.euro_label
                    ) else getString(R.string.euro),
                    TextFormatUtils.formatCurrencyTrimmed(pushDTO!!.targetDiscountRenewalCost.toFloat()),
                    offerDetailModel?.imageUrl));
                "convergenza"
            }
            NotificationEnum.HURRY_UP_MGM.name -> {
                // Tracked when the screen is built, not when the CTA is clicked.
                AnalyticsTracker.trackView("Lean:MGM:Splash")
                binding.cta.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        if (accountInfo == null) {
                            showLoginTooltip(pushDTO!!, null)
                        } else {
                            for (phoneNumber in userRepository.currentAccount.phoneNumbers) {
                                if (phoneNumber.phoneNumber.equals(
                                        pushDTO?.phoneNumber,
                                        ignoreCase = true
                                    )
                                ) {
                                    phoneNumberModel = phoneNumber
                                    break
                                }
                            }
                            // The dashboard deep link opens only when a number matched, but the
                            // screen finishes either way.
                            phoneNumberModel?.let {
                                userRepository.saveCustomerType(it)
                                DashBoardActivity.startWithDeeplink(
                                    this,
                                    pushDTO,
                                    offerDetailModel
                                )
                            }
                            finish()
                            overridePendingTransition(
                                R.anim.do_not_move,
                                R.anim.slide_to_down_fast
                            )
                        }
                    }
                bundle.putString(argSectionTitleAboveLogo, "")
                bundle.putString(argSectionTitleBelowLogo, getString(R.string.igm_tutorial_friends))
                bundle.putString(argMessageA, getString(R.string.tutorial_title_mgm))
                bundle.putString(argMessageB, getString(R.string.tutorial_message_mgm))
                "mgm"
            }
            // No login or number check: any click opens the dashboard deep link and closes.
            NotificationEnum.OTS_MGM.name -> {
                binding.cta.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        DashBoardActivity.startWithDeeplink(
                            this,
                            pushDTO,
                            offerDetailModel
                        )
                        finish()
                        overridePendingTransition(
                            R.anim.do_not_move,
                            R.anim.slide_to_down_fast
                        )
                    }
                bundle.putString(argSectionTitleAboveLogo, "")
                bundle.putString(argSectionTitleBelowLogo, getString(R.string.tutorial_section_title_ots_mgm))
                // Message A is explicitly null; message B is filled with the push's inviting and
                // invited bonuses.
                bundle.putString(argMessageA, null)
                bundle.putString(argMessageB, getString(R.string.tutorial_message_ots_mgm, pushDTO?.invitingBonus,
                        pushDTO?.invitedBonus));
                "ots_mgm"
            }
            NotificationEnum.MM4M.name -> {
                binding.cta.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        if (accountInfo == null) {
                            // Like CONV_CB, offerDetailModel!! throws here when no offer was
                            // passed.
                            showLoginTooltip(pushDTO!!, offerDetailModel!!)
                        } else {
                            for (phoneNumber in userRepository.currentAccount.phoneNumbers) {
                                if (phoneNumber.phoneNumber.equals(
                                        pushDTO?.phoneNumber,
                                        ignoreCase = true
                                    )
                                ) {
                                    phoneNumberModel = phoneNumber
                                    break
                                }
                            }
                            phoneNumberModel?.let {
                                userRepository.saveCustomerType(it)
                                DashBoardActivity.startWithDeeplink(
                                    this,
                                    pushDTO,
                                    offerDetailModel
                                )
                            }
                            finish()
                            overridePendingTransition(
                                R.anim.do_not_move,
                                R.anim.slide_to_down_fast
                            )
                        }
                    }
                // Without an offer the screen finishes, yet "much_more_for_more" is still
                // returned. offerDetailModel!!.priority is what gets formatted as currency.
                if (offerDetailModel != null) {
                    bundle.putString(argSectionTitleAboveLogo, null)
                    bundle.putString(argSectionTitleBelowLogo, getString(R.string.tutorial_section_title_ups))
                    bundle.putString(argMessageA, getString(R.string.tutorial_title_much_more_for_more,
                        offerDetailModel?.category, offerDetailModel?.label))
                    bundle.putString(argMessageB, getString(R.string.tutorial_message_much_more_for_more,
                        offerDetailModel?.category, offerDetailModel?.productCategory,
                        TextFormatUtils.formatCurrencyTrimmed(offerDetailModel!!.priority),
                        offerDetailModel?.imageUrl))
                } else {
                    finish()
                }
                "much_more_for_more"
            }
            NotificationEnum.UPS.name -> {
                // UPS listens on the activation button instead of cta. The CTA is hidden for this
                // typology below.
                binding.activationButton.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        if (accountInfo == null) {
                            showLoginTooltip(pushDTO!!, offerDetailModel!!)
                        } else {
                            for (phoneNumber in userRepository.currentAccount.phoneNumbers) {
                                if (phoneNumber.phoneNumber.equals(
                                        pushDTO?.phoneNumber,
                                        ignoreCase = true
                                    )
                                ) {
                                    phoneNumberModel = phoneNumber
                                    break
                                }
                            }
                            // The confirm goes to the presenter only after a matching number is
                            // saved. With no match a click does nothing.
                            phoneNumberModel?.let {
                                userRepository.saveCustomerType(it)
                                presenter.onConfirmClicked()
                            }
                        }
                    }
                if (offerDetailModel != null) {
                    bundle.putString(argData, offerDetailModel?.category)
                    bundle.putString(argDataUnit, offerDetailModel?.label)
                    // hasMoreOffer is only put by startWithResume; the other launchers leave it
                    // absent, so it reads false.
                    bundle.putBoolean(
                        argHasMoreThanOneOffer,
                        intent.getBooleanExtra("hasMoreOffer", false)
                    )
                } else {
                    finish()
                }
                "ups"
            }
            // Opens the active offer screen; the empty type then closes this one.
            NotificationEnum.UPS_WHITE_LIST.name -> {
                ActiveOfferActivity.start(this)
                ""
            }
            NotificationEnum.STICKER_COUNTDOWN.name -> {
                // The flag lives in a private preferences file. The first visit shows the tutorial
                // and sets it; later visits open the sticker list.
                val pref = getSharedPreferences("STICKERS_TUTORIAL_SHOWED_PREF", MODE_PRIVATE)
                when {
                    !pref.getBoolean("isShowed", false) -> {
                        StickersTutorialActivity.start(this)
                        // apply() writes asynchronously, but the in-memory value is updated right
                        // away.
                        pref.edit().putBoolean("isShowed", true).apply()
                        ""
                    }
                    else -> {
                        ActivityStickerList.start(this)
                        ""
                    }
                }
            }
            else -> {
                ""
            }
        }

        // Covers every typology without its own branch, plus the branches that hand off to another
        // screen.
        if (ribbonType.isEmpty()) {
            finish()
        }

        bundle.putString(argRibbonType, ribbonType)
        // Falls back to the launcher icon when no drawable matches the prefix and type.
        bundle.putInt(argDrawable, ViewUtils.getDrawableId(this, iconPrefix, ribbonType, R.mipmap.ic_launcher))

        binding.cta.apply {
            // Falls back to an empty label when no string matches.
            text = TextFormatUtils.getLocalizedString(context, ctaPrefix, ribbonType, "")
        }
        // The close button is throttled like the CTA. It saves the matching number before clearing
        // preferences, then slides down.
        binding.closeBtn.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Select the account matching the push phone number, if any, before clearing
                val closePhoneNumber = userRepository.currentAccount?.phoneNumbers?.firstOrNull {
                    pushDTO != null && it.phoneNumber.equals(pushDTO!!.phoneNumber, ignoreCase = true)
                }
                if (closePhoneNumber != null) userRepository.saveCustomerType(closePhoneNumber)
                userRepository.clearPreferences()
                finish()
                overridePendingTransition(
                    R.anim.do_not_move,
                    R.anim.slide_to_down_fast
                )
            }

        // Only UPS swaps the CTA for the button container and gets the UPS graph. HO_FOR_HOME's
        // graph is set without the Bundle, so it gets no start arguments. All other typologies use
        // the default landing graph.
        if (pushDTO?.typology == NotificationEnum.UPS.name) {
            findViewById<Button>(ViewIds.cta).visibility = View.GONE
            findViewById<CardView>(ViewIds.button_container).visibility = View.VISIBLE
            navController.setGraph(
                R.navigation.ups_offer_dialog_nav_graph,
                bundle
            )
        } else if (pushDTO?.typology == NotificationEnum.HO_FOR_HOME.name) {
            navController.setGraph(
                R.navigation.ho_for_home_nav_graph
            )
        } else {
            navController.setGraph(
                R.navigation.push_ribbon_landing_nav_graph,
                bundle
            )
        }
    }

    /**
     * Each flag is cleared before finishing, so it closes only one screen. A flag set while no
     * instance exists closes the next instance on its first resume.
     */
    override fun onResume() {
        super.onResume()

        if (finishOnResume) {
            finishOnResume = false
            finish()
        } else if (finishOnResumeSecondary) {
            finishOnResumeSecondary = false
            finish()
        }
    }

    /**
     * The presenter is released before the base class tears down.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Brings the recharge screen forward with NEW_TASK and CLEAR_TOP, asking it to refresh. This
     * screen finishes 2000 ms later.
     */
    override fun close() {
        val intent = Intent(
            this@PushRibbonLandingActivity,
            RechargeActivity::class.java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("extra_refresh", true)
        startActivity(intent)
        // The no-argument Handler binds to the calling thread's Looper, here the main thread.
        Handler().postDelayed({
            finishDelayed()
        }, 2000)
    }

    private fun finishDelayed() {
        finish()
    }

    /**
     * The campaign id is added only when non-empty, and only the upselling event sends these
     * params. Checks run in order and the first match wins: a push that is upselling with an offer
     * and also SMS bank is tracked once, as upselling. Upselling without an offer falls through to
     * the later checks.
     */
    private fun trackPushOpened() {
        if (pushDTO != null) {
            val params = HashMap<String, Any>()
            val campaignId = SingletonRibbonUtility.getInstance().message
            if (campaignId.isNotEmpty()) {
                params["campaign_internal_id"] = campaignId
            }
            if (pushDTO!!.isUpselling && offerDetailModel != null) {
                val offerModel = offerDetailModel!!
                val category = offerModel.category.toString()
                val offerTitle = "Lean:AreaRiservata:Offerta per te:$category ${offerModel.label}"
                AnalyticsTracker.trackViewWithData(androidx.core.util.Pair(offerTitle, params))
            } else if (pushDTO!!.isSmsBank) {
                val offerTitle = "Lean:AreaRiservata:SMS bancari e televoto"
                AnalyticsTracker.trackView(offerTitle)
            } else if (pushDTO!!.isConvergenza) {
                val offerTitle = "Lean:AreaRiservata:Una casa di giga"
                AnalyticsTracker.trackView(offerTitle)
            } else if (pushDTO!!.isOTS_MGM) {
                val offerTitle = "Lean:AreaRiservata:2 SIM per gli amici"
                AnalyticsTracker.trackView(offerTitle)
            }
        }
    }

    /**
     * loggedIn is captured when the tooltip is shown, not when its button is tapped.
     */
    private fun showLoginTooltip(pushDTO: BasePushDTO, offer: Offer?) {
        val loggedIn = userRepository.currentAccount != null

        MessageSnackbar.Builder(this)
            .setMessageRes(R.string.tooltip_title_no_access)
            .setGravity(Gravity.CENTER)
            .setSwipeToDismiss(true)
            .setActionRes(R.string.tooltip_button_accedi) { onLoginTooltipAction(loggedIn, pushDTO, offer, it)
            }.build()
            .show()
    }

    /**
     * Both paths end in navigateToLogin. The logged-in path uses the activity's own fields instead
     * of these arguments.
     */
    private fun onLoginTooltipAction(loggedIn: Boolean, pushDTO: BasePushDTO, offer: Offer?, snackbar: MessageSnackbar) {
        if (loggedIn) {
            showSwitchAuthDialog()
        } else {
            navigateToLogin(pushDTO, offer)
        }
    }

    /**
     * A signed-in user asked to log in from the push: the session is switched by logging in again
     * with this push.
     */
    private fun showSwitchAuthDialog() {
        navigateToLogin(pushDTO!!, offerDetailModel)
    }

    /**
     * Replaces the injected presenter with the one supplied.
     */
    override fun onResult(data: PushRibbonLandingPresenter) {
        presenter = data
    }

    override fun showMessage(stringRes: Int, duration: Int) {
        showErrorMessage(stringRes, duration)
    }

    /**
     * The session is cleared before login starts with the push and offer. This screen then closes
     * without a transition animation.
     */
    private fun navigateToLogin(pushDTO: BasePushDTO, offer: Offer?) {
        userRepository.clearSession()
        LoginActivity.startLoginWithPush(this, false, pushDTO, offer)
        finish()
        overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move)
    }

    /**
     * The presenter is told at once, while the snackbar is dismissed 500 ms later.
     */
    private fun onCreditSnackbarAction(snackbar: MessageSnackbar) {
        Handler().postDelayed({
            snackbar.dismiss()
        }, 500)
        presenter.onDismissClicked()
    }
}
