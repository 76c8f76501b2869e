package com.tm.speedtest

/**
 * What a speed test runs, where and how much it may transfer. Sizes are in MB; the download files
 * are paths below the target's base URL. Network classes and types are those of the device APIs.
 */
class SpeedTestConfiguration {
    var autoStart = true

    var isDownloadEnabled = true
    var isUploadEnabled = true
    var isPingHttpEnabled = true
    var isPingIcmpEnabled = true
    var isPingDnsEnabled = false
    var isWebsiteEnabled = false
    var isServerRequestEnabled = false
    var isTimeoutWaitEnabled = false
    var isJavaScriptEnabled = true

    var wifiAllowed = true
    var mobileAllowed = true
    var roamingAllowed = false
    var permissionRequired = false
    var blockedNetworkClasses: List<Int> = emptyList()
    var blockedNetworkTypes: List<Int> = emptyList()

    var isCustomDownlinkUrl = false
    var customDownlinkUrl = ""
    var isCustomUplinkUrl = false
    var customUplinkUrl = ""
    var isCustomHttpPingUrl = false
    var httpPingUrl = ""
    var isCustomHostUrl = false
    var customHostUrl = ""
    var isCustomDNSRequestUrl = false
    var customDNSRequestUrl = ""
    var isCustomWebPage = false
    var customWebPage = ""
    var webPages: List<String> = listOf("index.html")

    var downlinkFileWiFi = "/testfolder/download?size=10485760"
    var downlinkFile4G = "/testfolder/download?size=10485760"
    var downlinkFile3G = "/testfolder/download?size=2097152"
    var maxDownloadSizeWiFi = 10
    var maxDownloadSize4G = 10
    var maxDownloadSize3G = 2
    var maxUploadSizeWiFi = 5
    var maxUploadSize4G = 5
    var maxUploadSize3G = 1
}
