/*
 * Hosts a navigation graph of FAQ screens opened from a push payload, under a custom app bar whose
 * title follows the current destination. onCreate injects the presenter through Dagger, reads the
 * BasePushDTO extra, inflates the layout and passes the payload to the graph as its start
 * arguments before starting the presenter. Back presses pop fragments first, and once none remain
 * the activity finishes with a slide animation.
 */
package it.renriza.vodafonelean.ots_mgm_faq.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation.findNavController
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.ActivityOtsMgmBinding
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO
import it.renriza.vodafonelean.di.DaggerOtsMgmFaqComponent
import it.renriza.vodafonelean.di.FaqPresenterFactory
import javax.inject.Inject

class OtsMgmFaqActivity : BaseActivity(), FaqView {

    private lateinit var pushDTO: BasePushDTO

    private lateinit var binding: ActivityOtsMgmBinding

    private lateinit var navController: NavController

    @Inject
    lateinit var presenter: FaqPresenter

    /**
     * Sets the app bar title from the destination label, or empty text when a destination has no
     * label.
     */
    private val navListener = NavController.OnDestinationChangedListener { _,
                                                                           destination,
                                                                           arguments ->
        binding.appBar.pageTitle.text = destination.label ?: ""
    }

    override fun getRootContainer(): ViewGroup {
        return binding.root
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.appBar.root.visibility = View.VISIBLE
        val backButton = binding.appBar.toolbarArrowIc
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener { handleBackPress() }
        // The menu icon stays hidden while this screen is open and is made visible again in
        // handleBackPress just before finishing.
        binding.appBar.toolbarMenuIc.visibility = View.INVISIBLE
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    private fun handleBackPress() {
        // The default back handling runs first; only when it leaves no fragment back stack entries
        // does the activity finish with the exit slide animation.
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            binding.appBar.toolbarMenuIc.visibility = View.VISIBLE
            finish()
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start animation
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)
        // Injection has to happen before presenter.start at the end of this method, because
        // presenter is a lateinit field filled here.
        DaggerOtsMgmFaqComponent.builder()
            .module(FaqPresenterFactory(this))
            .dataSource(VodafoneLeanApp.get(this).getDataSource())
            .build()
            .inject(this)
        // pushDTO is lateinit, so if the extra is absent the setGraph call below throws; launch
        // always supplies it.
        intent.getParcelableExtra<BasePushDTO>("arg_from_push_dto")?.let { pushDTO ->
            this.pushDTO = pushDTO
        }
        // The binding is inflated and set as content before findNavController looks up
        // nav_host_fragment in that view.
        binding = ActivityOtsMgmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController = findNavController(this, R.id.nav_host_fragment)

        navController.setGraph(
            R.navigation.ots_mgm_nav_graph, bundleOf("arg_from_push_dto" to this.pushDTO)
        )
        presenter.start()
    }

    override fun isSideMenuEnabled(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // The listener is added in onResume and removed here, so the title only updates while the
        // activity is in the foreground.
        navController.removeOnDestinationChangedListener(navListener)
    }

    override fun onResume() {
        super.onResume()
        navController.addOnDestinationChangedListener(navListener)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, pushDTO: BasePushDTO) {
            val intent = Intent(context, OtsMgmFaqActivity::class.java)
            intent.putExtra("arg_from_push_dto", pushDTO)
            context.startActivity(intent)
        }
    }
}
