package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import com.tm.monitoring.Monitor
import com.tm.runtime.system.WifiProvider
import com.tm.util.ApiLevelUtil

@SuppressLint("MissingPermission", "SystemServiceDetected")
class ConnectivityInfo(private val context: Context) : WifiProvider {
    private val connectivityManager : ConnectivityManager?
    get() = connectivityManagerLazy.value

    /**
     * The service is looked up once, on first use, and every call below reuses it.
     */
    private val connectivityManagerLazy = lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    @TargetApi(24)
    enum class DataSaverStatus(val code:Int) {
        UNKNOWN( 0),
        DISABLED( ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED),
        WHITELISTED( ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED),
        ENABLED( ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        companion object{
            /**
             * Any code other than the three platform constants maps to UNKNOWN.
             */
            fun fromCode(code:Int):DataSaverStatus{
                return when(code){
                    ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED ->    DISABLED
                    ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> WHITELISTED
                    ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED ->     ENABLED
                    else -> UNKNOWN
                }
            }
        }
    }
    
    @TargetApi(24)
    override fun getDataSaverStatus():DataSaverStatus {
        // restrictBackgroundStatus exists only from API 24, and UNKNOWN is the fallback passed for
        // that gate.
        return ApiLevelUtil.getIfMinSdk(connectivityManager , 24  , DataSaverStatus.UNKNOWN){
            return@getIfMinSdk    DataSaverStatus.fromCode(restrictBackgroundStatus)
        }
        
    }

    /**
     * @return Information for current active network, if connected,
     * otherwise `null`
     */
    override fun getActiveNetworkInfo(): NetworkInfo? {
        return connectivityManager?.activeNetworkInfo
    }
    
    
    
    override fun getActiveNetwork(): Network? {
        return ApiLevelUtil.getIfMinSdk(connectivityManager ,Build.VERSION_CODES.M , null){
            return@getIfMinSdk activeNetwork
        }
    }

    /**
     * Get interface names that are currently being used in a tethering.
     */
    override fun getTetheredInterfaces(): Array<String> {
        var ifaces = arrayOf<String>()
        if(ApiLevelUtil.hasMinSdk(Build.VERSION_CODES.M)) {
            try {
                // getTetheredIfaces is not part of the public API, so it is reached by reflection;
                // any Throwable is logged and the empty array is returned.
                val method = ConnectivityManager::class.java.getMethod("getTetheredIfaces")
                ifaces = method.invoke(connectivityManager) as Array<String>
            } catch (t: Throwable) {
                Monitor.logThrowable(t)
            }
        }
        return ifaces
    }


    /**
     * @return an array of all `Network` currently tracked by the
     * framework, or an empty array if the framework does not support this API
     * (pre Android L). If there are no networks available, an array of length zero
     * will be returned.
     */
    override fun getAllNetworks(): Array<Network> {
        return ApiLevelUtil.getIfMinSdk(connectivityManager , Build.VERSION_CODES.LOLLIPOP , emptyArray<Network>()){
            allNetworks
        }
    }

    /**
     * @return the [NetworkInfo] of the given network, or `null` if it is not available.
     */
    override fun getNetworkInfo(network: Network?): NetworkInfo? {
        connectivityManager?.let {
            // Below Lollipop, or with no manager, the result is null.
            return ApiLevelUtil.getIfMinSdk(it , Build.VERSION_CODES.LOLLIPOP , null) {
                return@getIfMinSdk getNetworkInfo(network)
            }
        }
        return null
    }

    /**
     * @return `true` if default connection is metered
     */
    override fun isActiveNetworkMetered():Boolean {
        // With no manager, the active network is reported as not metered.
        return connectivityManager?.isActiveNetworkMetered ?: false
    }

    /**
     * Unregister a [android.net.ConnectivityManager.NetworkCallback].
     */
    override fun unregisterCallback(callback: ConnectivityManager.NetworkCallback) {
        // This uses the same N gate as registerCallback, so callbacks are only unregistered on
        // levels where they could have been registered.
        return ApiLevelUtil.runIfMinSdk(connectivityManager , Build.VERSION_CODES.N){
            unregisterNetworkCallback(callback)
        }
    }
    
    override fun getNetworkCapabilities(network: Network?): NetworkCapabilities? {
        connectivityManager?.let {
            return ApiLevelUtil.getIfMinSdk(it , Build.VERSION_CODES.LOLLIPOP , null) {
                return@getIfMinSdk getNetworkCapabilities(network)
            }
        }
        return null

    }
    
    
    override fun getLinkProperties(network: Network?): LinkProperties? {
        connectivityManager?.let {
            return ApiLevelUtil.getIfMinSdk(it , Build.VERSION_CODES.LOLLIPOP , null) {
                return@getIfMinSdk getLinkProperties(network)
            }
        }
        return null

    }
    override fun registerCallback(callback: ConnectivityManager.NetworkCallback) {
        // registerDefaultNetworkCallback exists only from API 24, hence the N gate.
        return ApiLevelUtil.runIfMinSdk(connectivityManager , Build.VERSION_CODES.N){
            return@runIfMinSdk registerDefaultNetworkCallback(callback)
        }
    }
    
    /**
     * @return 1 if mobile data is enabled, 0 if it is disabled
     * or -1 if the state is unknown.
     * */
    override fun getMobileDataState():Int {
        if (connectivityManager != null) {
            try {
                // getMobileDataEnabled is not public API and is called by reflection; a missing
                // manager or any exception yields -1.
                val method = ConnectivityManager::class.java.getMethod("getMobileDataEnabled")
                return if (method.invoke(connectivityManager) as Boolean) 1 else 0 /*mobile data enabled/disabled*/
            } catch (e: Exception) {
                Monitor.logException(e)
            }
        }
        return -1 /*unable to get mobile data state*/
    }

    
}
