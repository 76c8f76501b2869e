/*
 * Gives the host name for the host test, taken from the custom host URL when enabled and otherwise
 * from the target's base URL.
 */
package com.tm.speedtest.utils.urls

import com.tm.speedtest.SpeedTestConfiguration
import com.tm.speedtest.utils.NetUtils

internal class HostTargetUrls : SpeedTestTarget {
    private val configuration: SpeedTestConfiguration

    internal constructor() : this(SpeedTestConfiguration(), SpeedTestTarget()) {}

    constructor(stConfiguration: SpeedTestConfiguration, target: SpeedTestTarget) : super(
        target.getTargetId(),
        target.getTargetName(),
        target.getTargetBaseUrl(),
        target.getTargetType()
    ) {
        this.configuration = stConfiguration
    }

    /**
     * extractHost strips the scheme and path, so a full URL becomes just its host, and input it
     * cannot strip is returned unchanged.
     */
    override fun getUrl(): String =
        NetUtils.extractHost(if (configuration.isCustomHostUrl) configuration.customHostUrl else targetBaseUrl)
}
