/*
 * Runs the fitness tutorial, then the same permission and step-reading flow as the counter screen,
 * ending on the result graph. onCreate injects the presenter, inflates the layout and starts the
 * tutorial graph. Tutorial callbacks either finish the activity, open a page or ask the presenter
 * for a token, and onTokenSet runs the permission checks. Permission and fitness-access results
 * arrive in onRequestPermissionsResult and onActivityResult, and the presenter answers through
 * showCounters and showError. setTotalSteps must store its value before counters are reported,
 * because showResult reads the stored field.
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
import it.renriza.vodafonelean.binding.FitnessTutorialBinding
import it.renriza.vodafonelean.data.account.PhoneAccount
import it.renriza.vodafonelean.data.source.dto.AwardResponse
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import it.renriza.vodafonelean.util.ensureFitnessAccess
import it.renriza.vodafonelean.util.readStepsForRequest
import java.util.concurrent.TimeUnit

class FitnessTutorialActivity : BaseActivity(),
                                FitnessTutorialPageFragment.TutorialPageListener,
                                FitnessWebViewFragment.WebViewListener,
                                FitnessResultFragment.FitnessResultListener,
                                TutorialController.TutorialListener,
                                FitnessHelper {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, FitnessTutorialActivity::class.java))
        }
    }

    private lateinit var binding : FitnessTutorialBinding
    lateinit var presenter: FitnessPresenter
    /**
     * Request code passed to requestPermissions; a result with any other code is treated as a
     * denial.
     */
    private var permissionRequestCode: Int = 4545

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.slide_from_left_fast,
            R.anim.do_not_move)

        // Injection comes before inflation here; nothing in this block touches binding, which is
        // assigned just after.
        DaggerFitnessComponent.builder()
            .fitnessModule(FitnessModule(this))
            .dataSourceComponent(VodafoneLeanApp.get(this).dataSource)
            .build()
            .injectTutorialActivity(this)

        binding = FitnessTutorialBinding.inflate(layoutInflater)
        var view = binding.root;
        setContentView(view)

        // Starts on the tutorial graph; showResult and navigateToPermissionResult later replace it
        // with the counter graph and its back stack.
        navController = findNavController(R.id.nav_host_fragment_fitness)
        navController.setGraph(R.navigation.fitness_tutorial_nav_graph)

    }

    override fun onLinkClicked() {
        // Opens a fixed external page through the base class's openUrl.
        openUrl("https://www.operator.example/piupassichegiga")
    }

    override fun initViews() {
        // Hidden during the tutorial; showResult and navigateToPermissionResult show it again.
        binding.appBar.root.visibility = View.GONE

        // throttleFirst drops taps for one second after the first, so finish runs once per burst.
        RxView.clicks(binding.appBar.toolbarArrowIcon)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                onBackClick()
            }
    }

    override fun showHistoryUrl(url: String)
    {
        val bundle = bundleOf(
            "url" to url
        )
        navController.navigate(R.id.action_fitnessResultFragment_to_fitnessWebViewFragment, bundle)
    }

    override fun onTutorialDone() {
        finish()
    }

    override fun isSideMenuEnabled(): Boolean {
        return true
    }

    override fun setPresenter(presenter: FitnessPresenterImpl) {
        this.presenter = presenter
    }

    override fun onLoadingChanged(hasPermission: Boolean) {
        setLoading(hasPermission)
    }

    override fun getRootContainer(): ViewGroup {
        return binding.root;
    }

    fun onBackClick() {
        finish()
    }

    override fun onBackPressed() {
        // Back pops the web view and closes the activity from the tutorial or result screen; any
        // other destination, including none, ignores the press.
        when (navController.currentDestination?.id) {
            R.id.fitnessWebViewFragment -> {
                navController.navigateUp()
                setToolbarVisibility(View.VISIBLE)
            }
            R.id.fitnessTutorialFragment -> finish()
            R.id.fitnessResultFragment -> finish()
        }
    }

    override fun onDiscoverClicked() {
        handleDiscoverClick()
    }

    override fun onBackToSport(){
        // Unlike the counter activity, this leaves the app bar visibility unchanged.
        navController.navigateUp()
    }

    override fun onAccountSelected(phoneAccount: PhoneAccount) {
        super.onAccountSelected(phoneAccount)
        finish()
    }

    /**
     * The tutorial's button and the result screen's callback lead to the same presenter token
     * request.
     */
    override fun onUseThisSmartphone() = onUseThisPhone()

    override fun onUseThisPhone() {
        presenter.setToken()
    }

    private var totalSteps : Int = 0

    /**
     * Stored before fetchCounters so that showCounters can pass it on to showResult.
     */
    fun setTotalSteps(totalSteps: Int) {
        this.totalSteps = totalSteps;
        presenter.fetchCounters()
    }

    private fun handleDiscoverClick() {
        presenter.fetchHistoryUrl()
    }

    /**
     * readPreviousMonth is ignored here, so no previous-month read starts from this screen.
     */
    override fun showCounters(gbDataVolume: Float, readPreviousMonth: Boolean) {
        showResult(totalSteps, gbDataVolume)
    }

    /**
     * isCounterVisible is always true here, and the toolbar menu icon and side menu are enabled
     * for the result screen.
     */
    fun showResult(totalSteps : Int, gbDataVolume : Float) {
        binding.appBar.root.visibility = View.VISIBLE

        setImageVisible(true)

        val bundle = bundleOf("totalSteps" to totalSteps,
            "gbDataVolume" to gbDataVolume,
            "isCounterVisible" to true)
        navController.setGraph(R.navigation.fitness_counter_nav_graph, bundle)

    }

    override fun showError() {
        FitnessErrorActivity.startWithError(this, -1)
    }

    override fun onNotNow() {
        finish()
    }

    override fun onRoutesClicked() {
        val bundle = bundleOf(
            "url" to FitnessConstants.WEB_URL
        )
        navController.navigate(R.id.action_fitnessResultFragment_to_fitnessWebViewFragment, bundle)
    }

    override fun onPageVisible() {
        // nop
    }

    override fun showPeriod(award: AwardResponse) {
    }

    private lateinit var navController : NavController

    /**
     * Makes the same permission decision as the counter activity, without touching counterVisible,
     * and tracks the consent view after every branch.
     */
    override fun onTokenSet() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            ensureFitnessAccess(FitActionRequestCode.READ_DATA_CURRENT_MONTH, this)
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACTIVITY_RECOGNITION)){
            navigateToPermissionResult(false)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                permissionRequestCode
            )
        } else {
            ensureFitnessAccess(FitActionRequestCode.READ_DATA_CURRENT_MONTH, this)
        }
        AnalyticsTracker.trackView("Lean:Passi Giga:Consenso")
    }

    private fun navigateToPermissionResult(permissionGranted: Boolean) {
        binding.appBar.root.visibility = View.VISIBLE
        val bundle = bundleOf("isPermissionGranted" to permissionGranted)
        navController.setGraph(R.navigation.fitness_counter_nav_graph, bundle)
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * A failure while reading steps, including a requestCode outside FitActionRequestCode's
     * ordinals, closes the activity instead of propagating.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                readStepsForRequest(FitActionRequestCode.values()[requestCode], this)
            } catch (e: Exception) {
                closeActivity()
            }
        } else {
            closeActivity()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // An empty grantResults or a different request code counts as denied; only the first entry
        // is checked.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED )
        {
            ensureFitnessAccess(FitActionRequestCode.READ_DATA_CURRENT_MONTH, this)
        } else {
            navigateToPermissionResult(false)
        }
    }

    /**
     * Set when settings open; onResume clears it and re-runs onTokenSet without further
     * conditions.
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

        if(awaitingSettings){
            awaitingSettings = false
            onTokenSet()
        }
    }

    /**
     * INVISIBLE keeps the icon's space in the layout, unlike GONE; only showResult calls this,
     * with true.
     */
    private fun setImageVisible(visible: Boolean) {
        if(visible){
            binding.appBar.toolbarMenuIcon.visibility = View.VISIBLE
            unlockSideMenu()
        } else {
            binding.appBar.toolbarMenuIcon.visibility = View.INVISIBLE
            lockSideMenu()
        }
    }

    override fun setToolbarVisibility(visibility: Int) {
        binding.appBar.root.visibility = visibility
    }
}
