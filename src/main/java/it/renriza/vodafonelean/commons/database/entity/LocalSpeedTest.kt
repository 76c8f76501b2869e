/*
 * Holds one speed test result in the app's own form, built from a FinishedSpeedTest together with
 * a location and a rating. create copies the ID, the throughput figures and the three ping figures
 * from the finished test. It also derives speedTestValue from the lower of two of those pings and
 * the connection type. equals, hashCode and toString each cover all eight fields, in the same way
 * a data class would generate them.
 */
package it.renriza.vodafonelean.commons.database.entity

import com.ixvoza.netperform.speedtest.FinishedSpeedTest
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeLocation
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeSpeedTestResultType

/**
 * Every field is nullable, but create always passes a location, and speedTestValue is null only if
 * resolveResult returns null.
 */
class LocalSpeedTest(
    val id: String,
    val testLocation: HoForHomeLocation?,
    val downlinkThroughput: Int?,
    val uplinkThroughput: Int?,
    val pingMin: Double?,
    val httpPingMin: Double?,
    val icmpPingMin: Double?,
    val speedTestValue: HoForHomeSpeedTestResultType?
) {

    companion object {
        /**
         * id is the measurement id as a string, and location is always set here even though the
         * field is nullable.
         */
        fun create(test: FinishedSpeedTest, location: HoForHomeLocation, isWifi: Boolean): LocalSpeedTest {
            // symbol is a local function, so it reads test and isWifi from create's parameters
            // rather than taking arguments.
            fun symbol(): HoForHomeSpeedTestResultType? {
                // The rating uses the smaller of pingMin and icmpPingMin, the values also stored
                // under those names. For example, 40.0 and 25.0 give 25.0. If either is NaN the
                // comparison is false, so icmpPingMin is taken.
                val latency = if (test.pingMin < test.icmpPingMin) test.pingMin else test.icmpPingMin
                return HoForHomeSpeedTestResultType.resolveResult(latency, test.downlinkThroughput, test.uplinkThroughput, isWifi)
            }
            // Inside with(test), the unqualified names on the right-hand side of each argument
            // resolve to the properties of test. The names on the left are the constructor's
            // parameter names.
            return with(test) {
                LocalSpeedTest(
                    id = id.toString(),
                    testLocation = location,
                    downlinkThroughput = downlinkThroughput,
                    uplinkThroughput = uplinkThroughput,
                    pingMin = pingMin,
                    httpPingMin = httpPingMin,
                    icmpPingMin = icmpPingMin,
                    speedTestValue = symbol()
                )
            }
        }
    }

    /**
     * Two instances are equal only when every one of the eight fields matches, checked one by one
     * in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalSpeedTest) return false

        if (id != other.id) return false
        if (testLocation != other.testLocation) return false
        if (downlinkThroughput != other.downlinkThroughput) return false
        if (uplinkThroughput != other.uplinkThroughput) return false
        if (pingMin != other.pingMin) return false
        if (httpPingMin != other.httpPingMin) return false
        if (icmpPingMin != other.icmpPingMin) return false
        return speedTestValue == other.speedTestValue
    }

    /**
     * Fields are folded in the same order equals checks them, each multiplied by 31, with a null
     * field adding 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (testLocation?.hashCode() ?: 0)
        result = 31 * result + (downlinkThroughput?.hashCode() ?: 0)
        result = 31 * result + (uplinkThroughput?.hashCode() ?: 0)
        result = 31 * result + (pingMin?.hashCode() ?: 0)
        result = 31 * result + (httpPingMin?.hashCode() ?: 0)
        result = 31 * result + (icmpPingMin?.hashCode() ?: 0)
        result = 31 * result + (speedTestValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalSpeedTest(id=$id, testLocation=$testLocation, downlinkThroughput=$downlinkThroughput, uplinkThroughput=$uplinkThroughput, pingMin=$pingMin, httpPingMin=$httpPingMin, icmpPingMin=$icmpPingMin, speedTestValue=$speedTestValue)"
    }
}
