/*
 * Shows the shipment tracking page in a WebView and relays page events to the host activity
 * through TrackSimListener. The URL arrives in the fragment arguments, is read in onCreateView and
 * is loaded in initViews, where a private WebViewClient receives the WebView and the listener.
 * That client toggles the host's loading indicator while pages load. It also turns the homobile
 * dashboard and landing links into onDashboard and onLanding calls.
 */
package it.renriza.vodafonelean.track_sim

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import butterknife.BindView

import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment

class TrackSimFragment : BaseFragment() {

    private var listener: TrackSimListener? = null
    private lateinit var webViewClient: TrackSimWebViewClient
    lateinit var url: String

    @BindView(R.id.webview)
    lateinit var webView: WebView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement TrackSimListener fails here at attach time with a
        // RuntimeException.
        if (context is TrackSimListener) listener = context
        else throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        // Only the fragment's reference is cleared here; the web client holds its own reference,
        // which was set in initViews.
        listener = null
    }

    interface TrackSimListener {
        fun onLanding()
        fun setLoading(isVisible: Boolean)
        fun onDashboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.run {
            getString("arg_sim_shipment_info_url")?.let { url = it }
        }
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_track_sim)
    }

    override fun initViews() {
        // An empty URL asks the host to go back through onDashboard, and the WebView setup below
        // still runs afterwards.
        if (url.isEmpty()) listener?.onDashboard()
        webViewClient = TrackSimWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.loadUrl(url)
        webViewClient.setWebView(webView)
        webViewClient.setListener(listener)
        webView.webViewClient = webViewClient

    }

    private class TrackSimWebViewClient : WebViewClient() {
        private var listener: TrackSimListener? = null
        private var webView: WebView? = null

        fun setListener(listener: TrackSimListener?) {
            this.listener = listener
        }

        fun setWebView(webView: WebView) {
            this.webView = webView
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            val envType = "prod"
            // Certificate errors are only ignored in the pre and staging environments
            if (envType.startsWith("pre", true) || envType.startsWith("staging", true)) {
                handler.proceed()
            } else {
                super.onReceivedSslError(view, handler, error)
            }
        }

        /**
         * The loading indicator is shown when a page starts. Both onPageFinished and
         * onPageCommitVisible hide it, so whichever arrives first ends the indicator.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            listener?.setLoading(true)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            listener?.setLoading(false)
        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
            listener?.setLoading(false)
        }

        /**
         * The request-based overload is used from API 24 and the string-based one on older
         * versions; both go through handleUri.
         */
        @TargetApi(24)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleUri(request.url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUri(Uri.parse(url))
        }

        /**
         * Matching ignores case. Dashboard links must start with the scheme, while landing links
         * match anywhere in the URL. Before the host is notified, the WebView is hidden and its
         * reference is dropped. Returning false leaves the WebView to handle the URL itself, and
         * no URL is matched when no listener is set.
         */
        private fun handleUri(uri: Uri): Boolean {
            listener?.run {
                val url = uri.toString()
                if (url.startsWith("homobile://dashboard", true)) {
                    webView?.visibility = View.INVISIBLE
                    webView = null
                    onDashboard()
                    return false
                } else if (url.contains("homobile://landing", true)) {
                    webView?.visibility = View.INVISIBLE
                    webView = null
                    onLanding()
                    return false
                }
            }

            return false
        }
    }
}
