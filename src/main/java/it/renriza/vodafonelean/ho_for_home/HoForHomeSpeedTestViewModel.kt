/*
 * Runs a network speed test for a chosen room and keeps its outcome. start builds the SpeedTest
 * with this ViewModel as listener, records the location, takes a timed wake lock and marks the run
 * Running. The listener callbacks then move uiState to Error, Idle or Finished, and a finished run
 * is graded and saved through the consent DAO. getAllSpeedTest reads the saved rows back into
 * summaryFlow as a newest-first list plus the best row, while failureStreak carries the count of
 * consecutive BAD results from one run to the next. start must come before stop and before any
 * finish callback, since speedTester and wakeLock are assigned only there.
 */
package it.renriza.vodafonelean.ho_for_home

import android.content.Context
import android.os.PowerManager
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvoza.netperform.speedtest.FinishedSpeedTest
import com.ixvoza.netperform.speedtest.FinishedSpeedTests
import com.ixvoza.netperform.speedtest.SpeedTest
import com.ixvoza.netperform.speedtest.SpeedTestBuilder
import com.ixvoza.netperform.speedtest.SpeedTestListener
import com.ixvoza.netperform.speedtest.result.SpeedTestResult
import it.renriza.vodafonelean.commons.database.DatabaseProvider
import it.renriza.vodafonelean.commons.database.entity.LocalSpeedTest
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeLocation
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeSpeedTestResultType
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeSpeedTestState
import it.renriza.vodafonelean.ho_for_home.util.SpeedTestRunState
import it.renriza.vodafonelean.ho_for_home.util.SpeedTestRunState.Error
import it.renriza.vodafonelean.ho_for_home.util.SpeedTestRunState.Finished
import it.renriza.vodafonelean.ho_for_home.util.SpeedTestRunState.Idle
import it.renriza.vodafonelean.ho_for_home.util.SpeedTestRunState.Running
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class HoForHomeSpeedTestViewModel : ViewModel(), SpeedTestListener {
    /**
     * Counts consecutive finished runs graded BAD; any other grade, including no result, resets it
     * to 0. It feeds both resultTypeOf and the flag saved with each row.
     */
    private var failureStreak: Int = 0
    private val uiState = MutableStateFlow(HoForHomeSpeedTestState())
    val uiStateFlow = (uiState.asStateFlow())

    /**
     * Holds the saved tests sorted newest first together with the best of them; it starts as an
     * empty list with no best until getAllSpeedTest runs.
     */
    private val summaryState: MutableStateFlow<Pair<List<LocalSpeedTest>, LocalSpeedTest?>> =
            MutableStateFlow<Pair<List<LocalSpeedTest>, LocalSpeedTest?>>(Pair<List<LocalSpeedTest>, LocalSpeedTest?>(
                    ArrayList<LocalSpeedTest>(),
                    null
                    )
            )

    val summaryFlow = (summaryState.asStateFlow())
    private val runningState = MutableLiveData<Boolean>()
    val running: LiveData<Boolean> = runningState
    private val resultState = MutableLiveData<HoForHomeModel>()
    val result: LiveData<HoForHomeModel> = resultState
    private lateinit var speedTester: SpeedTest
    private lateinit var wakeLock: PowerManager.WakeLock

    /**
     * Set by start and read by onSpeedtestDidFinish; while it is null, finished results are
     * neither shown nor saved.
     */
    private var location: HoForHomeLocation? = null

    /**
     * No WebView is supplied to the speed test library.
     */
    override fun getWebView(): WebView? = null

    override fun onServerRequestDidFinish() {
    }

    override fun onServerRequestDidStart() {
    }

    override fun onTaskDidFinish(type: SpeedTest.TaskType, result: SpeedTestResult) {
    }

    override fun onTaskProgress(type: SpeedTest.TaskType, current: Double, total: Double) {
    }

    override fun onTaskDidStart(type: SpeedTest.TaskType) {
    }

    // Speed test could not start
    override fun onSpeedTestDidNotStart(reason: SpeedTestListener.SkipReason) {
        // The skip reason is kept inside the Error state for the UI.
        uiState.update { it.copy(runState = Error(reason)) }
    }

    override fun onSpeedtestDidStart(speedTestId: String) {
    }

    // Speed test finished: evaluate the result and store it
    override fun onSpeedtestDidFinish(speedTestId: String) {
        if (wakeLock.isHeld) {
            wakeLock.release()
        }

        // The lookup may return null, which resets the streak and sends the run back to Idle
        // below.
        FinishedSpeedTests.get(speedTestId.toLong()).also { test ->

            val type = resultTypeOf(test)
            // resultTypeOf runs before the streak changes, so it sees the previous streak; e.g.
            // after four BAD runs the fifth is graded with the flag set, and the streak becomes 5
            // if that run is BAD too.
            if (type == HoForHomeSpeedTestResultType.BAD) {
                failureStreak += 1
            } else {
                failureStreak = 0
            }

            // When no result is found the run returns to idle.
            if (test == null) {
                uiState.update { it.copy(runState = Idle) }
            }

            // The result is shown and stored only when start has recorded a location and a result
            // was found.
            location?.let { l ->
                if (test != null) {
                    uiState.update { it.copy(runState = Finished(test)) }
                    // The row's last argument is true only when this run brought the streak to
                    // exactly 4, e.g. the fourth BAD in a row.
                    DatabaseProvider.getDatabase().getConsentDao().let {
                        it.save(
                            LocalSpeedTest.create(
                                test,
                                l,
                                failureStreak == 4
                            )
                        )
                    }
                }
            }
        }
    }

    // Speed test cancelled
    override fun onSpeedtestDidCancel(testId: String, reason: SpeedTestListener.CancelReason) {
        // A cancelled run shows nothing and saves nothing; only the run state is reset.
        uiState.update { it.copy(runState = Idle) }

    }

    fun insertSampleSpeedTests() {
        // Seeds four sample rows only when the table is empty, so repeated calls add no
        // duplicates. Their ids sort numerically as STUDY, HALLWAY, ENTRANCE, KITCHEN in
        // getAllSpeedTest.
        if (DatabaseProvider.getDatabase().getConsentDao().getAll().isEmpty() == true) {
            DatabaseProvider.getDatabase().getConsentDao().save(
                LocalSpeedTest(
                    id = "883036800000",
                    testLocation = HoForHomeLocation.ENTRANCE,
                    downlinkThroughput = 32000,
                    uplinkThroughput = 12000,
                    pingMin = 6.0,
                    httpPingMin = null,
                    icmpPingMin = null,
                    speedTestValue = HoForHomeSpeedTestResultType.SUPER
                ),
                LocalSpeedTest(
                    id = "946108800000",
                    testLocation = HoForHomeLocation.STUDY,
                    downlinkThroughput = 18000,
                    uplinkThroughput = 5600,
                    pingMin = 4.0,
                    httpPingMin = null,
                    icmpPingMin = null,
                    speedTestValue = HoForHomeSpeedTestResultType.EXCELLENT
                ),
                LocalSpeedTest(
                    id = "914572800000",
                    testLocation = HoForHomeLocation.HALLWAY,
                    downlinkThroughput = 8000,
                    uplinkThroughput = 2550,
                    pingMin = 6.0,
                    httpPingMin = null,
                    icmpPingMin = null,
                    speedTestValue = HoForHomeSpeedTestResultType.GOOD

                ),
                LocalSpeedTest(
                    id = "851500800000",
                    testLocation = HoForHomeLocation.KITCHEN,
                    downlinkThroughput = 3000,
                    uplinkThroughput = 599,
                    pingMin = 6.0,
                    httpPingMin = null,
                    icmpPingMin = null,
                    speedTestValue = HoForHomeSpeedTestResultType.BAD
                )
            )
        }

    }

    /**
     * Reads every row, orders the rows with SpeedTestDescendingComparator and publishes the list
     * and its best entry in one assignment, so collectors never see a list without its matching
     * best.
     */
    fun getAllSpeedTest() {
        DatabaseProvider.getDatabase().getConsentDao()
            .getAll()
            .sortedWith(SpeedTestDescendingComparator())
            .let { l ->
                //MAX SPEED TEST
                l.maxWithOrNull(compareBy({ it.speedTestValue?.numericValue }, {
                    // The highest numericValue wins, with downlink plus uplink breaking ties, e.g.
                    // 18000+5600=23600 beats 8000+2550=10550. On a full tie the earlier row, which
                    // is the newer one, is kept, and an empty list yields null.
                    it.downlinkThroughput?.plus(it.uplinkThroughput ?: 0)
                }))
                    .let { bestSpeedTest ->
                        summaryState.value = Pair<List<LocalSpeedTest>, LocalSpeedTest?>(
                            l.toList(), bestSpeedTest
                        )

                    }
            }

    }

    /**
     * Returns null for a null result. Speed is the lower of pingMin and icmpPingMin, e.g. 8000 and
     * 2550 give 2550. The streak passed in does not yet count this run.
     */
    fun resultTypeOf(test: FinishedSpeedTest?) = test?.let {
        val speed = if (it.pingMin < it.icmpPingMin) it.pingMin else it.icmpPingMin
        // The last argument is true once failureStreak has reached 4 before this run.
        HoForHomeSpeedTestResultType.resolveResult(speed, it.downlinkThroughput, it.uplinkThroughput, failureStreak >= 4)
    }

    fun updateFreeText(freeText: String?) {
        // Stores the room text in uiState and leaves the run state untouched.
        uiState.update { it.copy(selectedRoom = freeText) }
    }

    fun setResultValue(input: HoForHomeModel?) {
        // Assigns synchronously, so it must be called on the main thread.
        resultState.value = input
    }

    fun setStatus(status: SpeedTestRunState) {
        uiState.update { it.copy(runState = status) }
    }

    fun setRunning(running: Boolean) {
        // postValue may be called from any thread. The value reaches observers later on the main
        // thread, and when several posts come before delivery, only the last is kept.
        runningState.postValue(running)
    }

    fun start(context: Context, location: HoForHomeLocation) {
        try {
            // Each call to start builds a new tester, replacing the one that stop would cancel.
            speedTester = SpeedTestBuilder(
                context,
                this
            ).build()

            // The location is stored before starting so that onSpeedtestDidFinish can save the result.
            this.location = location

            (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)?.let {
                // Screen-bright with ON_AFTER_RELEASE keeps the screen on during the test and lets
                // it stay lit briefly after release.
                it.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                            or PowerManager.ON_AFTER_RELEASE,
                    "netperform:wakelock_tag"
                ).let {
                    this.wakeLock = it
                    // The timeout frees the lock after two minutes even if onSpeedtestDidFinish is never called.
                    if (!it.isHeld) it.acquire(2 * 60_000L /*2 minutes*/)
                }
            } ?: return
            // Reached only when a PowerManager was found. Otherwise start returns with the state
            // unchanged and no test begun, although location is already set.
            setStatus(Running)
            speedTester.startSpeedtest()
        } catch (e: Exception) {
            // Any exception from building, locking or starting is only logged; uiState is already
            // Running if startSpeedtest itself threw.
            Log.e(
                "VodafoneLeanApp",
                e.message ?: e.toString(),
            )
        }
    }

    fun stop() {
        // Requires an earlier start, since speedTester is assigned only there.
        speedTester.cancelSpeedtest()
        setStatus(Idle)
    }

    /**
     * Orders ids as numbers, largest first, e.g. "946108800000" comes before "914572800000". An id
     * that does not parse becomes null and sorts last.
     */
    private class SpeedTestDescendingComparator : Comparator<LocalSpeedTest> {
        override fun compare(o1: LocalSpeedTest, o2: LocalSpeedTest): Int =
            compareValues(o2.id.toDoubleOrNull(), o1.id.toDoubleOrNull())
    }

}
