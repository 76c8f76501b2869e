/*
 * Wraps the static NetPerformContext API behind one lazily created helper that also acts as its
 * state listener, logging every state callback it overrides. initialize builds and initialises the
 * context, using a config file for the prod flavour and the pre-production environment for other
 * flavours. start then chooses between a plain start and a personalized start keyed by a phone
 * number. stop, updatePhoneNumber and requestPermissions act on the same static context.
 */
package it.renriza.vodafonelean.util

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.core.app.ActivityCompat
import com.ixvoza.netperform.NetPerformContext
import com.ixvoza.netperform.NetPerformStateListener
import it.homobile.ho.BuildConfig

class NetPerformHelper : NetPerformStateListener {

    companion object Statics {

        /**
         * Created by obtain on first use and never reset by this class.
         */
        private var instance: NetPerformHelper? = null;


        private fun getInstance() = instance

        private fun setInstance(databaseHelper: NetPerformHelper) {
            instance = databaseHelper
        }

        @JvmStatic
        fun obtain(): NetPerformHelper? {
            if (null == getInstance()) {
                setInstance(NetPerformHelper())
            }
            return getInstance()
        }
    }

    private fun isConfigured(): Boolean {
        return NetPerformContext.isEnabled()
    }

    private fun registerListener() {
        NetPerformContext.start(this)
    }

    /**
     * Starts personalized collection for the number, then asks the activity for any SDK
     * permissions that are still missing.
     */
    private fun launchWithMsisdn(activity: Activity, msisdn: String) {
        NetPerformContext.startPersonalized(this, msisdn)
        requestPermissions(activity)
    }

    override fun onPersonalizationStarted() {
        Log.i(NetPerformStateListener::class.java.simpleName, "NetPerform START PERSONALIZED")
    }

    override fun onStarted() {
        Log.i(NetPerformStateListener::class.java.simpleName, "NetPerform START")
    }

    override fun onPersonalizationStopped() {
        Log.i(NetPerformStateListener::class.java.simpleName, "NetPerform STOP PERSONALIZED")
    }

    override fun onError(error: NetPerformStateListener.Error) {
        Log.i(NetPerformStateListener::class.java.simpleName, "NetPerform ERROR: " + error.name)
    }

    override fun onPersonalizationUpdated() {
        Log.i(NetPerformStateListener::class.java.simpleName, "NetPerform UPDATE PERSONALIZED")
    }

    /**
     * A null number always gives a plain start. With a number, a personalized start happens when
     * the SDK is not enabled or is already personalized. An enabled but unpersonalized SDK gets a
     * plain start, and the number is not used.
     */
    fun start(activity: Activity, msisdn: String?) {
        if (msisdn == null) {
            registerListener()
        } else if (!isConfigured()) {
            launchWithMsisdn(activity, msisdn)
        } else if (isRunning()) {
            launchWithMsisdn(activity, msisdn)
        } else {
            registerListener()
        }
    }

    fun initialize(applicationContext: Context) {
        // Any exception from building or initialising the context is logged and swallowed, so
        // callers never see it.
        try {
            (if (BuildConfig.FLAVOR == "prod") NetPerformContext(applicationContext, "netperform_android_2022100201_v900_example.cfg")
            else NetPerformContext(applicationContext, NetPerformContext.NetPerformEnvironment.PRE_PRODUCTION))
                    .init()
        } catch (e: Exception) {
            Log.e("ExampleApp", e.message ?: e.toString())
        }
    }

    fun isRunning(): Boolean {
        return NetPerformContext.isPersonalized()
    }

    /**
     * Requests only the permissions the SDK reports as not granted, so a null or empty result
     * shows no dialog. The outcome reaches the activity under request code 301.
     */
    fun requestPermissions(activity: Activity) {
        val permissions = NetPerformContext.Permissions.getRequiredPermissionsNotGranted()
        if (permissions?.isNotEmpty() == true) {
            ActivityCompat.requestPermissions(activity, permissions, 301)
        }
    }

    override fun onStopped() {
        Log.i(NetPerformStateListener::class.java.simpleName, "NetPerform STOP")
    }

    fun startWithMsisdn(activity: Activity, msisdn: String) {
        launchWithMsisdn(activity, msisdn)
    }

    /**
     * Calls stopPersonalizedKeepId only while the SDK reports itself enabled; otherwise this does
     * nothing.
     */
    fun stop() {
        if (isConfigured()) {
            NetPerformContext.stopPersonalizedKeepId(this)
        }
    }

    /**
     * Ignored unless already personalized, so the number can only change after a personalized
     * start.
     */
    fun updatePhoneNumber(phoneNumber: String) {
        if (NetPerformContext.isPersonalized()) {
            NetPerformContext.updatePhoneNumber(this, phoneNumber)
        }
    }
}
