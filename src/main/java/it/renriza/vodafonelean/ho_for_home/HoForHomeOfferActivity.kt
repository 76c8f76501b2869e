/*
 * Hosts a navigation graph for the offer flow. It reads a HoForHomeModel from the launching intent
 * and passes the view model's summary of it as the graph's start arguments. Confirming navigates
 * to the offer detail with a display form of the model. Requesting a speed test closes this screen
 * and opens the speed-test activity. Back pops the navigation stack first and closes with a
 * slide-down animation only when nothing is left.
 */
package it.renriza.vodafonelean.ho_for_home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.HoForHomeBinding
import it.renriza.vodafonelean.ho_for_home.fragment.HoForHomeDetailFragment
import it.renriza.vodafonelean.ho_for_home.fragment.HoForHomeOfferDialog
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel

class HoForHomeOfferActivity : BaseActivity(), HoForHomeOfferDialog.OfferDialogListener,
    HoForHomeDetailFragment.DetailListener {

    /**
     * Null when the activity is started without the extra; start always supplies one.
     */
    private var hoForHomeModel: HoForHomeModel? = null
    private lateinit var binding: HoForHomeBinding
    private lateinit var navController: NavController
    private val viewModel: HoForHomeResultViewModel by viewModels()

    override fun getRootContainer(): ViewGroup {
        return binding.root
    }

    override fun isSideMenuEnabled(): Boolean {
        return false
    }

    override fun initViews() {}

    override fun onBackRequested() {
        finish()
        // Called right after finish so that the exit plays the slide-down animation.
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast)
    }

    override fun onBackPressed() {
        // popBackStack returns false when there is nothing to pop, and only then is the activity
        // closed.
        if (!navController.popBackStack()) {
            onBackRequested()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter animation slides up from the bottom, the reverse of the exit in
        // onBackRequested.
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move)
        hoForHomeModel = intent.getParcelableExtra("hoForHomeModel")
        binding = HoForHomeBinding.inflate(layoutInflater)
        // The content view must be set before findNavController, because the nav host fragment
        // lives in this layout.
        setContentView(binding.root)

        val bundle =
            bundleOf("hoForHomeModel" to viewModel.toSummary(hoForHomeModel))
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_ho_for_home)
        navController.setGraph(
            R.navigation.ho_for_home_nav_graph,
            bundle
        )
    }

    override fun onSpeedTestRequested() {
        // Closes this screen first, then opens the speed test with the same model.
        onBackRequested()
        HoForHomeSpeedTestActivity.start(this, hoForHomeModel)
    }

    override fun onConfirmRequested() {
        val bundle =
            bundleOf(
                "hoForHomeModel" to viewModel.toDisplay(
                    hoForHomeModel,
                    getString(R.string.free_alternative)
                )
            )
        navController.navigate(R.id.action_hoForHomeDialog_to_hoForHomeOfferDetail, bundle)
    }

    companion object {

        fun start(context: Context, hoForHomeModel: HoForHomeModel) {
            val intent = Intent(context, HoForHomeOfferActivity::class.java)
            // The extra key must match the one onCreate reads.
            intent.putExtra("hoForHomeModel", hoForHomeModel)
            context.startActivity(intent)
        }
    }
}
