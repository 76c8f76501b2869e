/*
 * Supplies the DNS test URL for a speed-test target. It copies the target's id, name, base URL and
 * type, and changes only how the URL is chosen.
 */
package com.tm.speedtest.utils.urls

import com.tm.speedtest.SpeedTestConfiguration

internal class DnsTargetUrls : SpeedTestTarget {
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
     * The custom-URL flag is read on every call rather than at construction.
     */
    override fun getUrl(): String =
        if (configuration.isCustomDNSRequestUrl) configuration.customDNSRequestUrl else targetBaseUrl
}
