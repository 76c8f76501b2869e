/*
 * Captures one physical channel reading from the Android telephony API as an immutable snapshot
 * and writes it into a JSON message. The `fromConfig` factory copies each field from a
 * `PhysicalChannelConfig` and stamps the capture time from `Clock.now()`. `writeTo` then emits
 * that time and all ten values under fixed keys.
 */
package sdk.features.channel

import android.annotation.TargetApi
import android.telephony.PhysicalChannelConfig
import com.tm.apis.Clock
import message.format.json.JsonMessage
import message.format.json.MessageWritable

/**
 * Contains cell data directly provided by android API and few more timestamp.
 *
 */
data class NPPhysicalChannelConfig(
        private val ts: Long,
        private val cellBandwidthDownlinkKhz: Int,
        private val cellBandwidthUplinkKhz: Int,
        private val downlinkChannelNumber: Int,
        private val uplinkChannelNumber: Int,
        private val band: Int,
        private val downlinkFrequencyKhz: Int,
        private val uplinkFrequencyKhz: Int,
        private val physicalCellId: Int,
        private val networkType: Int,
        private val connectionStatus: Int) : MessageWritable {

    companion object Factory {
        /**
         * The annotation only quiets lint, so callers must check that the device runs API 31 or
         * higher before calling.
         */
        @TargetApi(31)
        fun fromConfig(config: PhysicalChannelConfig): NPPhysicalChannelConfig {
            return NPPhysicalChannelConfig(
                    ts = Clock.now(),
                    cellBandwidthDownlinkKhz = config.cellBandwidthDownlinkKhz,
                    cellBandwidthUplinkKhz = config.cellBandwidthUplinkKhz,
                    downlinkChannelNumber = config.downlinkChannelNumber,
                    uplinkChannelNumber = config.uplinkChannelNumber,
                    band = config.band,
                    downlinkFrequencyKhz = config.downlinkFrequencyKhz,
                    uplinkFrequencyKhz = config.uplinkFrequencyKhz,
                    physicalCellId = config.physicalCellId,
                    networkType = config.networkType,
                    connectionStatus = config.connectionStatus)
        }
    }

    /**
     * Keys differ from property names for the two bandwidth fields (for example
     * `cellBandwidthDownlinkKhz` becomes "downlinkCellBandwKhz"), so renaming a property leaves
     * the JSON unchanged.
     */
    override fun writeTo(message: JsonMessage) = message.run {
        putLong("ts", ts)
        putInt("downlinkCellBandwKhz", cellBandwidthDownlinkKhz)
        putInt("uplinkCellBandwKhz", cellBandwidthUplinkKhz)
        putInt("downlinkChannelNumber", downlinkChannelNumber)
        putInt("uplinkChannelNumber", uplinkChannelNumber)
        putInt("band", band)
        putInt("downlinkFrequencyKhz", downlinkFrequencyKhz)
        putInt("uplinkFrequencyKhz", uplinkFrequencyKhz)
        putInt("physicalCellId", physicalCellId)
        putInt("networkType", networkType)
        putInt("connectionStatus", connectionStatus)
        // `run` returns its last expression, so this makes the override return `Unit`.
        Unit
    }
}
