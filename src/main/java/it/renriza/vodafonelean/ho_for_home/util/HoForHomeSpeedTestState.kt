/*
 * Immutable screen state holding the chosen room, if any, and the current test phase.
 */
package it.renriza.vodafonelean.ho_for_home.util

data class HoForHomeSpeedTestState(
    val selectedRoom: String? = null,
    val runState: SpeedTestRunState = SpeedTestRunState.Idle
) {

}
