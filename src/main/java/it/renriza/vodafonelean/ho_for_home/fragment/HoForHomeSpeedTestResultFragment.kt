/*
 * Shows the result screen of a speed test. It reads the result type and room name from the
 * fragment arguments, then fills in the title, icon, description and pink box for that type and
 * hides the buttons or boxes that type does not use. It also keeps the latest result from the
 * activity-scoped view model, so the link buttons can open that result's webUrl. Each button tap
 * is logged to analytics with the button's visible text before the screen navigates back to the
 * landing screen or opens the link. The host activity must implement the callback interface, or
 * attaching the fragment fails.
 */
package it.renriza.vodafonelean.ho_for_home.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.core.util.Pair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.HomeSpeedTestResultBinding
import it.renriza.vodafonelean.ho_for_home.HoForHomeSpeedTestViewModel
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeSpeedTestResultType
import it.renriza.vodafonelean.util.TextUtils2.Companion.applyGradientText
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker

class HoForHomeSpeedTestResultFragment : BaseFragment() {
    private lateinit var navController: NavController
    private lateinit var binding: HomeSpeedTestResultBinding
    private var callback: HoForHomeSpeedTestResultCallback? = null
    private val viewModelDelegate: HoForHomeSpeedTestViewModel by activityViewModels()
    private lateinit var resultType: HoForHomeSpeedTestResultType
    private var room: String? = null
    /**
     * Latest value from the view model's result LiveData. It stays null until the first emission,
     * and while it is null the link buttons open nothing.
     */
    private var result: HoForHomeModel? = null

    interface HoForHomeSpeedTestResultCallback {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This ensures that the host implements the callback interface
        callback = context as? HoForHomeSpeedTestResultCallback
            ?: throw RuntimeException("$context must implement HoForHomeSpeedTestResultCallback")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The controller is resolved here, before any click listener exists, so every navigation
        // call in the click handlers can use it.
        navController = NavHostFragment.findNavController(this)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = HomeSpeedTestResultBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to viewLifecycleOwner, so it stops updating result once this view
        // is destroyed.
        observeViewModel()

        // Throws if the argument is missing or of another type, because the cast is to a non-null
        // enum type.
        resultType = arguments?.getSerializable(
            "ARG_RESULT_TYPE"
        ) as HoForHomeSpeedTestResultType
        room = arguments?.getString(
            "ARG_ROOM", ""
        )

        binding.inTheRoom.text = room ?: ""

        // SUPER, EXCELLENT and GOOD keep the pink box and hide the retry and bottom buttons. BAD
        // and KO do the reverse. Only GOOD sets pinkBoxText; SUPER and EXCELLENT keep the layout's
        // own text.
        when (resultType) {
            HoForHomeSpeedTestResultType.SUPER -> {
                binding.title.text =
                    getString(R.string.ho_for_home_speed_test_result_super_title)
                binding.speedTestResultIcon.setImageResource(R.drawable.what_a_powerful_net_icon)
                binding.description.text =
                    getString(R.string.ho_for_home_speed_test_result_super_description)
                binding.pinkDescription.text =
                    getString(R.string.ho_for_home_speed_test_result_sub_description_good)

                binding.tryAnotherButton.visibility = View.GONE
                binding.bottomButtonLayout.visibility = View.GONE
            }

            HoForHomeSpeedTestResultType.EXCELLENT -> {
                binding.title.text =
                    getString(R.string.ho_for_home_speed_test_result_excellent_title)
                binding.speedTestResultIcon.setImageResource(R.drawable.great_result_icon)
                binding.description.text =
                    getString(R.string.ho_for_home_speed_test_result_excellent_description)
                binding.pinkDescription.text =
                    getString(R.string.ho_for_home_speed_test_result_sub_description_good)

                binding.tryAnotherButton.visibility = View.GONE
                binding.bottomButtonLayout.visibility = View.GONE
            }

            HoForHomeSpeedTestResultType.GOOD -> {
                binding.title.text =
                    getString(R.string.ho_for_home_speed_test_result_good_title)
                binding.speedTestResultIcon.setImageResource(R.drawable.could_be_better_icon)
                binding.description.text =
                    getString(R.string.ho_for_home_speed_test_result_good_description)
                binding.pinkBoxText.text =
                    getString(R.string.ho_for_home_speed_test_result_pink_box_good)
                binding.pinkDescription.text =
                    getString(R.string.ho_for_home_speed_test_result_sub_description_bad)

                binding.tryAnotherButton.visibility = View.GONE
                binding.bottomButtonLayout.visibility = View.GONE
            }

            // BAD and KO share the ko title and icon and differ only in the description string.
            HoForHomeSpeedTestResultType.BAD -> {
                binding.title.text =
                    getString(R.string.ho_for_home_speed_test_result_ko_title)
                binding.speedTestResultIcon.setImageResource(R.drawable.speed_test_result_ko_icon)
                binding.description.text =
                    getString(R.string.ho_for_home_speed_test_result_bad_description)

                binding.pinkDescription.visibility = View.GONE
                binding.pinkBoxLayout.visibility = View.GONE
            }

            HoForHomeSpeedTestResultType.KO -> {
                binding.title.text =
                    getString(R.string.ho_for_home_speed_test_result_ko_title)
                binding.speedTestResultIcon.setImageResource(R.drawable.speed_test_result_ko_icon)
                binding.description.text =
                    getString(R.string.ho_for_home_speed_test_result_ko_description)

                binding.pinkDescription.visibility = View.GONE
                binding.pinkBoxLayout.visibility = View.GONE
            }

            else -> {

            }
        }

