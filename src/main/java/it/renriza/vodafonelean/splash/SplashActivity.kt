/*
 * Runs the launch sequence and picks the first real screen. onCreate builds the injected
 * presenter, then asks for tracking consent or goes straight to initUniqueId, which starts the
 * phone-state permission check. Once that permission is granted and a network is present,
 * handleDeepLink either opens a deep-link target directly or runs startupFlow, which may pass
 * through extra permission prompts or a one-time font-size dialog before presenter.start(). The
 * presenter then calls back one of the show* methods, which read pushDto and the intent data to
 * decide between login, dashboard, SIM activation and other screens. Request codes 300 to 303 tie
 * each permission or settings round trip back to the step that resumes the flow.
 */
package it.renriza.vodafonelean.splash

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.clearWebViewCache
import it.renriza.vodafonelean.analytics.AnalyticsActivity
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.CustomDialogBinding
import it.renriza.vodafonelean.binding.SplashBinding
import it.renriza.vodafonelean.commons.CircularRevealAnimator
import it.renriza.vodafonelean.commons.ui.CustomLoaderView
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar
import it.renriza.vodafonelean.dashboard.DashBoardActivity
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO
import it.renriza.vodafonelean.fitness.FitnessConstants
import it.renriza.vodafonelean.login.LoginActivity
import it.renriza.vodafonelean.maintenance.MaintenanceActivity
import it.renriza.vodafonelean.offline.OfflineActivity
import it.renriza.vodafonelean.sim_activation.SimActivationActivity
import it.renriza.vodafonelean.sim_activation.ui.LocationPermissionDialog
import it.renriza.vodafonelean.util.NetPerformHelper
import it.renriza.vodafonelean.util.hasAnyPermission
import it.renriza.vodafonelean.util.PrefKeys
import it.renriza.vodafonelean.util.RsaUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import it.renriza.vodafonelean.version.UpdateVersionActivity
import java.util.HashMap
import java.util.UUID

