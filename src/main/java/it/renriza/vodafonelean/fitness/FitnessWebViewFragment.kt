/*
 * Full-screen web page for the fitness flow, loaded from the url argument. initViews, run from
 * onViewCreated, hides the host toolbar, enables JavaScript and DOM storage, loads the page and
 * attaches a WebClient that forwards page start, finish and visibility to the host. The client
 * watches navigation for one custom link that sends the user back through WebViewListener. The
 * host must implement that listener or attaching fails.
 */
package it.renriza.vodafonelean.fitness

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.NavHostFragment
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FitnessWebviewBinding

class FitnessWebViewFragment : BaseFragment() {

    interface WebViewListener {
        fun onLoadingChanged(loading: Boolean)
        fun onBackToSport()
        fun onPageVisible()
        fun setToolbarVisibility(visibility: Int)
    }

    private lateinit var webViewClient: WebClient
    private var listener: WebViewListener? = null
    private lateinit var binding: FitnessWebviewBinding
    lateinit var url: String

    override fun initViews() {
        listener?.setToolbarVisibility(View.GONE)
        // getString with a default gives an empty string when the key is absent, which then
        // triggers navigateUp below.
        arguments?.getString("url", "")?.let {
            url = it
            webViewClient = WebClient()
            //setting webview params
            binding.webview.settings.javaScriptEnabled = true
            binding.webview.settings.domStorageEnabled = true
            //loading url in web view
            binding.webview.loadUrl(url)
            webViewClient.setWebView(binding.webview)
            webViewClient.listener = listener
            binding.webview.webViewClient = webViewClient
        }
        if (url.isEmpty()) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is WebViewListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement FitnessWebViewListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FitnessWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Holds its own webView reference so it can hide the view once the back link is seen.
     */
    private class WebClient : WebViewClient() {

        private var webView: WebView? = null
        var listener: WebViewListener? = null

        fun setWebView(webView: WebView) {
            this.webView = webView
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel()
        }

        /**
         * Handles url interception...
         */
        private fun handleUrl(uri: Uri): Boolean {
            // With no listener the url is not inspected at all.
            when (listener) {
                null -> return false
                else -> {
                    val urlString: String = uri.toString()
                    // The comparison ignores case, so the link matches in any letter case; any
                    // other url, including one with a query string, does not.
                    val match = urlString.equals("homobile://backToSportGiga", true)
                    if (match) {
                        // The view is hidden and the reference dropped before the host is told, so
                        // a second match finds no view to hide.
                        this.webView?.visibility = View.INVISIBLE
                        this.webView = null
                        listener?.onBackToSport()
                    }
                }
            }
            // Always returns false, so the WebView itself still loads every url, the back link
            // included.
            return false
        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
            listener?.onPageVisible()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            listener?.onLoadingChanged(false)
        }

        /**
         * onPageStarted and onPageFinished bracket each load with loading true and then false for
         * the host.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            listener?.onLoadingChanged(true)
        }

        /**
         * The string overload is the one used on older platforms; from Android N the request
         * overload below is called, and both go through handleUrl.
         */
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(Uri.parse(url))
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return handleUrl(request.url)
        }
    }
}
