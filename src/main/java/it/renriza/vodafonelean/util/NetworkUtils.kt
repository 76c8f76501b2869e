package it.renriza.vodafonelean.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /** The type of the connected active network (ConnectivityManager.TYPE_WIFI is 1), or -1 without one. */
    @JvmStatic
    fun getConnectionType(context: Context): Int =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.takeIf { it.isConnected }?.type ?: -1
}
