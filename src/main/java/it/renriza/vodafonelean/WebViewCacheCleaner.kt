@file:JvmName("WebViewCacheCleaner")

package it.renriza.vodafonelean

import android.content.Context
import io.reactivex.Observable
import java.io.File

/**
 * Clear the cache of the WebView instance
 *
 * @param context context used to find the data and cache directories
 * @return a source that emits true
 */
fun clearWebViewCache(context: Context): Observable<Boolean> {
    // The deletion runs synchronously inside this call, before the returned value is used.
    val applicationInfoDataDir = context.applicationInfo.dataDir
    val cacheDirectoryPath = context.cacheDir.absolutePath

    deleteMatchingFiles(applicationInfoDataDir, dataDirWebViewRegex)
    deleteMatchingFiles(cacheDirectoryPath, cacheDirWebViewRegex)

    return Observable.just(true)
}

/**
 * The Regex must match the whole name, so "app_webview_12" is removed but "app_webview" is not. If
 * the path is not a readable directory, listFiles() returns null and nothing is deleted. A failed
 * delete is ignored.
 */
private fun deleteMatchingFiles(path: String, regex: String) {
    File(path).listFiles()?.forEach {
        if (it.name.matches(Regex(regex)))
            it.deleteRecursively()
    }
}

private const val dataDirWebViewRegex = "app_webview_\\d+"
private const val cacheDirWebViewRegex = "webview_\\d+"
