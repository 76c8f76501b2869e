/*
 * Supplies upload test URLs for a target: one fixed uplink path and four rotating test files. Both
 * are appended to the custom uplink URL when enabled, or else to the target's base URL.
 */
package com.tm.speedtest.utils.urls

import com.tm.speedtest.SpeedTestConfiguration

internal class UplinkTargetUrls : SpeedTestTarget {
    private val configuration: SpeedTestConfiguration
    private val uplinkTestUrl: String

    internal constructor() : this(SpeedTestConfiguration(), SpeedTestTarget()) {}

    constructor(stConfiguration: SpeedTestConfiguration, target: SpeedTestTarget) : super(
        target.getTargetId(),
        target.getTargetName(),
        target.getTargetBaseUrl(),
        target.getTargetType()
    ) {
        this.configuration = stConfiguration
        // Computed once through the overridden getUrl, so later configuration changes do not alter
        // it. configuration must already be assigned when this runs.
        uplinkTestUrl = url + UPLINK_TEST_FILE_PATH
    }

    override fun getUrl(): String {
        return if (configuration.isCustomUplinkUrl) configuration.customUplinkUrl else targetBaseUrl
    }

    /**
     * The index wraps modulo the four entries, so index 5 selects the second file.
     */
    fun getTestFileUrl(index: Int): String =
        url + TEST_FILES[index % TEST_FILES.size]

    fun getUplinkTestUrl(): String {
        return uplinkTestUrl
    }


    companion object {
        private val TEST_FILES = arrayOf<String>(
            "/testfolder/ds3jhgs7_01.php",
            "/testfolder/ds3jhgs7_02.php",
            "/testfolder/ds3jhgs7_03.php",
            "/testfolder/ds3jhgs7_04.php"
        )
        private const val UPLINK_TEST_FILE_PATH = "/testfolder/ds3jhgs7.php"
    }
}
