package it.renriza.vodafonelean.util

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object UrlOpener {

    /**
     * Opens a URL in a Custom Tab.
     * Automatically prepends "https://" if the URL doesn't start with http:// or https://.
     * Any failure is ignored.
     *
     * @param context Application or Activity context
     * @param url The URL to open (can be with or without protocol)
     */
    fun openUrl(context: Context, url: String) {
        // The catch also covers launchUrl failing, for example when no activity can handle the
        // intent.
        try {
            // Ensure URL starts with http:// or https://
            val finalUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
                "https://$url"
            } else {
                url
            }

            // Open the URL with Custom Tabs
            val customTabsIntent = CustomTabsIntent.Builder()
                .build()
            customTabsIntent.launchUrl(context, Uri.parse(finalUrl))
        } catch (e: Exception) {
            // Ignored: the URL is simply not opened
        }
    }
}
