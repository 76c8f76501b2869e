/*
 * Sets up a named Tealium instance and sends screen views and events through it. Views and events
 * sent through sendEvent or sendView get shared context added: platform, device check, login
 * status and consent. init must run first, because it creates the tracking instance and the
 * consent preferences. Before init, any send that reads consent throws on the uninitialised
 * lateinit field. Consent for performance and functional cookies is kept in private shared
 * preferences. A null view or event name sends nothing.
 */
package it.renriza.vodafonelean.util.analytics

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import androidx.core.util.Pair
import com.tealium.adidentifier.AdIdentifier
import com.tealium.collectdispatcher.Collect
import com.tealium.core.Collectors
import com.tealium.core.Dispatchers
import com.tealium.core.Environment
import com.tealium.core.LogLevel
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.location.Location
import com.tealium.remotecommanddispatcher.RemoteCommands
import com.tealium.tagmanagementdispatcher.TagManagement
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView
import com.tealium.lifecycle.Lifecycle
import it.homobile.ho.BuildConfig
import it.renriza.vodafonelean.data.account.AccountSession
import it.renriza.vodafonelean.util.DeviceSecurityUtils

object AnalyticsTracker {

    private const val KEY_PERFORMANCE_COOKIE = "KEY_PERFORMANCE_COOKIE"
    private const val KEY_FUNCTIONAL_COOKIE = "KEY_FUNCTIONAL_COOKIE"

    private lateinit var consentPreferences: SharedPreferences

    /**
     * Java-visible alias of this object.
     */
    @JvmField
    val instance = this

