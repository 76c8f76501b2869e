/*
 * Gives provider interfaces a second name. Each alias is exactly the type on its right-hand side,
 * so the name on the left says nothing about what that interface provides.
 */
package com.tm.runtime.system

// The names RuntimeComponents gives the provider interfaces.
internal typealias WifiInfoProvider = CellProvider
internal typealias TelecomInfoProvider = NetworkProvider
internal typealias AudioProvider = LocationProvider
internal typealias AlarmProvider = BatteryProvider
internal typealias UsageProvider = TelephonyProvider
internal typealias AppOpsProvider = ConnectivityProvider
internal typealias JobProvider = AppInfoProvider
internal typealias ImsProvider = ProcessProvider
