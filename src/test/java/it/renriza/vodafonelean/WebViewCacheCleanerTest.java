/*
 * Makes WebView-like folders in the app's data and cache directories, runs the cleaner's stream to
 * its first value, and checks that the numbered folders are deleted while the unnumbered one
 * stays.
 */
package it.renriza.vodafonelean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewCacheCleanerTest {

    /** The numbered WebView data and cache folders go at start; others stay. */
    @Test
    public void clearsOnlyNumberedWebViewFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File numbered = new File(app.getApplicationInfo().dataDir, "app_webview_12");
        File plain = new File(app.getApplicationInfo().dataDir, "app_webview");
        File cache = new File(app.getCacheDir(), "webview_3");
        // A file goes inside the numbered folder, so the cleaner must remove a folder that is not
        // empty.
        assertTrue(new File(numbered, "Cookies").getParentFile().mkdirs() && new File(numbered, "Cookies").createNewFile());
        assertTrue(plain.mkdirs() && cache.mkdirs());

        // blockingFirst waits for the first emitted value, so the deletions are done before the
        // checks.
        boolean result = WebViewCacheCleaner.clearWebViewCache(app).blockingFirst();

        assertTrue(result);
        assertFalse(numbered.exists());
        assertFalse(cache.exists());
        // app_webview has no number after it and must survive.
        assertTrue(plain.exists());
    }
}