/**
 * Implements SplashView for the presenter's callbacks and
 * LocationPermissionDialog.LocationPermissionListener for onPrimaryAction and onSecondaryAction.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity(), SplashView, LocationPermissionDialog.LocationPermissionListener {
    /**
     * Push payload found in the launch intent. extractPushDto or showLoginScreen fill it, and
     * routeFromPushDto reads it; it stays null when the app was opened without a push.
     */
    private var pushDto: BasePushDTO? = null
    /**
     * Becomes true on the first READ_PHONE_STATE request. Once a request has been made, a false
     * rationale flag is read as a permanent denial, so the user is sent to app settings instead of
     * being asked again.
     */
    private var permissionRequested: Boolean = false
    /**
     * Registered as a field so it exists before the activity starts, as the result API requires.
     * AnalyticsActivity reports consent here: RESULT_OK continues into initUniqueId, and any other
     * result closes the splash.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                //Accepted
                initUniqueId()
            } else {
                //Refuse
                finish()
            }
        }

    /**
     * Used only by the 301 branch to decide whether the background-location explanation dialog is
     * still needed.
     */
    private fun hasBackgroundLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * Returns true when a push-driven screen has been started or requested, so callers stop their
     * own routing. Offers that need details go through the presenter. Otherwise the user goes to
     * the dashboard if notifications are enabled, or to login with the push attached. With no
     * pushDto, or a null userRepository, it returns false.
     */
    private fun routeFromPushDto(): Boolean {
        pushDto?.let { dto ->
            when {
                // Fire a BasePushDTO which need additional elaboration
                dto.needsOfferDetails() -> {
                    // The splash stays open here because the result arrives later, for example
                    // through showOfferDetail, which starts the next screen and finishes.
                    presenter.handlePushNotification(dto)
                    return true
                }
                userRepository != null -> {
                    if (userRepository.isNotificationEnabled()) {
                        DashBoardActivity.startPushRibbon(this@SplashActivity, dto, null)
                    } else {
                        LoginActivity.startLoginWithPush(this@SplashActivity, false, dto, null)
                    }
                    finish()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Path matching ignores case, so "/Activate" matches like "/activate". "/resumeSimReservation"
     * only matches when the URI also carries an iccid query parameter. Any other path, or no URI
     * at all, falls back to the normal startupFlow.
     */
    private fun handleDeepLink(intent: Intent) = when {
        intent.data != null -> when {
            "/activate".equals(intent.data!!.path, true) -> {
                userRepository.hasAcceptedTerms()
                SimActivationActivity.startFromLoggedInNewTask(this, true)
            }

            "/resumeSimReservation".equals(intent.data!!.path, true) && hasIccidParam(intent) -> {
                userRepository.hasAcceptedTerms()
                activateSimFromDeepLink(intent)
            }

            "/landing".equals(intent.data!!.path, true) -> {
                userRepository.hasAcceptedTerms()
                LoginActivity.startLoginNewTask(this, true)
            }

            else -> {
                startupFlow()
            }
        }
        else -> {
            startupFlow()
        }
    }

    /**
     * Gate for the rest of startup. Without READ_PHONE_STATE it shows an explanation snackbar,
     * sends the user to settings, or requests the permission with code 300. With the permission it
     * continues to deep-link handling only if a network is available, and opens the offline screen
     * otherwise.
     */
    private fun checkPhonePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // True after an earlier plain denial. The snackbar explains the reason and then asks
            // again from its button.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                // The snackbar cannot be swiped away, so the only way forward is its action
                // button.
                val builder = MessageSnackbar.Builder(this)
                builder.setTitleRes(R.string.permissions_necessary_title)
                builder.setMessage(getString(R.string.generic_permissions_necessary_message))
                builder.setActionResWithGradient(
                    R.string.permissions_necessary_button_understand,
                    false,
                ) {
                    currentSnackbar.dismiss()
                    permissionRequested = true
                    ActivityCompat.requestPermissions(
                        this@SplashActivity,
                        arrayOf(Manifest.permission.READ_PHONE_STATE),
                        300,
                    )
                }
                builder.setSwipeToDismiss(false)
                currentSnackbar = builder.build()
                currentSnackbar.show()
            } else {
                // This point is reached with no rationale flag. That happens on the very first
                // check, or after a denial where the user chose not to be asked again;
                // permissionRequested tells the two apart.
                if (permissionRequested) {
                    val builder = MessageSnackbar.Builder(this)
                    builder.setTitleRes(R.string.permissions_necessary_title)
                    builder.setMessage(getString(R.string.generic_permissions_necessary_message))
                    builder.setActionResWithGradient(
                        R.string.permissions_necessary_button_understand,
                        false
                    ) {
                        currentSnackbar.dismiss()
                        openAppSettings()
                    }
                    builder.setSwipeToDismiss(false)
                    currentSnackbar = builder.build()
                    currentSnackbar.show()
                } else {
                    permissionRequested = true
                    ActivityCompat.requestPermissions(
                        this@SplashActivity,
                        arrayOf(Manifest.permission.READ_PHONE_STATE),
                        300,
                    )
                }

            }
        } else {
            // Same continuation as a successful 300 result in onRequestPermissionsResult; the two
            // blocks need to stay in step.
            if (VodafoneLeanApp.isNetworkConnected(this)) {
                VodafoneLeanApp.setOffline()
                VodafoneLeanApp.clearSessionExpired()
                handleDeepLink(intent)
            } else {
                openOfflineScreen()
            }
        }
    }

    /**
     * Opens the app settings screen.
     */
    private fun openAppSettings() {
        // Opens this app's own details page in system settings so the user can grant the
        // permission by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:it.homobile.ho"))
        startActivity(intent)
    }

    /**
     * Used after a circular reveal, or directly without one, once the presenter asks for login. A
     * deep link with a known path can bypass login, and an unknown path goes to a new login task.
     * isAnimatedScreen selects startLogin, which follows the reveal, or startLoginNewTask.
     */
    private fun routeToNextScreen(isAnimatedScreen: Boolean) {
        if (intent.data != null) {
            if (userRepository != null) {
                when {
                    "/activate".equals(intent.data!!.path, true) -> {
                        userRepository.hasAcceptedTerms()
                        SimActivationActivity.startFromLoggedInNewTask(this, true)
                    }
                    "/resumeSimReservation".equals(intent.data!!.path, true) && hasIccidParam(intent) -> {
                        userRepository.hasAcceptedTerms()
                        activateSimFromDeepLink(intent)
                    }
                    "/landing".equals(intent.data!!.path, true) -> {
                        userRepository.hasAcceptedTerms()

                        if (isAnimatedScreen)
                            LoginActivity.startLogin(this, true)
                        else
                            LoginActivity.startLoginNewTask(this, true)
                    }
                    else -> {
                        LoginActivity.startLoginNewTask(this, true)
                    }
                }
            }
        } else {
            if (isAnimatedScreen) {
                LoginActivity.startLogin(this, true)
            } else {
                LoginActivity.startLoginNewTask(this, true)
            }
        }
    }

    /**
     * The flag is keyed by OS release, so an OS update shows the dialog once more. For release
     * "14" the key is "14_FONT_SIZE_DIALOG_SHOWN".
     */
    private fun isFontSizeDialogShown(): Boolean {
        val prefs = getSharedPreferences("VERSION_PREFERENCE", Context.MODE_PRIVATE)

        val key = String.format("%s_FONT_SIZE_DIALOG_SHOWN", Build.VERSION.RELEASE)

        return prefs.getBoolean(key, false)
    }

    /**
     * First run on API 23+ hands control to NetPerformHelper for its permission request and
     * records that the request was made. On that path neither the font-size check nor
     * presenter.start() is reached here. Later runs, or older APIs, go straight to the font-size
     * check and then the presenter.
     */
    private fun startupFlow() {
        val settings = getSharedPreferences("NETPERFORM_PERMISSIONS", Context.MODE_PRIVATE)
        if (!settings.getBoolean("NETPERFORM_REQUESTED", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The non-null assertion throws if obtain() returns null.
            val helper = NetPerformHelper.obtain()!!
            helper.requestPermissions(this)
            // commit() writes synchronously, so the flag is stored before any permission result
            // returns to this activity.
            settings.edit().putBoolean("NETPERFORM_REQUESTED", true).commit()
        } else {
            if (shouldShowFontSizeDialog()) {
                showFontSizeDialog()
            } else {
                presenter.start()
            }
        }
    }

    /**
     * Precondition for activateSimFromDeepLink, which reads index 0 of the same list. A URI such
     * as "?iccid=abc" passes; a URI without iccid does not.
     */
    private fun hasIccidParam(intent: Intent): Boolean {
        val params = intent.data?.getQueryParameters("iccid")
        return params?.isNotEmpty() ?: false
    }

    /**
     * Refilled on each activateSimFromDeepLink call from the application instance's key bytes.
     */
    private var encryptionKey: ByteArray? = null

    /**
     * The iccid arrives encrypted in the URI. It is decrypted with RsaUtils using the app key and
     * passed to the resume-reservation screen. If the parameter is empty or decryption throws, the
     * user lands on login instead.
     */
    private fun activateSimFromDeepLink(intent: Intent) {
        encryptionKey = VodafoneLeanApp.getInstance(this).getKeyBytes()
        // Only the first iccid value is used when the parameter repeats.
        val param = intent.data!!.getQueryParameters("iccid")[0]
        if (param != null && param.isNotEmpty()) {
            try {
                // The decrypted bytes are turned into text with the platform default charset.
                val iccid = String(RsaUtils.decryptWithPrivateKey(encryptionKey, param))
                SimActivationActivity.startResumeReservation(this, iccid)
            } catch (e: Exception) {
                Log.d("err", e.message.orEmpty())
                LoginActivity.startLogin(this, true)
            }
        } else {
            LoginActivity.startLogin(this, true)
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the splash
            // restarts from a fresh stack.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * These entry points are aliases with identical behaviour; each one calls launch.
         */
        @JvmStatic fun start(context: Context) = launch(context)
        @JvmStatic fun start27(context: Context) = launch(context)
        @JvmStatic fun startNewTask(context: Context) = launch(context)
    }


    /**
     * Presenter bound to this activity
     */
    lateinit var presenter: SplashPresenter

    /**
     * Binding representing this activity layout
     */
    private lateinit var binding: SplashBinding

    /**
     * Set by SplashActivity_ViewBinding, from the same layout as binding.
     */
    @JvmField var animationLayout: FrameLayout? = null
    @JvmField var rootViewGroup: CoordinatorLayout? = null
    @JvmField var loaderView: CustomLoaderView? = null

    fun openOfflineScreen() {
        OfflineActivity.start(this)
    }

    /**
     * Views from BaseActivity are attached to the binding's coordinator layout, which is only
     * valid after onCreate has inflated the binding.
     */
    override fun getRootContainer(): ViewGroup = binding.coordinatorLayout

    override fun initViews() {
        //start the loading animation after 3 seconds
        val loadingAnimation: Animation = AnimationUtils.loadAnimation(
            this, R.anim.fade_in_fast
        )
        // 3 * 1000 ms = 3000 ms, so the loader fades in only when startup takes longer than three
        // seconds.
        loadingAnimation.startOffset = 3 * 1000.toLong()
        binding.loadingView.startAnimation(loadingAnimation)
    }

    override fun isSideMenuEnabled(): Boolean = false

    /**
     * Called from the LocationPermissionDialog's primary button. The result comes back as 302,
     * which resumes startup whether or not background location was granted.
     */
    @SuppressLint("NewApi")
    override fun onPrimaryAction() {
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            302
        )
    }

    /**
     * A null presenter is ignored, so the value injected earlier stays in place.
     */
    override fun onResult(presenter: SplashPresenter?) {
        presenter?.let { this.presenter = presenter }
    }

    /**
     * Session checks are switched off before leaving, so the update screen is not interrupted by
     * them.
     */
    override fun showBlockedVersion(currentVersion: String?, lastVersion: String?) {
        (application as VodafoneLeanApp).setSkipSessionCheck(true)
        UpdateVersionActivity.start(this@SplashActivity, currentVersion, lastVersion)
    }

    /**
     * Callback for the presenter.handlePushNotification branch of routeFromPushDto. It uses the
     * same dashboard-or-login choice, now with the loaded offer attached.
     */
    override fun showOfferDetail(dto: BasePushDTO, offer: Offer?) {
        if (userRepository.isNotificationEnabled()) {
            DashBoardActivity.startPushRibbon(this@SplashActivity, dto, offer)
        } else {
            LoginActivity.startLoginWithPush(this@SplashActivity, false, dto, offer)
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 303 is the display-settings screen opened from the font-size dialog. Coming back from
        // it, by any route, continues with the phone-permission check.
        if (requestCode == 303) {
            checkPhonePermission()
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local binding is copied into the field so that getRootContainer and the show*
        // methods can use it later.
        val binding: SplashBinding =
            SplashBinding.inflate(
                layoutInflater
            )
        binding.also { viewBinding: SplashBinding ->
            this.binding = viewBinding
        }
        setContentView(binding.root)

        // Clears cached WebView data, with the work scheduled on the IO thread and the result
        // delivered on the main thread.
        clearWebViewCache(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Builds the splash component with this activity as the view and the splash repository
        // from the shared data source. The injection below sets presenter and the other injected
        // members.
        val component: SplashComponent = DaggerSplashComponent.builder()
            .splashModule(
                SplashModule(
                    this,
                    VodafoneLeanApp.getInstance(this)
                        .dataSource
                        .splashRepository
                )
            )
            .dataComponent(VodafoneLeanApp.getInstance(this).dataSource)
            .build()

        // Must run before any step that uses presenter or userRepository, which includes
        // everything in initUniqueId.
        component.inject(this)

        //Ask to the user the consent for data tracking and permission for READ_STATE_PHONE
        if (AnalyticsTracker.instance.hasConsentStored()) {
            initUniqueId()
        } else {
            AnalyticsActivity.start(this, activityResultLauncher)
        }
    }

    /**
     * Starts the phone-permission check first, then makes sure a fitness unique id exists. A
     * stored id is reused; a missing or empty one is replaced by a new random UUID that is saved
     * with commit(). Either way FitnessConstants.UNIQUEID holds the value for the rest of the
     * process.
     */
    private fun initUniqueId() {
        checkPhonePermission()
        //Check if a UUID exist to set a unique id for Fitness. If not exists generate new
        val p =
            this.getSharedPreferences(PrefKeys.fitnessPrefsName, Context.MODE_PRIVATE).getString(PrefKeys.fitnessUniqueIdKey, "")
        if (p!!.isEmpty()) {
            val new_uuid = UUID.randomUUID().toString()
            this.getSharedPreferences(PrefKeys.fitnessPrefsName, Context.MODE_PRIVATE)
                .edit().putString(PrefKeys.fitnessUniqueIdKey, new_uuid).commit()
            FitnessConstants.UNIQUEID = new_uuid
        } else {
            FitnessConstants.UNIQUEID =
                this.getSharedPreferences(PrefKeys.fitnessPrefsName, Context.MODE_PRIVATE).getString(PrefKeys.fitnessUniqueIdKey, "")!!
        }
    }

    /**
     * Fires when a deep link reaches the splash while it is already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent.data, in showHome or
        // routeToNextScreen, see the new URI and not the launch one.
        setIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * Routes permission results by request code: 300 for phone state, 302 for background location
     * and 301 for foreground location. Each branch ends in a screen change, a new prompt or the
     * font-size-then-presenter step.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            300 -> {
                // An empty grantResults array, which happens when the request is interrupted,
                // counts as a denial and starts the check again.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (VodafoneLeanApp.isNetworkConnected(this)) {
                        VodafoneLeanApp.setOffline()
                        VodafoneLeanApp.clearSessionExpired()
                        handleDeepLink(intent)
                    } else {
                        openOfflineScreen()
                    }
                } else {
                    //Retry the permission request
                    checkPhonePermission()
                }
            }

            // Background location has been answered either way; startup moves on without looking
            // at the result.
            302 -> {
                if (shouldShowFontSizeDialog()) {
                    showFontSizeDialog()
                } else {
                    presenter.start()
                }
            }

            // Handles the 301 result for foreground location.
            301 -> {
                // Only when foreground location is granted but background is not does the user
                // need the extra explanation. For example, with fine location granted and
                // background denied on API 29, the dialog appears.
                if (!hasBackgroundLocationPermission()
                    && hasAnyPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // SDK_INT > P means API 29 or newer; older versions go straight on.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        val dialog = LocationPermissionDialog(this)
                        dialog.setListener(this)
                        dialog.show()
                    } else {
                        if (shouldShowFontSizeDialog()) {
                            showFontSizeDialog()
                        } else {
                            presenter.start()
                        }
                    }
                } else {
                    if (shouldShowFontSizeDialog()) {
                        showFontSizeDialog()
                    } else {
                        presenter.start()
                    }
                }
            }
        }
    }

    /**
     * Called by the presenter when login is needed. Any extras are first parsed as a push, and
     * that push is saved. If the push route starts a screen, the reveal animation is skipped.
     */
    override fun showLoginScreen() {
        //Hide the splashView and show the login activity
        when {
            // The first condition already covers any intent with extras, so this branch runs
            // whenever extras are present.
            intent.extras != null || intent.hasExtra("arg_from_push_dto") -> {
                pushDto = intent.getParcelableExtra("arg_from_push_dto")

                extractPushDto(true)

                if (routeFromPushDto()) {
                    return
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The reveal starts from the centre of the layout. A 1080×1920 layout gives x = 540
            // and y = 960.
            val x: Int = binding.coordinatorLayout.width / 2
            val y: Int = binding.coordinatorLayout.height / 2
            binding.animationLayout.background =
                resources.getDrawable(R.drawable.background_gradient_corner_top)
            val animator: CircularRevealAnimator = CircularRevealAnimator(
                binding.animationLayout, x, y,
            )
            // Routing waits for the reveal to finish, so the next screen opens over a fully
            // covered splash.
            animator.setListener { routeToNextScreen(true) }
            animator.show()
        } else {
            routeToNextScreen(false)
        }
    }

    /**
     * The LocationPermissionDialog's secondary button skips the background request and continues
     * startup at once.
     */
    override fun onSecondaryAction() {
        if (shouldShowFontSizeDialog()) {
            showFontSizeDialog()
        } else {
            presenter.start()
        }
    }

    /**
     * True only when the dialog has not been shown for this OS release and the system font scale
     * is above 1. For example, a scale of 1.15 shows it and 1.0 does not. A missing setting is
     * logged and counts as false.
     */
    fun shouldShowFontSizeDialog(): Boolean {
        var out = false
        if (!isFontSizeDialogShown()) {
            try {
                if (Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE) > 1) {
                    out = true
                }
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
        }

        return out
    }

    /**
     * Uses the same per-release key as isFontSizeDialogShown, so the two must change together.
     */
    private fun markFontSizeDialogShown() {
        val prefs = getSharedPreferences("VERSION_PREFERENCE", Context.MODE_PRIVATE)

        val key = String.format("%s_FONT_SIZE_DIALOG_SHOWN", Build.VERSION.RELEASE)

        prefs.edit().putBoolean(key, true).commit()
    }

    /**
     * Marks the dialog as shown before displaying it, so leaving the dialog in any way still
     * prevents it from appearing again on this release. The CTA opens display settings with code
     * 303, and the back button continues with the permission check directly. Both paths lead back
     * to checkPhonePermission.
     */
    fun showFontSizeDialog() {
        markFontSizeDialogShown()
        val builder = AlertDialog.Builder(this, R.style.MyDialog)
        val dialogLayoutBinding: CustomDialogBinding = CustomDialogBinding.inflate(
            layoutInflater
        )
        builder.setView(dialogLayoutBinding.root)
        val dialog = builder.create()
        dialogLayoutBinding.title.setTextColor(resources.getColor(R.color.black))
        dialogLayoutBinding.title.setText(R.string.popup_font_size_title)
        dialogLayoutBinding.message.setTextColor(resources.getColor(R.color.black))
        dialogLayoutBinding.message.setText(R.string.popup_font_size_description)
        dialogLayoutBinding.cta.setOnClickListener {
            dialog.dismiss()
            startActivityForResult(Intent(Settings.ACTION_DISPLAY_SETTINGS), 303)
        }
        dialogLayoutBinding.cta.setText(R.string.popup_font_size_button)
        dialogLayoutBinding.backBtn.setOnClickListener {
            dialog.dismiss()
            checkPhonePermission()
        }
        dialog.show()
    }

    /**
     * Called by the presenter for a user who can go straight in. Any push is parsed without saving
     * and routed first. Otherwise, after the reveal, a known deep-link path opens its target, any
     * other URI opens the dashboard with that link, and no URI opens the plain dashboard.
     */
    @SuppressLint("CheckResult")
    override fun showHome() {
        // Passing false means this push is not saved through savePushMessage, unlike the call in
        // showLoginScreen.
        extractPushDto(false)

        if (routeFromPushDto()) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val x: Int = binding.coordinatorLayout.width / 2
            val y: Int = binding.coordinatorLayout.height / 2
            val animator: CircularRevealAnimator = CircularRevealAnimator(
                binding.animationLayout, x, y,
            )
            animator.setListener {
                if (intent.data != null) {
                    when {
                        "/activate".equals(intent.data?.path, true) -> {
                            userRepository.hasAcceptedTerms()
                            SimActivationActivity.startFromLoggedInNewTask(this, true)
                        }
                        "/resumeSimReservation".equals(intent.data?.path, true) && hasIccidParam(intent) -> {
                            userRepository.hasAcceptedTerms()
                            activateSimFromDeepLink(intent)
                        }
                        "/landing".equals(intent.data?.path, true) -> {
                            userRepository.hasAcceptedTerms()
                            LoginActivity.startLoginNewTask(this, true)
                        }
                        else -> {
                            DashBoardActivity.startWithDeeplink(this@SplashActivity, true, false, intent.data)
                        }
                    }
                } else {
                    DashBoardActivity.startWithCircularAnim(this, true, false)
                }
            }
            animator.show()
        } else if (intent.data != null) {
                when {
                    "/activate".equals(intent.data!!.path, true) -> {
                        userRepository.hasAcceptedTerms()
                        SimActivationActivity.startFromLoggedInNewTask(this, true)
                    }
                    "/resumeSimReservation".equals(intent.data!!.path, true) && hasIccidParam(intent) -> {
                        userRepository.hasAcceptedTerms()
                        activateSimFromDeepLink(intent)
                    }
                    "/landing".equals(intent.data!!.path, true) -> {
                        userRepository.hasAcceptedTerms()
                        LoginActivity.startLoginNewTask(this, true)
                    }
                    else -> {
                        DashBoardActivity.startWithDeeplink(this, true, false, intent.data)
                    }
                }
            } else {
                DashBoardActivity.startWithCircularAnim(this, true, false)
        }
        // This runs right after the navigation or animation has started, not after it ends. The
        // view is tracked only when getEmailVerified() is exactly true; false or null are skipped.
        userRepository?.getCurrentAccount()?.let {
            if (it.getEmailVerified() == true)
                //Notify Analytics to track the Enrichment Login
                AnalyticsTracker.instance.trackView("Lean:enrichmentLogin")
        }
    }

    /**
     * Both dates are passed to the maintenance screen as received, and either may be null.
     */
    override fun showMaintenance(closureDate: String?, openingDate: String?) {
        MaintenanceActivity.start(this, closureDate, openingDate)
    }

    /**
     * This method extract the System Push message and save it locally
     */
    private fun extractPushDto(save: Boolean) {
        // Prefers a ready-made BasePushDTO extra. Without one, a bundle holding both
        // "google.message_id" and "typology" is read as a system push, and a DTO is built from it.
        // An existing DTO is never rebuilt or saved here.
        val bundle = intent.extras
        if (bundle != null || intent.hasExtra("arg_from_push_dto")) {
            // Try to process all data and create BasePushDTO
            pushDto = intent.getParcelableExtra<BasePushDTO>("arg_from_push_dto")
            val data: MutableMap<String, String?> = HashMap()
            val keys = bundle!!.keySet()
            if (pushDto != null || keys.contains("google.message_id") && keys.contains("typology")) {
                if (pushDto == null) {
                    // Only String-valued extras are copied. For extras {"typology": "x", "count":
                    // 5}, the map receives just "typology".
                    for (key in keys) {
                        if (bundle[key] is String) {
                            data[key] = bundle.getString(key, null)
                        }
                    }
                    pushDto = BasePushDTO.buildBasePushDTO(data)
                    // The flag records that this DTO was built from raw system-push extras and not
                    // passed in ready-made.
                    pushDto!!.setFromSystemPush(true)
                    if (save) {
                        userRepository.savePushMessage(pushDto)
                    }
                }
            }
        }
    }

    /**
     * The presenter's no-counter outcome always leads to the terms-and-conditions screen.
     */
    override fun showHomeWithoutCounter() {
        TermsAndConditionsActivity.start(this)
    }

}
