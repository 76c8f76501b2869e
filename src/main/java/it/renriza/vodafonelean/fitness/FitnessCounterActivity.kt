/*
 * Runs the step-counter flow: it checks the activity-recognition permission and asks for fitness
 * data access. It then sends the step count, encrypted with the app's RSA public key, to the
 * presenter, and shows the results or the permission screen through one navigation graph. onCreate
 * uses the launch extra to choose between the permission flow and opening the counter graph
 * directly. Results come back through onActivityResult and onRequestPermissionsResult, and the
 * presenter answers through showCounters, showPeriod and showError. totalSteps and stepsValue are
 * stored before the presenter calls whose answers read them, so the setters must run before those
 * callbacks.
 */
package it.renriza.vodafonelean.fitness

import com.jakewharton.rxbinding2.view.RxView

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.FitnessCounterActivityBinding
import it.renriza.vodafonelean.data.account.PhoneAccount
import it.renriza.vodafonelean.data.source.dto.AwardResponse
import it.renriza.vodafonelean.util.RsaUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import it.renriza.vodafonelean.util.ensureFitnessAccess
import it.renriza.vodafonelean.util.readStepsForRequest
import java.util.concurrent.TimeUnit

class FitnessCounterActivity : BaseActivity(),
    FitnessWebViewFragment.WebViewListener,
    FitnessHelper, FitnessResultFragment.FitnessResultListener {

    companion object {
        @JvmStatic
        fun launch(context: Context, isCounterVisible: Boolean) {
            val intent = Intent(context, FitnessCounterActivity::class.java)
            intent.putExtra("isCounterVisible", isCounterVisible)
            context.startActivity(intent)
        }
    }

    lateinit var presenter: FitnessPresenter
    private lateinit var binding: FitnessCounterActivityBinding
    /**
     * Written by setTotalSteps and read by showCounters, so it must be stored before the presenter
     * reports counters; it stays 0 otherwise.
     */
    private var totalSteps : Int = 0
    /**
     * Last count passed to setStepsValue, handed to the award screen in showPeriod.
     */
    private var stepsValue : Int = 0
    /**
     * Starts true, may be overwritten from the launch extra in onCreate, and is set back to true
     * by onTokenSet; onResume reads it to decide whether to restart the permission check.
     */
    private var counterVisible: Boolean = true
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult treats a result with
     * any other code as a denial.
     */
    private var permissionRequestCode: Int = 4545

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAdformUser("PassiGiga")
        binding = FitnessCounterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(R.anim.slide_from_left_fast,
            R.anim.do_not_move)

        // presenter is lateinit and is also assignable through setPresenter; any presenter call
        // made before it is assigned throws UninitializedPropertyAccessException.
        DaggerFitnessComponent.builder()
            .fitnessModule(FitnessModule(this))
            .dataSourceComponent(VodafoneLeanApp.get(this).dataSource)
            .build()
            .injectCounterActivity(this)
        // navController is lateinit and declared further down; it must be assigned here, before
        // any branch below calls setGraph.
        navController = findNavController(R.id.nav_host_fragment_fitness_counter)
        // Hidden until a graph is set; navigateToCounter, navigateToPermissionResult and
        // showResult make it visible again.
        binding.appBar.root.visibility = View.GONE

        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap calls finish only once.
        RxView.clicks(binding.appBar.toolbarArrowIcon)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                onBackClick()
            }

        // Example: launch(ctx, true) starts the permission flow; launch(ctx, false) sets the graph
        // at once with isCounterVisible false; with no extra, the graph opens with the default
        // value true.
        if(intent.hasExtra("isCounterVisible")){
            counterVisible = intent.getBooleanExtra("isCounterVisible", true)
            if(counterVisible) {
                startPermissionCheck()
            } else {
                navigateToCounter()
            }
        } else {
            navigateToCounter()
        }
    }

    /**
     * Each setGraph call replaces the graph and its back stack, and the start destination receives
     * the bundle as its arguments.
     */
    private fun navigateToCounter() {
        binding.appBar.root.visibility = View.VISIBLE

        val bundle = bundleOf("isCounterVisible" to counterVisible)

        navController.setGraph(R.navigation.fitness_counter_nav_graph, bundle)
    }

    /**
     * Delegates to onTokenSet, which also forces counterVisible to true.
     */
    private fun startPermissionCheck() {
        onTokenSet()
    }

    /**
     * Called only with false in this class; the start destination receives isPermissionGranted
     * instead of the counter arguments.
     */
    private fun navigateToPermissionResult(permissionGranted: Boolean) {
        binding.appBar.root.visibility = View.VISIBLE
        val bundle = bundleOf("isPermissionGranted" to permissionGranted)
        navController.setGraph(R.navigation.fitness_counter_nav_graph, bundle)
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * Set when the system settings screen is opened, so that the next onResume re-runs the
     * permission check once.
     */
    private var awaitingSettings : Boolean = false

    override fun onOpenSettings() {
        startActivity(Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        })
        awaitingSettings = true
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before the check, so later resumes do not repeat it; the check
        // restarts only when counterVisible is true.
        if(awaitingSettings){
            awaitingSettings = false
            if(counterVisible){
                onTokenSet()
            } else {
                if(counterVisible){
                    val permissionGranted = intent.getBooleanExtra("isPermissionGranted", true)
                    if(permissionGranted){
                        onTokenSet()
                    }
                }

            }
        }
    }

    /**
     * When the override in FitnessConstants is non-null it replaces the measured count; either
     * value is truncated toward zero, e.g. 1234.9f gives 1234.
     */
    fun sendEncryptedSteps(steps: Float) {
        val value: Int =
            if (FitnessConstants.stepsOverride != null) FitnessConstants.stepsOverride!!.toInt() else steps.toInt()

        var encryptedStepsString : String

        // The stored key bytes are read as UTF-8 text, and the PEM header, footer and line breaks
        // are stripped, leaving only the base64 body that encryptWithPublicKey receives as bytes.
        try {
            val publicKey: ByteArray =
                VodafoneLeanApp.get(this).publicKeyBytes

            // The plaintext is the decimal string of value, e.g. "1234"; the encrypted result is
            // decoded as UTF-8 and stripped of line breaks before it goes to the presenter.
            encryptedStepsString =
                RsaUtils.encryptWithPublicKey(
                    publicKey.toString(Charsets.UTF_8)
                        .replace("\n", "")
                        .replace("-----BEGIN PUBLIC KEY-----", "")
                        .replace("-----END PUBLIC KEY-----", "")
                        .toByteArray(Charsets.UTF_8),
                    value.toString()
                ).toString(Charsets.UTF_8)
                    .replace("\n", "")
        } catch (e: Exception) {
            encryptedStepsString = "".replace("\n", "")
            // On any failure the cause is logged, the error activity opens and the method returns.
            Log.d("err", e.message ?: e.toString())
            showError()
            return
        }
        // Runs only when encryption succeeded; on failure the error screen is shown instead.
        presenter.setPeriod(encryptedStepsString)
    }

    override fun isSideMenuEnabled(): Boolean {
        return true
    }

    override fun setPresenter(presenter: FitnessPresenterImpl) {
        this.presenter = presenter
    }

    override fun initViews() {}

    override fun getRootContainer(): ViewGroup {
        return binding.root
    }

    override fun onDiscoverClicked() {
        presenter.fetchHistoryUrl()
    }

    /**
     * Does the same as back from the web view in onBackPressed: it pops one destination and shows
     * the app bar again.
     */
    override fun onBackToSport(){
        navController.navigateUp()
        setToolbarVisibility(View.VISIBLE)
    }

    fun onBackClick() {
        finish()
    }

    override fun onBackPressed() {
        // Only three cases act: the web view pops back, the result screen closes the activity, and
        // no destination falls back to the default. Any other destination ignores the back press.
        when (navController.currentDestination?.id) {
            R.id.fitnessWebViewFragment -> {
                navController.navigateUp()
                setToolbarVisibility(View.VISIBLE)
            }
            R.id.fitnessResultFragment -> finish()
            null -> super.onBackPressed()
        }
    }

    private lateinit var navController : NavController

    override fun onLoadingChanged(hasPermission: Boolean) {
        // The argument, whatever its name, is passed straight to setLoading as the loading state.
        setLoading(hasPermission)
    }

    /**
     * When ACTIVITY_RECOGNITION is granted it asks for current-month fitness access. On Android Q
     * and later it shows the denied screen if a rationale is due and otherwise requests the
     * permission. Below Q that runtime permission does not exist, so it goes straight to fitness
     * access.
     */
    override fun onTokenSet() {
        counterVisible = true
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            ensureFitnessAccess(FitActionRequestCode.READ_DATA_CURRENT_MONTH, this)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACTIVITY_RECOGNITION
            )
        ) {
            navigateToPermissionResult(false)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                permissionRequestCode
            )
        } else {
            ensureFitnessAccess(FitActionRequestCode.READ_DATA_CURRENT_MONTH, this)
        }
    }

    override fun onPageVisible() {
        AnalyticsTracker.trackView("Lean:Passi Giga:Riepilogo premi")
    }

    /**
     * Stores the count before fetchCounters, so that showCounters, which reads this field, sees
     * it.
     */
    fun setTotalSteps(totalSteps: Int) {
        this.totalSteps = totalSteps
        presenter.fetchCounters()
    }

    /**
     * Only stepsValue is updated here; the totalSteps field keeps its previous value.
     */
    fun setStepsValue(totalSteps: Int) {
        this.stepsValue = totalSteps;
        sendEncryptedSteps(totalSteps.toFloat())
    }

    override fun showCounters(gbDataVolume: Float, readPreviousMonth: Boolean) {
        showResult(totalSteps, gbDataVolume, readPreviousMonth)
    }

    /**
     * Replaces the graph with the result arguments; when readPreviousMonth is true, it then starts
     * a read of the previous month's steps.
     */
    fun showResult(totalSteps: Int, gbDataVolume: Float, readPreviousMonth: Boolean){
        binding.appBar.root.visibility = View.VISIBLE
        val bundle = bundleOf("totalSteps" to totalSteps, "gbDataVolume" to gbDataVolume)
        navController.setGraph(R.navigation.fitness_counter_nav_graph, bundle)
        if(readPreviousMonth){
            readStepsForRequest(FitActionRequestCode.READ_DATA_PREVIOUS_MONTH, this)
        }

    }

    override fun showError() {
        FitnessErrorActivity.startWithError(this, -1)
    }

    override fun showPeriod(award: AwardResponse) {
        FitnessAwardActivity.start(this, award, stepsValue)
    }

    /**
     * Only RESULT_OK reads steps, with requestCode used as an ordinal of FitActionRequestCode; any
     * other result closes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            readStepsForRequest(FitActionRequestCode.values()[requestCode], this)
        } else {
            closeActivity()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grantResults, such as from a cancelled dialog, or a different request code
        // counts as denied. Only the first entry is checked because a single permission was
        // requested.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED )
        {
            ensureFitnessAccess(FitActionRequestCode.READ_DATA_CURRENT_MONTH, this)
        } else {
            navigateToPermissionResult(false)
        }
    }

    /**
     * Pushes the web view on top of the result screen, so back returns to the results through
     * onBackPressed.
     */
    override fun showHistoryUrl(url: String) {
        val bundle = bundleOf(
            "url" to url
        )
        navController.navigate(R.id.action_fitnessResultFragment_to_fitnessWebViewFragment, bundle)
    }

    override fun onRoutesClicked() {
        val bundle = bundleOf(
            "url" to FitnessConstants.WEB_URL
        )
        navController.navigate(R.id.action_fitnessResultFragment_to_fitnessWebViewFragment, bundle)
    }

    /**
     * After the base class handles the chosen account, this flow closes.
     */
    override fun onAccountSelected(phoneNumber: PhoneAccount) {
        super.onAccountSelected(phoneNumber)
        finish()
    }

    override fun onUseThisPhone() {
        presenter.setToken()
    }

    override fun setToolbarVisibility(visibility: Int) {
        binding.appBar.root.visibility = visibility
    }
}
