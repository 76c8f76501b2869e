/*
 * Hosts the convergenza navigation graph in its own screen and sets up a toolbar that shows a
 * close icon and the more_info title. onCreate inflates the binding, sets it as the content view
 * and attaches the graph to nav_host_fragment. The system back button and the toolbar close icon
 * both go through goBack, which restores the menu icon and unlocks the side menu once the fragment
 * back stack is empty. As its fragment's ConvergenzaListener, close flags
 * PushRibbonLandingActivity to finish on resume, then goes back and finishes this activity.
 */
package it.renriza.vodafonelean.convergenza

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView

import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.ConvergenzaBinding
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity

class ConvergenzaActivity : BaseActivity(), ConvergenzaFragment.ConvergenzaListener {

    @BindView(R.id.page_title) lateinit var pageTitle: TextView
    private lateinit var binding: ConvergenzaBinding
    private lateinit var navController: NavController
    /**
     * The body is empty. It is added in onResume and removed in onPause, so it is registered only
     * while the activity is in the foreground.
     */
    private val navListener = NavController.OnDestinationChangedListener { _: NavController, _: NavDestination, _: Bundle? ->
    }

    companion object {

        fun launch(context: Context) {
            val i = Intent(context, ConvergenzaActivity::class.java)
            context.startActivity(i)
        }

        /**
         * JvmStatic lets Java callers use ConvergenzaActivity.start(context) directly.
         */
        @JvmStatic
        fun start(context: Context) {
            launch(context)
        }
    }

    override fun isSideMenuEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new screen slides in from the left while the previous one stays still; goBack plays
        // the mirror animation.
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)
        binding = ConvergenzaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // findNavController looks inside the content view, so setContentView must come first.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navController.setGraph(R.navigation.convergenza_nav_graph)
        initViews()
    }

    override fun onBackPressed() {
        goBack()
    }

    private fun goBack() {
        // The superclass handles the actual pop or finish. The menu icon and side menu are
        // restored only when the activity's fragment back stack is empty afterwards.
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            binding.appBar.toolbarMenuIc.visibility = View.VISIBLE
            unlockSideMenu()
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast)
        }
    }

    override fun getRootContainer(): ViewGroup = binding.root

    override fun initViews() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.appBar.root.visibility = View.VISIBLE
        // The close icon is looked up by ID inside the app bar rather than through the binding.
        val close = binding.appBar.root.findViewById<ImageView>(R.id.toolbar_close_ic)
        close.visibility = View.VISIBLE
        close.setOnClickListener { goBack() }
        // INVISIBLE hides the menu icon but keeps its space, so the toolbar layout does not shift.
        binding.appBar.toolbarMenuIc.visibility = View.INVISIBLE
        binding.appBar.pageTitle.text = getString(R.string.more_info)
    }

    override fun onPause() {
        super.onPause()
        navController.removeOnDestinationChangedListener(navListener)
    }

    override fun onResume() {
        super.onResume()
        navController.addOnDestinationChangedListener(navListener)
    }

    /**
     * The flag is set before going back and finishing, so PushRibbonLandingActivity sees it when
     * it resumes.
     */
    override fun close() {    
        PushRibbonLandingActivity.setFinishOnResume(true)    
        goBack()
        finish()
    }
}
