/*
 * Phases of a speed test run: idle, running, finished with an optional result, or stopped with the
 * library's skip reason.
 */
package it.renriza.vodafonelean.ho_for_home.util

import com.ixvoza.netperform.speedtest.FinishedSpeedTest
import com.ixvoza.netperform.speedtest.SpeedTestListener

sealed class SpeedTestRunState {

    object Idle : SpeedTestRunState()

    object Running : SpeedTestRunState()

    data class Finished(val result: FinishedSpeedTest?) : SpeedTestRunState()

    data class Error(val error: SpeedTestListener.SkipReason) : SpeedTestRunState()
}
