/*
 * Hosts the SIM shipment tracking flow. launch passes a URL extra, onCreate reads it and hands it
 * to the navigation graph as start arguments, and the hosted fragment calls back through
 * TrackSimListener. Going back, whether from the system back action or a dashboard link, runs
 * through handleBack. Once the fragment back stack is empty, handleBack restores the side menu and
 * plays the exit animation.
 */
package it.renriza.vodafonelean.track_sim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation

import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.TrackSimBinding

class TrackSimActivity : BaseActivity(), TrackSimFragment.TrackSimListener {

    companion object Launcher {


        @JvmStatic
        fun launch(context: Context, url: String) {
            Intent(context, TrackSimActivity::class.java).run {
                putExtra("arg_sim_shipment_info_url", url)
                context.startActivity(this)
            }
        }

    }

    private lateinit var binding: TrackSimBinding
    private lateinit var navController: NavController
    /**
     * This stays empty when the extra is missing, and the fragment treats an empty URL as a
     * request to go back.
     */
    private var shipmentInfoUrl = ""

    /**
     * This listener does nothing on destination changes. It is added in onResume and removed in
     * onPause, so it is registered only while the activity is in the foreground.
     */
    private val navListener = NavController.OnDestinationChangedListener { _, _, _ -> }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun getRootContainer(): ViewGroup = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen slides in from the left; handleBack plays the mirrored slide out.
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)
        intent.getStringExtra("arg_sim_shipment_info_url")?.let { shipmentInfoUrl = it }

        binding = TrackSimBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // This key must match the one launch writes and the one TrackSimFragment reads from its
        // arguments.
        navController.setGraph(R.navigation.track_sim_nav_graph, bundleOf(Pair("arg_sim_shipment_info_url", shipmentInfoUrl)))

    }

    override fun onLanding() {
        goToLogin()
    }

    override fun setLoading(isVisible: Boolean) {
        if (isVisible) super.setLoading(true)
        else super.setLoading(false)
    }

    override fun onDashboard() {
        handleBack()
    }

    override fun onPause() {
        super.onPause()
        navController.removeOnDestinationChangedListener(navListener)
    }

    override fun onResume() {
        super.onResume()
        navController.addOnDestinationChangedListener(navListener)
    }

    override fun isSideMenuEnabled(): Boolean = false

    private fun handleBack() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            unlockSideMenu()
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast)
        }
    }

    override fun onBackPressed() {
        handleBack()
    }
}
