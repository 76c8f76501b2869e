/*
 * Resolves the web page test URL: a custom page when enabled, otherwise the target's base URL
 * joined with the first configured page name.
 */
package com.tm.speedtest.utils.urls

import com.tm.speedtest.SpeedTestConfiguration

internal class WebPageTargetUrls : SpeedTestTarget {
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
     * Example: base "B" and first page "p" give "B/p/". An empty base gives "" without reading
     * webPages.
     */
    override fun getUrl(): String {
        return if (configuration.isCustomWebPage) configuration.customWebPage else if (targetBaseUrl.length > 0) targetBaseUrl + "/" + configuration.webPages
            .get(0) + "/" else ""
    }
}