        // The gradient is applied after the texts are set, for every result type.
        binding.title.applyGradientText()
        binding.inTheRoom.applyGradientText()

        // The retry and white bottom buttons both lead to the landing screen, while the pink box
        // and blue buttons both open the result link.
        binding.tryAnotherButton.setOnClickListener {
            onRetryClick(it)
        }

        binding.pinkBoxButton.setOnClickListener {
            onDetailsClick(it)
        }

        binding.bottomButtonWhite.setOnClickListener {
            onBackClick(it)
        }

        binding.bottomButtonBlue.setOnClickListener {
            onSiteLinkClick(it)
        }
    }

    override fun initViews() {
    }

    private fun observeViewModel() {
        getViewModel().result.observe(viewLifecycleOwner) { value ->
            result = value
        }
    }

    /**
     * Builds the screen-view data: the page name plus the section and subsection keys, both
     * defined in the companion object.
     */
    override fun getTrackingMap(): Pair<String, Map<String, @JvmSuppressWildcards Any>> =
        hashMapOf<String, Any>().let { dataMap ->
            dataMap[PAGE_SECTION] = "Speed test"
            dataMap[PAGE_SUBSECTION] = "risultato"

            Pair(
                "Lean:Casa cvm:speed test:result",
                dataMap
            )
        }

    /**
     * The analytics label is read from the button's current text, so changing the string resource
     * changes the tracked label.
     */
    private fun onRetryClick(view: View) {
        trackTap(binding.tryAnotherButton.text.toString())
        navController.navigate(R.id.action_hoForHomeSpeedTestResult_to_hoForHomeSpeedTestLanding)
    }

    private fun onDetailsClick(view: View) {
        trackTap(binding.pinkBoxButton.text.toString())
        // result?.webUrl is null until the view model has emitted a result; openUrl then starts no
        // intent.
        openUrl(result?.webUrl)
    }

    private fun onBackClick(view: View) {
        trackTap(binding.bottomButtonWhite.text.toString())
        navController.navigate(R.id.action_hoForHomeSpeedTestResult_to_hoForHomeSpeedTestLanding)
    }

    private fun onSiteLinkClick(view: View) {
        trackTap(binding.bottomButtonBlue.text.toString())
        openUrl(result?.webUrl)
    }

    /**
     * Starts an ACTION_VIEW intent only for a non-null url. The product page view is tracked in
     * both cases, so it is logged even when nothing opens.
     */
    private fun openUrl(url: String?) {
        url?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        trackProductPage()
    }

    /**
     * Every tap event uses the same page name as getTrackingMap, with event_category fixed to
     * "link".
     */
    private fun trackTap(buttonTitle: String) {
        AnalyticsTracker
            .trackEventWithData(
                Pair(
                    "Lean:Casa cvm:speed test:result",
                    hashMapOf<String, Any>().apply {
                        put("event_action", "tap")

                        put("event_label", buttonTitle)

                        put("event_category", "link")
                    }
                )
            )
    }

    /**
     * Logs a view of the offer-details page, which openUrl sends whether or not a link was opened.
     */
    private fun trackProductPage() {
        AnalyticsTracker.trackViewWithData(
            Pair(
                "Lean:Casa cvm:Dettagli Offerta",
                hashMapOf<String, Any>().apply {
                    put(PAGE_SECTION, "Product Page")
                }
            )
        )
    }

    private fun getViewModel(): HoForHomeSpeedTestViewModel {
        return viewModelDelegate
    }

    companion object {
        private const val PAGE_SECTION = "page_section"
        private const val PAGE_SUBSECTION = "page_subsection"
    }
}
