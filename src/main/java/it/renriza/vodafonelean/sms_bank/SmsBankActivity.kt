/*
 * Hosts the SMS bank flow by loading a navigation graph into its nav host. It receives the
 * fragment's CTA tap through SmsBankListener and passes it to the injected presenter, and it
 * implements SmsBankView so the presenter can drive loading, errors and success. On success it
 * opens the deactivation success screen and finishes itself. Back presses from the system and from
 * the toolbar arrow share one path, handleBack.
 */
package it.renriza.vodafonelean.sms_bank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation.findNavController
import butterknife.BindView
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.ActivitySmsBankBinding
import it.renriza.vodafonelean.commons.ui.ErrorPageView
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity
import javax.inject.Inject

class SmsBankActivity : BaseActivity(), SmsBankFragment.SmsBankListener, SmsBankView {
    @BindView(R.id.page_title) lateinit var pageTitle: TextView
    @Inject
    lateinit var presenter: SmsBankPresenter
    private lateinit var binding: ActivitySmsBankBinding
    private lateinit var navController: NavController
    /**
     * Kept as a single instance so that the same object added in onResume can be removed in
     * onPause.
     */
    private val navListener = NavController.OnDestinationChangedListener { navController, navDestination, arguments ->
        onNavDestinationChanged(navController, navDestination, arguments)
    }

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Called by SmsBankFragment when its CTA is tapped; the presenter ignores repeat calls while a
     * request is pending.
     */
    override fun onCtaClicked() {
        presenter.deactivate()
    }

    private fun onBackClicked() { handleBack() }

    private fun onRetryClicked() { hideErrorPage() }

    override fun getErrorPageContainer(): ViewGroup =
        binding.fragmentContainer

    companion object Launcher{
        fun start(context: Context) {
            context.startActivity(Intent(context, SmsBankActivity::class.java))
        }
    }
    /**
     * The toolbar arrow is wired to the same back handling as the system back button, and the menu
     * icon is hidden while this flow is open; handleBack makes it visible again once the fragment
     * back stack is empty.
     */
    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.appBar.root.visibility = View.VISIBLE
        binding.appBar.toolbarArrowIc.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener { onBackClicked() }
        }
        binding.appBar.toolbarMenuIc.visibility = View.INVISIBLE
        pageTitle.text = getString(R.string.sms_bank_push_activity_title)
    }
    override fun hideLoading() { setLoading(false)
    }

    override fun getRootContainer(): ViewGroup =
        binding.root

    override fun isSideMenuEnabled(): Boolean =
        false

    override fun showLoading() { setLoading(true) }

    override fun showError() {
        // Uses the default icon and texts; retry only hides the error page and does not repeat the
        // deactivation request.
        showError(R.drawable.ico_no, R.string.ops, R.string.ops_error) { onRetryClicked() }
    }

    override fun showError(
        icon: Int?,
        title: Int?,
        message: Int?,
        onRetryListener: ErrorPageView.OnRetryListener?
    ) {
        super.showError(icon, title, message, onRetryListener)
    }

    override fun onDeactivated() { openDeactivateSuccess() }

    private fun openDeactivateSuccess() {
        // The flag is set before the success screen starts, and finish removes this activity so
        // the flow is not left underneath the success screen.
        PushRibbonLandingActivity.setFinishOnResumeSecondary(true)
        SmsBankDeactivateSuccessActivity.start(this)
        finish()
    }

    private fun handleBack() {
        // The default back handling runs first, so the back stack count read next already reflects
        // the pop; at zero the menu icon comes back and the exit animation slides to the left.
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            binding.appBar.toolbarMenuIc.visibility = View.VISIBLE
            hideHeader()

            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)

        binding = ActivitySmsBankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Builds the presenter with this activity as its view, using the app's data source as the
        // parent component.
        DaggerSmsBankComponent.builder()
            .smsBankModule(
                SmsBankModule(
                    this
                )
            )
            .component(
                VodafoneLeanApp.getInstance(
                    this
                ).dataSource)
            .build().inject(this)

        navController = findNavController(this, R.id.nav_host_fragment)
        navController.apply {
            setGraph(R.navigation.sms_bank_nav_graph)
        }

    }

    private fun onNavDestinationChanged(navController: NavController, navDestination: NavDestination, arguments: Bundle?) {
    }

    override fun onPause() {
        super.onPause()
        navController.let {
            it.removeOnDestinationChangedListener(navListener)
        }
    }

    override fun onResume() {
        super.onResume()
        navController.let {
            it.addOnDestinationChangedListener(navListener)
        }
    }
}