    fun init(app: Application) {

        // Only the prod flavour uses the PROD environment; every other flavour goes to QA.
        val environment = if (BuildConfig.FLAVOR == "prod") Environment.PROD else Environment.QA

        val dispatchers = mutableSetOf(
            Dispatchers.TagManagement,
            Dispatchers.RemoteCommands,
            Dispatchers.Collect,
        )

        val modules = mutableSetOf(
            Lifecycle,
            AdIdentifier
        )

        val loaders = mutableSetOf(
            Collectors.Location
        )

        // Combines account, profile and environment with the location collector, three dispatchers
        // and the lifecycle and ad id modules. Logging is silent only for prod.
        val config = TealiumConfig(app, "example-account", "example-profile", environment, collectors = loaders, dispatchers = dispatchers, modules = modules).apply {
            this.logLevel = if (BuildConfig.FLAVOR == "prod") LogLevel.SILENT else LogLevel.DEV
        }
        // Registered under the name that every track call looks up. If Tealium.get returns null,
        // those calls send nothing.
        Tealium.create("tealium_instance", config)

        consentPreferences = app.getSharedPreferences("Analytics_Consent", Context.MODE_PRIVATE)

        if (BuildConfig.FLAVOR != "prod") {
            // Turns on WebView remote debugging for every non-prod flavour.
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Writes both flags in one edit. apply makes them visible to readers at once and saves them to
     * disk asynchronously.
     */
    fun saveConsent(performanceConsent: Boolean, functionalConsent: Boolean) {
        consentPreferences.edit()
            .putBoolean(KEY_PERFORMANCE_COOKIE, performanceConsent)
            .putBoolean(KEY_FUNCTIONAL_COOKIE, functionalConsent)
            .apply()
    }

    fun revokeConsent() {
        consentPreferences.edit()
            .putBoolean(KEY_PERFORMANCE_COOKIE, false)
            .putBoolean(KEY_FUNCTIONAL_COOKIE, false)
            .apply()
    }

    fun grantAllConsent() {
        consentPreferences.edit()
            .putBoolean(KEY_PERFORMANCE_COOKIE, true)
            .putBoolean(KEY_FUNCTIONAL_COOKIE, true)
            .apply()
    }

    /**
     * Absent flags read as false, so before any consent is saved both checks return false.
     */
    fun isPerformanceConsent() = consentPreferences.getBoolean(KEY_PERFORMANCE_COOKIE, false)
    fun isFunctionalConsent() = consentPreferences.getBoolean(KEY_FUNCTIONAL_COOKIE, false)

    /**
     * True only when both keys exist. Each of the three writers sets both keys, so this stays true
     * after any of them, revokeConsent included.
     */
    fun hasConsentStored() = consentPreferences.contains(KEY_PERFORMANCE_COOKIE) && consentPreferences.contains(KEY_FUNCTIONAL_COOKIE)

    @Suppress("UNCHECKED_CAST")
    fun trackEventWithData(dataPair: Pair<String, out MutableMap<String, out Any>>) {
        // The unchecked cast only changes the static type. The caller's own map is then mutated by
        // withDefaultData.
        sendEvent(dataPair.first, dataPair.second as MutableMap<String, Any>)
    }

    fun trackEvent(event: String?) {
        sendEvent(event)
    }

    fun trackAppStart() {
        // App start sends its own payload without the defaults from withDefaultData, under a
        // platform key different from the one added there.
        val data = hashMapOf<String, Any>("contextData.vfappcontent.Platform" to "ANDROID")
        val iv = TealiumView("Lean:Avvio", data)
        Tealium.get("tealium_instance")?.track(iv)

        logDebug("TrackView-Lean:Avvio", data)
    }

    @Suppress("UNCHECKED_CAST")
    fun trackViewWithData(dataPair: Pair<String, out MutableMap<String, out Any>>) {
        sendView(dataPair.first, dataPair.second as MutableMap<String, Any>)
    }

    fun trackView(view: String?) {
        sendView(view)
    }

    private fun sendEvent(event: String?, data: MutableMap<String, Any>? = null) {
        // A null event name skips tracking and logging entirely.
        event?.let {
            val dataWithChange = withDefaultData(data)

            val ev = TealiumEvent(it, dataWithChange)
            Tealium.get("tealium_instance")?.track(ev)

            logDebug("TrackEvent-$it", dataWithChange)
        }
    }

    private fun sendView(view: String?, data: MutableMap<String, Any>? = null) {
        view?.let { name ->
            val dataWithChange = withDefaultData(data)
            // Set after the defaults, so it overwrites any page_name the caller supplied.
            dataWithChange["page_name"] = name

            val iv = TealiumView(name, dataWithChange)
            Tealium.get("tealium_instance")?.track(iv)

            logDebug("TrackView-$name", dataWithChange)
        }
    }

    private fun withDefaultData(data: MutableMap<String, Any>?): MutableMap<String, Any> {
        // Reuses and mutates the caller's map when given, otherwise starts a new one. Keys set
        // below overwrite caller values with the same name.
        val updatedValue = data ?: hashMapOf()
        val currentAccount = AccountSession.getCurrentAccount()

        // default
        updatedValue["vfappcontent.Platform"] = "Android"
        updatedValue["device_is_hacked"] = if (DeviceSecurityUtils.isDeviceHacked()) "true" else "false"


        // base consents
        updatedValue["visitor_permission_strictly_necessary"] = "granted"

        currentAccount?.let {
            // An account with emailVerified true gives enriched. An account with false or null
            // gives logged. No account gives not logged.
            updatedValue["visitor_login_status"] =  if(it.emailVerified == true) "enriched" else  "logged"
        }?: kotlin.run {

            updatedValue["visitor_login_status"] =  "not logged"
        }

        // optional consents
        if (hasConsentStored()) {


            // Sent only once consent has been stored. Before that, the payload has neither key
            // rather than denied.
            updatedValue["visitor_permission_performance"] = if (isPerformanceConsent()) "granted" else "denied"
            updatedValue["visitor_permission_functional"] = if (isFunctionalConsent()) "granted" else "denied"
        }

        return updatedValue
    }

    /**
     * Receives the title and payload of each send, but the body is empty, so nothing is logged.
     */
    private fun logDebug(title: String, data: MutableMap<String, Any>? = null) {
    }

}
