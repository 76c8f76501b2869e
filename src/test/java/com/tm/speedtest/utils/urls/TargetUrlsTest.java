/*
 * Checks how the uplink, HTTP ping, web page and host URL builders combine a SpeedTestTarget base
 * with SpeedTestConfiguration. Each builder uses the target base unless its custom flag and custom
 * URL are both set. The default target base comes from the "speedtest.url" system property.
 */
package com.tm.speedtest.utils.urls;

import static org.junit.Assert.assertEquals;

import com.tm.speedtest.SpeedTestConfiguration;

import java.util.Collections;

import org.junit.Test;

public class TargetUrlsTest {

    private final SpeedTestTarget target = new SpeedTestTarget(1, "local", "http://127.0.0.1:9", 0);

    @Test
    public void theTargetBaseUrlServesEveryTaskUnlessACustomUrlIsSet() {
        SpeedTestConfiguration config = new SpeedTestConfiguration();
        config.setWebPages(Collections.singletonList("home"));
        // The uplink URL appends a fixed test file path, the web page URL appends the page name
        // and a slash, and the host URL drops the scheme and port.
        assertEquals("http://127.0.0.1:9/testfolder/ds3jhgs7.php", new UplinkTargetUrls(config, target).getUplinkTestUrl());
        assertEquals("http://127.0.0.1:9", new HttpPingTargetUrls(config, target).getUrl());
        assertEquals("http://127.0.0.1:9/home/", new WebPageTargetUrls(config, target).getUrl());
        assertEquals("127.0.0.1", new HostTargetUrls(config, target).getUrl());

        // The flag and the URL are set through separate overloads, and both are needed for a
        // custom URL to take effect.
        config.setCustomUplinkUrl(true);
        config.setCustomUplinkUrl("http://up.local");
        config.setCustomHttpPingUrl(true);
        config.setHttpPingUrl("http://ping.local/p");
        config.setCustomWebPage(true);
        config.setCustomWebPage("http://web.local/");
        // A custom uplink base still gets the test file path appended, while the custom ping and
        // web page URLs are used as given.
        assertEquals("http://up.local/testfolder/ds3jhgs7.php", new UplinkTargetUrls(config, target).getUplinkTestUrl());
        assertEquals("http://ping.local/p", new HttpPingTargetUrls(config, target).getUrl());
        assertEquals("http://web.local/", new WebPageTargetUrls(config, target).getUrl());
    }

    @Test
    public void uplinkTestFilesWrapAroundAndAnEmptyBaseGivesNoWebPage() {
        SpeedTestConfiguration config = new SpeedTestConfiguration();
        // As the expected URL shows, index 5 wraps around to the file suffix _02.
        assertEquals("http://127.0.0.1:9/testfolder/ds3jhgs7_02.php", new UplinkTargetUrls(config, target).getTestFileUrl(5));
        // An empty target base gives an empty URL, not a page path.
        assertEquals("", new WebPageTargetUrls(config, new SpeedTestTarget(0, "none", "", 0)).getUrl());
    }

    @Test
    public void theDefaultTargetIsTheSpeedTestUrlSetting() {
        // Set inside try and cleared in finally, so the property cannot leak into other tests even
        // when the assertion fails.
        System.setProperty("speedtest.url", "http://127.0.0.1:1234");
        try {
            assertEquals("http://127.0.0.1:1234", new SpeedTestTarget().getTargetBaseUrl());
        } finally {
            System.clearProperty("speedtest.url");
        }
    }
}
