package it.renriza.vodafonelean.account.ui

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

class SimChangeFragment : BaseFragment() {

    /**
     * Must be assigned before initViews runs; reading it earlier throws because it is lateinit.
     */
    lateinit var url: String

    private var listener: SimChangeListener? = null
    private lateinit var webViewClient: SimChangeWebViewClient

    @BindView(R.id.webview)
    lateinit var webView: WebView

    private class SimChangeWebViewClient : WebViewClient() {
        private var listener: SimChangeListener? = null
        private var webView: WebView? = null

        /**
         * Matches are case-insensitive prefixes. After a match the WebView reference is dropped,
         * so later matches still notify the listener but no longer change visibility. Returns
         * false in every case, so the WebView goes on to load the URL itself.
         */
        private fun handleUrl(uri: Uri): Boolean {
            listener?.let {
                val url = uri.toString()
                if (url.startsWith("homobile://substituteSimJoint", true)) {
                    webView?.visibility = View.INVISIBLE
                    webView = null
                    it.onSubstituteSimJoint()
                } else if (url.startsWith("homobile://substituteSimGeneral", true)) {
                    webView?.visibility = View.INVISIBLE
                    webView = null
                    it.onSubstituteSimGeneral()
                }
            }
            return false
        }

        fun setListener(listener: SimChangeListener?) {
            this.listener = listener
        }

        fun setWebView(webView: WebView) {
            this.webView = webView
        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            listener?.onLoadingChanged(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            listener?.onLoadingChanged(true)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Both conditions test the literal "prod", which starts with neither prefix, so the
            // handler is cancelled and the load stops on any SSL error.
            if ("prod".startsWith("pre", true) ||
                "prod".startsWith("staging", true)
            )
                handler.proceed()
            else
                handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(Uri.parse(url))
        }

        /**
         * API 24 overload; both overloads route through handleUrl.
         */
        @TargetApi(24)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleUrl(request.url)
        }
    }

    override fun initViews() {
        // An empty url reports the joint substitution path, but the setup below still runs.
        if (url.isEmpty())
            listener?.onSubstituteSimJoint()
        webViewClient = SimChangeWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.loadUrl(url)
        webViewClient.setWebView(webView)
        // The client keeps its own reference to the listener as it is at this point; clearing the
        // fragment's field in onDetach does not clear this copy.
        webViewClient.setListener(listener)
        webView.webViewClient = webViewClient
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejects a host that does not implement SimChangeListener at attach time.
        if (context !is SimChangeListener)
            throw RuntimeException("$context must implement SimChangeListener")
        listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_sim_change)

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface SimChangeListener {
        fun onLoadingChanged(loading: Boolean)
        fun onSubstituteSimGeneral()
        fun onSubstituteSimJoint()
    }
}
