/*
 * Hosts a WebView that runs an identity-provider login flow and turns its redirects into listener
 * callbacks for the host activity. initViews builds the start, login and back URLs from
 * SimActivationState, falling back to defaults. configureWebView then installs a client, and the
 * start page is loaded. Each navigation is checked against the login URL first and the back URL
 * second. A login redirect carrying both the token and the id query values reports success, and
 * one missing either reports a GENERIC error. onResume marks step three as current on the host's
 * step indicator.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.util.Pair as UtilPair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FragmentSpidWebViewBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.sim_activation.SimActivationState
import it.renriza.vodafonelean.sim_activation.SpidErrorTypeEnum
import it.renriza.vodafonelean.widgets.MetroIndicatorController

class SpidWebViewFragment : BaseFragment(), CountProvider {

    private lateinit var binding: FragmentSpidWebViewBinding

    private lateinit var listener: OffShelfSpidInfoListener

    // Ensures the listener is notified only once for each page load set up by configureWebView
    private var handled: Boolean = false

    private lateinit var startingUrl: String
    private lateinit var tokenQueryName: String
    private lateinit var idQueryName: String
    private lateinit var loginRedirectUrl: String
    private lateinit var backRedirectUrl: String

    /**
     * Read from the isStepperVisible argument in onCreateView, defaulting to true, before
     * initViews decides whether the step bar is shown.
     */
    private var stepperVisible = true

    private fun configureWebView() {
        handled = false // a page brought back by Back loads anew, and its login is told too
        binding.spidWebview.clearHistory()
        // History and cache, including disk files, are dropped before the new client is installed.
        binding.spidWebview.clearCache(true)

        binding.spidWebview.settings.javaScriptEnabled = true
        binding.spidWebview.webViewClient = object : WebViewClient() {
            // This request-based overload is used by newer WebView versions; the String overload
            // below applies the same checks for older ones.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val token: String? = request?.url?.getQueryParameter(tokenQueryName)
                val id: String? = request?.url?.getQueryParameter(idQueryName)

                // Matching uses contains, so a URL with extra query parameters still matches.
                // Login is tested before back, so a URL matching both is treated as login.
                val isLoginUrl = request?.url?.toString()?.contains(loginRedirectUrl) == true
                if (isLoginUrl) {
                    // Only the URL without its query is logged, so the token and id values stay
                    // out of the log.
                    Log.d("WEBVIEW SPID", request?.url?.buildUpon()?.clearQuery()?.build()?.toString().toString())
                    // Example: with default names, a login redirect with sessionid=abc and no
                    // sessionkey gives a null id, and so a GENERIC error instead of success.
                    if (token.isNullOrEmpty() || id.isNullOrEmpty()) {
                        //Error: missing token or id
                        if (!handled) {
                            handled = true
                            listener.onSpidError(
                                SpidErrorTypeEnum.GENERIC
                            )
                        }
                    } else {
                        //Success: token and ID
                        if (!handled) {
                            handled = true
                            listener.onSpidLoginSuccess(token, id)
                        }
                    }
                } else {
                    val isBackUrl = request?.url?.toString()?.contains(backRedirectUrl) == true
                    if (isBackUrl && !handled) {
                        handled = true
                        listener.onSpidBack()
                    }
                }

                // Returns the default result, so the WebView keeps loading the redirect itself
                // after the listener is told.
                return super.shouldOverrideUrlLoading(view, request)
            }


            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Here the raw String is parsed first; the checks that follow match the
                // request-based overload, without the log line.
                val uri = Uri.parse(url)
                val token: String? = uri?.getQueryParameter(tokenQueryName)
                val id: String? = uri?.getQueryParameter(idQueryName)

                val isLoginUrl = uri?.toString()?.contains(loginRedirectUrl) == true
                if (isLoginUrl) {
                    if (token.isNullOrEmpty() || id.isNullOrEmpty()) {
                        //Error: missing token or id
                        if (!handled) {
                            handled = true
                            listener.onSpidError(
                                SpidErrorTypeEnum.GENERIC
                            )
                        }
                    } else {
                        //Success: token and ID
                        if (!handled) {
                            handled = true
                            listener.onSpidLoginSuccess(token, id)
                        }
                    }
                } else {
                    val isBackUrl = uri?.toString()?.contains(backRedirectUrl) == true
                    if (isBackUrl && !handled) {
                        handled = true
                        listener.onSpidBack()
                    }
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    override fun getTrackingMap(): UtilPair<String, Map<String, Any>> {
        return UtilPair<String, Map<String, Any>>(
            "Lean:Attivazione:SPID:Scelta provider",
            linkedMapOf<String, Any>().apply {
                put("page_section", "Attivazione")
                put("page_subsection", "Scelta provider")
            }
        )
    }

    override fun initViews() {
        if (stepperVisible) {
            binding.stepBar.root.visibility = View.VISIBLE
        } else {
            binding.stepBar.root.visibility = View.GONE
        }

        // A non-null path from SimActivationState is appended to the base address; otherwise a
        // fixed default page is used.
        startingUrl =
            if (SimActivationState.spidIdpListPath != null) "https://www.carrier.example/" + SimActivationState.spidIdpListPath
            else "https://www.carrier.example/spidIdpList.html"

        // The default query names are sessionid and sessionkey. With no override, a redirect
        // carrying sessionid=abc&sessionkey=xyz yields token abc and id xyz.
        tokenQueryName = SimActivationState.spidSessionIdName ?: "sessionid"
        idQueryName = SimActivationState.spidSessionKeyName ?: "sessionkey"

        loginRedirectUrl =
            if (SimActivationState.spidLoginPath != null) "https://www.carrier.example/" + SimActivationState.spidLoginPath
            else "https://www.carrier.example/spidLogin.html"
        backRedirectUrl =
            if (SimActivationState.spidBackPath != null) "https://www.carrier.example/" + SimActivationState.spidBackPath
            else "https://www.carrier.example/spidBack.html"

        // All four URL fields are lateinit and read by the client, so they must be assigned before
        // the first page is loaded.
        configureWebView()
        binding.spidWebview.loadUrl(startingUrl)
    }

    override fun onAttach(context: Context) {
        if (context is OffShelfSpidInfoListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OffShelfSpidInfoListener")
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSpidWebViewBinding.inflate(inflater, container, false)
        stepperVisible = arguments?.getBoolean("isStepperVisible", true) ?: true

        initViews()

        return binding.root
    }

    /**
     * Steps one and two are shown as complete. When the activity is not a ControllerProvider or
     * has no controller, the safe calls skip the step update.
     */
    override fun onResume() {
        super.onResume()

        (activity as? MetroIndicatorController.ControllerProvider)?.controller
            ?.bindFragment(this)
            ?.setStep1Status(MetroIndicatorController.Status.COMPLETE)
            ?.setStep2Status(MetroIndicatorController.Status.COMPLETE)
            ?.setStep3Status(MetroIndicatorController.Status.CURRENT)
            ?.refreshViews()
    }

    companion object {
        private val CLASS_NAME: String = SpidWebViewFragment::class.java.name
        fun getClassName() = CLASS_NAME
    }

    override fun getTitleRes(): Int {
        return R.string.ots_title_step4_spid
    }


    interface OffShelfSpidInfoListener {
        fun onSpidLoginSuccess(token: String, id: String)
        fun onSpidBack()
        fun onSpidError(errorTypeEnum: SpidErrorTypeEnum)
    }
}
