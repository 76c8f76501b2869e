/*
 * Hosts the speed-test navigation flow and passes the model from the launch intent to the view
 * model. It shows a tutorial on first launch, gates the test behind the speed-test library's
 * permission check, and reports Wi-Fi availability to the view model. Missing permissions are
 * handled in one of two ways: a system permission request whose result retries the start, or a
 * bottom sheet that leads to the settings screen. The connectivity manager and callback are
 * created in onCreate and then registered in onStart and unregistered in onStop, so that order
 * must be kept.
 */
package it.renriza.vodafonelean.ho_for_home

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.ixvoza.netperform.NetPerformContext
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.HoForHomeSpeedTestBinding
import it.renriza.vodafonelean.ho_for_home.bottom_sheet.HoForHomeSpeedTestRoomSelectorBottomSheet
import it.renriza.vodafonelean.ho_for_home.bottom_sheet.TutorialBottomSheet
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel
import it.renriza.vodafonelean.ho_for_home.fragment.HoForHomeSpeedTestLandingFragment
import it.renriza.vodafonelean.ho_for_home.fragment.HoForHomeSpeedTestResultFragment
import it.renriza.vodafonelean.ho_for_home.fragment.SpeedTestBottomSheet
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeLocation

class HoForHomeSpeedTestActivity :
    BaseActivity(),
    HoForHomeSpeedTestLandingFragment.Listener,
    TutorialBottomSheet.TutorialListener,
    HoForHomeSpeedTestRoomSelectorBottomSheet.RoomSelectedListener,
    HoForHomeSpeedTestResultFragment.HoForHomeSpeedTestResultCallback,
    SpeedTestBottomSheet.SpeedTestCallbacks {

    companion object {
        /**
         * Stores the model under the same key that onCreate reads back. A null model is allowed,
         * and it reaches setResultValue as null.
         */
        fun start(context: Context, model: HoForHomeModel?) {
            val intent = Intent(
                context,
                HoForHomeSpeedTestActivity::class.java
            ).apply {
                putExtra("hoForHomeModel", model)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily on first access and kept across configuration changes for this activity.
     */
    private val viewModel: HoForHomeSpeedTestViewModel by viewModels()

    override fun isSideMenuEnabled(): Boolean = true
    override fun initViews() {}
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var binding: HoForHomeSpeedTestBinding
    private lateinit var navController: NavController
    /**
     * Stays null when the activity was started without the extra.
     */
    private var model: HoForHomeModel? = null

    override fun onBackPressed() {
        // Let the navigation handle back first; close the activity when it can't
        if (!navController.popBackStack()) {
            finish()
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_right, R.anim.do_not_move)
        model = intent.getParcelableExtra("hoForHomeModel")
        binding = HoForHomeSpeedTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The graph is set in code, and this assignment must happen before any back press, because
        // onBackPressed reads the lateinit field.
        navController =
            findNavController(R.id.nav_host_controller_speed_test).also {
                it.setGraph(R.navigation.ho_for_home_speed_test_nav_graph)
            }
        viewModel.setResultValue(model)
        // Both network fields are lateinit and are used in onStart, which always runs after
        // onCreate, so they must be set here.
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        createNetworkCallback()
        sharedPreferences = context.getSharedPreferences("HO_FOR_HOME_SHARED", Context.MODE_PRIVATE)
        // The flag defaults to false, so only the first launch opens the tutorial automatically.
        if (!sharedPreferences.getBoolean("HO_FOR_HOME_INFO_ALREADY_SHOW", false)) {
            onTutorial()
        }
        setupBackButton()
    }

    private fun setupBackButton() {
        binding.appBar.toolbarMenuIc.visibility = View.GONE
        binding.appBar.toolbarArrowIc.setOnClickListener { onBackPressed() }
    }

    /**
     * The room name may be null and is passed to the view model as free text unchanged.
     */
    override fun onRoomSelected(it: String?) {
        viewModel.updateFreeText(it)
    }

    override fun getRootContainer(): ViewGroup = binding.root

    override fun onTutorial() {
        val tutorialSheet = TutorialBottomSheet(this, R.style.AppBottomSheetDialogTheme)
        // The flag is saved before the sheet is shown, so the tutorial counts as seen even if it
        // is dismissed at once. apply writes asynchronously.
        sharedPreferences.edit().putBoolean("HO_FOR_HOME_INFO_ALREADY_SHOW", true).apply()
        tutorialSheet.show()
    }

    override fun onStartTest(location: HoForHomeLocation) {
        // There are three outcomes: the test starts, the system dialog is requested, or the
        // settings sheet is shown.
        if (NetPerformContext.Permissions.hasRequiredPermissionsGranted()) {
            viewModel.start(context = this, location = location)
        } else {
            // If getRequiredPermissionsNotGranted() returns null, nothing is shown and the test does not start.
            NetPerformContext.Permissions.getRequiredPermissionsNotGranted()?.let { permissionsNotGranted ->
                // A permission without rationale can only be granted from the system settings
                val anyWithoutRationale = permissionsNotGranted.any { permissionNotGranted ->
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, permissionNotGranted)
                }
                // For example, if two permissions are missing and one of them has no rationale,
                // the sheet opens instead of the system dialog.
                when (anyWithoutRationale) {
                    true -> { SpeedTestBottomSheet(context, this).show() }
                    false -> {
                        // The code 999 must stay equal to the check in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(this, permissionsNotGranted, 999)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The code must match the one passed to requestPermissions in onStartTest. When the
        // required permissions are now granted, the start is retried with the selected room.
        if (requestCode == 999 && NetPerformContext.Permissions.hasRequiredPermissionsGranted()) {
            // The location is rebuilt from the room name held in the UI state. If the permissions
            // are still denied, nothing happens and the user has to start the test again.
            onStartTest(HoForHomeLocation.findByName(this, viewModel.uiStateFlow.value.selectedRoom))
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onConfirm() {
        // Opens the general system settings screen, where permissions without a rationale can be
        // granted by hand.
        startActivityForResult(Intent(Settings.ACTION_SETTINGS), 0)
    }

    /**
     * The room chosen in the selector comes back through onRoomSelected, and the current room is
     * preselected.
     */
    override fun onConfirmed() {
        HoForHomeSpeedTestRoomSelectorBottomSheet(
            context = this,
            themeResId = R.style.AppBottomSheetDialogTheme,
            selectedRoom = viewModel.uiStateFlow.value.selectedRoom
        ).show()
    }

    /**
     * The same instance must be passed to both register and unregister.
     */
    private lateinit var networkMonitor: ConnectivityManager.NetworkCallback
    private lateinit var connectivityManager: ConnectivityManager

    private fun createNetworkCallback() {
        networkMonitor = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                viewModel.setRunning(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                viewModel.setRunning(false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Restricting the request to Wi-Fi transport means cellular networks never trigger these
        // callbacks.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()
        connectivityManager.registerNetworkCallback(request, networkMonitor)
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart. Registering a callback that is already
        // registered throws, so each start needs a matching stop.
        connectivityManager.unregisterNetworkCallback(networkMonitor)
    }
}
