/*
 * Tutorial pager of two or three pages that ends with choices the host handles. onViewCreated
 * builds the pages, adding a middle page only when the fitness app package cannot be found, and
 * then wires the pager, the page dots and the throttled buttons. onPageSelected decides which
 * buttons show on each page and tracks page views, while button taps go back to the hosting
 * Context through TutorialPageListener. The host must implement that listener or attaching fails.
 */
package it.renriza.vodafonelean.fitness

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.viewpager.widget.ViewPager
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import com.jakewharton.rxbinding2.view.RxView
import it.renriza.vodafonelean.binding.FragmentFitnessTutorialBinding
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit

class FitnessTutorialPageFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    interface TutorialPageListener {
        fun onTutorialDone()
        fun onUseThisSmartphone()
        fun onNotNow()
    }

    /**
     * Set in onAttach from the host Context and cleared in onDetach, so taps after detaching reach
     * no one.
     */
    private var listener: TutorialPageListener? = null
    private lateinit var binding: FragmentFitnessTutorialBinding
    private var pagerAdapter: FitnessPagerAdapter? = null

    override fun initViews() {
        //empty
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is TutorialPageListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentFitnessTutorialBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    //OnPageChangeListener

    override fun onPageScrollStateChanged(state: Int) {
        //empty
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        //empty
    }

    /**
     * With three pages, positions 0 and 1 show only Next; otherwise only position 0 does, and any
     * later page shows Not now and Use this smartphone. Example: with the app installed there are
     * two pages, so selecting position 1 falls through to the when and shows the two connect
     * buttons.
     */
    override fun onPageSelected(position: Int) {
        // with three pages, only the last one offers the connect buttons
        if (position == 0 || position == 1) {
            pagerAdapter?.let {
                if (it.count == 3) {
                    binding.ctaNext.visibility = View.VISIBLE
                    binding.ctaNotNow.visibility = View.INVISIBLE
                    binding.ctaUseThisSmartphone.visibility = View.INVISIBLE
                    trackPage(position)
                    return
                }
            }
        }

        when (position != 0) {
            true -> {
                binding.ctaNext.visibility = View.INVISIBLE
                binding.ctaNotNow.visibility = View.VISIBLE
                binding.ctaUseThisSmartphone.visibility = View.VISIBLE
            }
            false -> {
                binding.ctaNext.visibility = View.VISIBLE
                binding.ctaNotNow.visibility = View.INVISIBLE
                binding.ctaUseThisSmartphone.visibility = View.INVISIBLE
            }
        }

        trackPage(position)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pager adapter init
        pagerAdapter = FitnessPagerAdapter(childFragmentManager)
        // Pages are added in order: first page, the optional page when the app is missing, then
        // the final page, so the count is 2 or 3.
        pagerAdapter?.addFragment(
            TutorialController(
                getString(R.string.fitness_tutorial_page_1_title),
                getString(R.string.fitness_tutorial_page_1_message)
            )
        )

        if (!isFitnessAppInstalled()) {
            pagerAdapter?.addFragment(
                TutorialController(
                    getString(R.string.fitness_tutorial_page_3_title),
                    getString(R.string.fitness_tutorial_page_3_message)
                )
            )
        }

        pagerAdapter?.addFragment(
            TutorialController(
                getString(R.string.fitness_tutorial_page_2_title),
                getString(R.string.fitness_tutorial_page_2_message)
            )
        )
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(this)

        // Called by hand to set the buttons and track the first page, since the pager starts on
        // item 0 without a selection change.
        onPageSelected(0)

        // throttleFirst passes the first tap and drops any others for the next second, so a double
        // tap does not fire the listener twice.
        RxView.clicks(binding.ctaNotNow)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                onNotNowClicked()
            }

        RxView.clicks(binding.ctaUseThisSmartphone)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { onUseSmartphoneClicked() }

        RxView.clicks(binding.ctaNext)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { onNextClicked() }

        RxView.clicks(binding.closeBtn)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { onDoneClicked() }

        // Tapping a dot moves the pager to that page with a smooth scroll.
        binding.pageIndicatorView.setClickListener {
            onDotSelected(it)
        }
    }

    /**
     * Advances only from positions 0 and 1; on any other page Next does nothing.
     */
    private fun onNextClicked() {
        when (binding.viewPager.currentItem) {
            0 -> binding.viewPager.setCurrentItem(1, true)
            1 -> binding.viewPager.setCurrentItem(2, true)
        }
    }

    private fun onDoneClicked() {
        listener?.onTutorialDone()
    }

    private fun onDotSelected(position: Int) {
        binding.viewPager.setCurrentItem(position, true)
    }

    /**
     * Returns true when getPackageInfo finds the package; any exception, such as the package not
     * being installed, gives false.
     */
    private fun isFitnessAppInstalled(): Boolean {
        var result = true
        try {
            this.requireContext().packageManager.getPackageInfo("com.google.android.apps.fitness", PackageManager.GET_ACTIVITIES)
        } catch (e: Exception) {
            result = false
        }
        return result
    }

    /**
     * Only positions 0 and 2 map to an event name; position 1 gives an empty string, so nothing is
     * sent. Each view carries campaign_internal_id set to home.
     */
    private fun trackPage(position: Int) {
        val campaignId = "home"
        val apps = HashMap<String, Any>()

        apps["campaign_internal_id"] = campaignId

        val event = when (position) {
            0 -> "Lean:Passi Giga:Onboarding Tutorial"
            2 -> "Lean:Passi Giga:Collega Smartphone"
            else -> ""
        }

        if (event.isNotEmpty()) {
            AnalyticsTracker
                .trackViewWithData(Pair(event, apps))
        }
    }

    /**
     * The listener is called first, then the event is tracked even if no listener is attached.
     */
    private fun onNotNowClicked() {
        listener?.onNotNow()
        AnalyticsTracker.trackEvent("Lean:Passi Giga:Collega Smartphone:Non ora")
    }

    private fun onUseSmartphoneClicked() {
        listener?.onUseThisSmartphone()
        AnalyticsTracker.trackEvent("Lean:Passi Giga:Collega Smartphone:Usa questo Smartphone")
    }
}
