package com.tm.runtime.system

/** The device's maker and Android API level. */
internal interface DeviceInfoProvider {
    val manufacturer: String
    val sdkInt: Int
}
