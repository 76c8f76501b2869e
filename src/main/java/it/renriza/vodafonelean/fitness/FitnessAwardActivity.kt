/*
 * Shows the result of a step-count award inside a navigation host and sends the user on to the
 * sticker screens. start packs the award fields and the step total into intent extras. onCreate
 * reads them back, opens the error screen when any of the first three is absent, and passes them
 * as start arguments of the award navigation graph. Close finishes the activity, while the arrow
 * and system back both go through handleBack. onRedeem, called by FitnessAwardFragment, shows the
 * sticker tutorial on the first redemption and the sticker list after that, then finishes.
 */
package it.renriza.vodafonelean.fitness

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.ActivityFitnessAwardBinding
import it.renriza.vodafonelean.data.source.dto.AwardResponse
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList
import it.renriza.vodafonelean.stickers.tutorial.StickersTutorialActivity
import java.util.concurrent.TimeUnit

class FitnessAwardActivity: BaseActivity(), FitnessAwardFragment.FitnessAwardListener {

    override fun getRootContainer() = binding.root
    override fun onRedeem() {
        // The isShowed flag in this private preferences file records whether the tutorial was
        // shown; it defaults to false, so the first redemption opens the tutorial.
        val sharedPreferences = getSharedPreferences("STICKERS_TUTORIAL_SHOWED_PREF",Context.MODE_PRIVATE)
        val isShowed = sharedPreferences.getBoolean("isShowed", false)
        if(isShowed) {
            // Go straight to sticker list.
            ActivityStickerList.start(this)
        } else {
            // Show tutorial.
            StickersTutorialActivity.start(this)
            // commit writes synchronously, so the flag is stored before finish runs and later
            // redemptions skip the tutorial.
            sharedPreferences.edit().putBoolean("isShowed", true).commit()
        }

        // Close this activity.
        finish()
    }

    override fun initViews() {}

    companion object {
        /**
         * gbDataVolume is converted to Float to match the getFloatExtra read in onCreate, and
         * contactType travels as its enum name.
         */
        fun start(
            context: Context,
            response: AwardResponse,
            totalSteps: Int
        ) {
            val intent = Intent(
                context,
                FitnessAwardActivity::class.java
            )

            intent.putExtra("isAwarded", response.isAwarded)
            intent.putExtra("gbDataVolume", response.gbDataVolume.toFloat())
            intent.putExtra("totalSteps", totalSteps)
            intent.putExtra("contactType", response.contactType.name)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityFitnessAwardBinding

    private var isAwarded: Boolean = false
    private var gbDataVolume: Float = 0F
    private var totalSteps: Int = 0
    private lateinit var contactType: ContactType
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFitnessAwardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move)
        // Runs after setContentView, since the nav host fragment exists only once the layout is
        // inflated.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_fitness_award)

        binding.appBar.root.visibility = View.VISIBLE
        // With the arrow hidden, handleBack starts out finishing the activity.
        binding.appBar.toolbarArrowIcon.visibility = View.GONE
        // Click streams of the app bar buttons, throttled to one click per second
        RxView.clicks(binding.appBar.toolbarCloseIcon).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }
        RxView.clicks(binding.appBar.toolbarArrowIcon).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            handleBack()
        }

        // Extract params
        if(intent.hasExtra("isAwarded") && intent.hasExtra("gbDataVolume") && intent.hasExtra("totalSteps")) {
            // The fallback defaults are not reached here, because all three keys were checked with
            // hasExtra just above.
            isAwarded = intent.getBooleanExtra("isAwarded", true)
            gbDataVolume = intent.getFloatExtra("gbDataVolume", 0F)
            totalSteps = intent.getIntExtra("totalSteps", 0)
        } else {
            // Missing award extras route to the error screen with code -1.
            FitnessErrorActivity.startWithError(this, -1)
            finish()
        }

        if(intent.hasExtra("contactType")) {
            // valueOf turns the name written by start back into the enum; a name matching no
            // constant throws IllegalArgumentException.
            contactType = ContactType.valueOf(intent.getStringExtra("contactType")!!)
        }

        // These four values become the arguments of the graph's start destination through setGraph
        // below.
        val bundle = bundleOf(
            "isAwarded" to isAwarded,
            "gbDataVolume" to gbDataVolume,
            "totalSteps" to totalSteps,
            "contactType" to contactType
        )
        navController.setGraph(R.navigation.fitness_award_nav_graph, bundle)
    }

    /**
     * Arrow visibility picks the back action: if the arrow is visible, it is hidden and the graph
     * navigates up one destination; otherwise the activity finishes.
     */
    fun handleBack() {
        if(binding.appBar.toolbarArrowIcon.visibility == View.VISIBLE) {
            binding.appBar.toolbarArrowIcon.visibility = View.GONE
            navController.navigateUp()
        } else {
            finish()
        }
    }

    /**
     * System back follows the same rule as the toolbar arrow.
     */
    override fun onBackPressed() {
        handleBack()
    }

    override fun isSideMenuEnabled(): Boolean {
        return false
    }

}
