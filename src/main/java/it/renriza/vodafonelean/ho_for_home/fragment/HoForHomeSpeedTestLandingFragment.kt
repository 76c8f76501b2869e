/*
 * Drives the landing screen of a home speed test by collecting the UI state flow of an
 * activity-scoped view model and redrawing the screen for the idle, running, error and finished
 * run states, plus an enabled or disabled style that depends on the selected room. Taps on the
 * room picker, the tutorial icon and the start circle go to the host activity through the Listener
 * interface. The history button either stops a running test or opens the history screen. The
 * connection flag is read when the view is created and later replaced from the view model's
 * running LiveData, and it decides whether a selected room is shown as startable. Taps and room
 * updates are sent to AnalyticsTracker.
 */
package it.renriza.vodafonelean.ho_for_home.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.HomeSpeedTestLandingBinding
import it.renriza.vodafonelean.ho_for_home.HoForHomeSpeedTestViewModel
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeLocation
import it.renriza.vodafonelean.ho_for_home.util.SpeedTestRunState
import it.renriza.vodafonelean.util.NetworkUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HoForHomeSpeedTestLandingFragment : BaseFragment(), SpeedTestBottomSheet.SpeedTestCallbacks {

    /**
     * Scoped to the activity, so the selected room and run state outlive this fragment's view and
     * are shared with the other screens of the flow.
     */
    private val viewModel: HoForHomeSpeedTestViewModel by activityViewModels()

    private lateinit var binding: HomeSpeedTestLandingBinding
    private lateinit var listener: Listener
    private lateinit var navController: NavController
    /**
     * True while the connection type reads as 1. When a room is selected, this flag switches the
     * screen to the disabled style.
     */
    private var wifiConnected: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, otherwise this cast throws ClassCastException
        // when the fragment is attached.
        listener = context as Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        navController = findNavController()
        binding = HomeSpeedTestLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Connection type 1 sets the flag; any other type clears it.
        wifiConnected = NetworkUtils.getConnectionType(requireContext()) == 1
        observeState()
        setClickListeners()
        trackPageView()
        // Forcing Idle on each new view means a Finished or Error state left in the shared view
        // model does not repeat its navigation when the user comes back here.
        viewModel.setStatus(SpeedTestRunState.Idle)
    }

    private fun setClickListeners() {
        binding.chooseRoomContainer.setOnClickListener {
            onSelectRoomClick(it)
        }
        binding.ctaHistorical.setOnClickListener {
            onHistoryClick(it)
        }
        binding.infoIcon.setOnClickListener {
            onTutorialClick(it)
        }
        binding.whiteCircle.setOnClickListener {
            onStartTestClick(it)
        }

    }

    private fun onSelectRoomClick(view: View) {
        trackTap(binding.speedTestLandingChooseRoom.text.toString())
        listener.onConfirmed()
    }

    private fun onHistoryClick(view: View) {
        // While a test runs, showRunningState relabels this button as stop, so the same tap
        // cancels the test instead of opening the history.
        if (viewModel.uiStateFlow.value.runState is SpeedTestRunState.Running) {
            viewModel.stop()
        } else {
            // Build flavor check: only the "mock" flavor takes this branch
            if ("prod" == "mock") {
                viewModel.insertSampleSpeedTests()
            }
            navController.navigate(R.id.action_hoForHomeSpeedTestLanding_to_hoForHomeResultHistory)
        }
        trackTap(binding.ctaHistorical.text.toString())
    }

    private fun onTutorialClick(view: View) {
        trackTap("tutorial")
        listener.onTutorial()
    }

    private fun onStartTestClick(view: View) {
        val selectedRoom = viewModel.uiStateFlow.value.selectedRoom
        val isRunning =
            viewModel.uiStateFlow.value.runState is SpeedTestRunState.Running
        // The first operand compares two different literals and is always false, so only a
        // connection type other than 1 lets the test start.
        val hasWifi = "prod" == "mock" || NetworkUtils.getConnectionType(requireContext()) != 1

        // The tap is ignored without feedback if no room is chosen (null or ""), a test is already
        // running, or the connection type is 1.
        if (selectedRoom.isNullOrEmpty() || isRunning || !hasWifi) return

        trackTap("Speed test")
        // The host starts the test for the location looked up from the room name.
        listener.onStartTest(HoForHomeLocation.findByName(requireContext(), selectedRoom))
    }

    private fun observeState() {
        // repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts
        // it afterwards, and the StateFlow then replays its current value.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The room styling is applied before the run state, because applyDisabledStyle and
                // applyEnabledStyle hide the animation and showRunningState must be able to show
                // it again.
                viewModel.uiStateFlow.collect { state ->
                    updateRoomState(state.selectedRoom)
                    handleState(state.runState)
                }
            }
        }

        // Each emission replaces the connection flag and restyles the current room with the new
        // value.
        viewModel.running.observe(viewLifecycleOwner) { isConnected ->
            wifiConnected = isConnected
            updateRoomState(viewModel.uiStateFlow.value.selectedRoom)
        }
    }

    private fun showReadyState() {
        setProgressVisible(false)
        binding.speedTestTitle.text =
            getString(R.string.ho_for_home_speed_test_landing_simulation_title)
        binding.speedTestDescription.text =
            getString(R.string.ho_for_home_speed_test_landing_simulation_description)
        binding.ctaHistorical.text =
            getString(R.string.ho_for_home_speed_test_landing_simulation_show_history)


        binding.speedTestDescription.visibility = View.VISIBLE
        binding.infoIcon.visibility = View.VISIBLE
        binding.chooseRoomContainer.visibility = View.VISIBLE
        binding.speedTestLandingTitle.visibility = View.VISIBLE
        // The room label is made visible here without checks, so the updateRoomState call below
        // hides it again when no room is selected.
        binding.selectedRoom.visibility = View.VISIBLE
        binding.layoutSelectRoom.visibility = View.VISIBLE
        binding.whiteCircle.isEnabled = true
        updateRoomState(viewModel.uiStateFlow.value.selectedRoom)
    }

    private fun showRunningState() {
        setProgressVisible(true)
        binding.speedTestTitle.text =
            getString(R.string.ho_for_home_speed_test_landing_simulation_title_test_running)
        binding.ctaHistorical.text =
            getString(R.string.ho_for_home_speed_test_landing_simulation_stop_test)


        binding.speedTestDescription.visibility = View.GONE
        binding.infoIcon.visibility = View.GONE
        binding.chooseRoomContainer.visibility = View.GONE
        binding.speedTestLandingTitle.visibility = View.GONE
        binding.selectedRoom.visibility = View.GONE
        binding.layoutSelectRoom.visibility = View.GONE
        binding.whiteCircle.isEnabled = false
    }

    private fun handleState(runState: SpeedTestRunState) {
        when (runState) {
            SpeedTestRunState.Idle -> showReadyState()
            SpeedTestRunState.Running -> showRunningState()
            is SpeedTestRunState.Error -> {
                // Setting the state back to Idle before navigating keeps the replayed Error value
                // from opening the error screen a second time when collection restarts.
                viewModel.setStatus(SpeedTestRunState.Idle)
                navController.navigate(R.id.action_hoForHomeSpeedTestLanding_to_hoForHomeGenericError)
            }

            is SpeedTestRunState.Finished -> {
                // The screen stays in its running look while it navigates to the result screen,
                // which receives the result type and the room name as arguments.
                showRunningState()
                val resultType = viewModel.resultTypeOf(runState.result)
                val selectedRoom = viewModel.uiStateFlow.value.selectedRoom
                navController.navigate(
                    R.id.action_hoForHomeSpeedTestLanding_to_hoForHomeSpeedTestResult,
                    bundleOf(
                        "ARG_RESULT_TYPE" to resultType,
                        "ARG_ROOM" to selectedRoom
                    )
                )
            }
        }
    }

    /**
     * The animation runs only while the running state is shown and is cancelled, not just hidden,
     * otherwise.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            binding.lottieAnimation.visibility = View.VISIBLE
            binding.lottieAnimation.playAnimation()
        } else {
            binding.lottieAnimation.visibility = View.GONE
            binding.lottieAnimation.cancelAnimation()
        }
    }

    private fun trackTap(label: String) {
        val params = HashMap<String, Any>()
        params["event_action"] = "tap"
        params["event_label"] = label
        params["event_category"] = "link"
        // Every tap is logged under the same screen name, with only the label changing between
        // events.
        AnalyticsTracker.trackEventWithData(androidx.core.util.Pair("Lean:Casa cvm:speed test", params))
    }

    private fun trackPageView(started: Boolean = false) {
        val params = HashMap<String, Any>()
        params["page_section"] = "Speed test"
        // With started set, the view event also carries the "start" subsection. updateRoomState
        // sets it on every call with a non-empty room.
        if (started) {
            params["page_subsection"] = "start"
        }
        AnalyticsTracker.trackViewWithData(androidx.core.util.Pair("Lean:Casa cvm:speed test", params))
    }

    override fun onConfirm() {
    }

    interface Listener {
        fun onStartTest(location: HoForHomeLocation)
        fun onTutorial()
        fun onConfirmed()
    }

    /**
     * This can run several times for one state, from the flow, the LiveData observer and
     * showReadyState. The result depends only on the room and the connection flag, so repeated
     * calls draw the same screen.
     */
    private fun updateRoomState(selectedRoom: String?) {
        if (selectedRoom.isNullOrEmpty()) {
            applyDisabledStyle()
            binding.roomNotSelectedDialog.visibility = View.VISIBLE
            binding.selectedRoom.visibility = View.GONE
            binding.speedTestLandingTitle.text =
                getText(R.string.ho_for_home_speed_test_landing_title_empty)
            binding.speedTestLandingChooseRoom.text =
                getText(R.string.ho_for_home_speed_test_landing_select_room)
        } else {
            binding.roomNotSelectedDialog.visibility = View.GONE
            binding.selectedRoom.text = selectedRoom
            binding.selectedRoom.visibility = View.VISIBLE
            binding.speedTestLandingTitle.text =
                getText(R.string.ho_for_home_speed_test_landing_title_not_empty)
            binding.speedTestLandingChooseRoom.text =
                getText(R.string.ho_for_home_speed_test_landing_change_room)

            // The second operand is always true, so with a room selected the disabled style and
            // the wifi notice appear exactly when the connection flag is set.
            if (wifiConnected  && "prod" != "mock") {
                applyDisabledStyle()
                binding.roomWifiDialog.visibility = View.VISIBLE

            } else {
                applyEnabledStyle()
                binding.roomWifiDialog.visibility = View.GONE
            }
            trackPageView(true)
        }
    }

    private fun applyDisabledStyle() {
        binding.speedTestTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_disabled
            )
        )
        binding.speedTestDescription.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_disabled
            )
        )
        binding.lottieAnimation.visibility = View.GONE

        // Tinting the circle marks it as disabled; the circle stays clickable, and
        // onStartTestClick carries out its own checks.
        binding.whiteCircle.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.white_disabled
        )
    }

    private fun applyEnabledStyle() {
        binding.speedTestTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.speedTestDescription.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.lottieAnimation.visibility = View.GONE

        // Clearing the tint brings back the circle's background from the layout.
        binding.whiteCircle.backgroundTintList = null
    }
}
