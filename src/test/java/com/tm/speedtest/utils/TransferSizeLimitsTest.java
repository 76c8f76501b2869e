/*
 * Checks that TransferSizeLimits and DownlinkTargetUrls pick the configured sizes and download
 * file by connection. They use the Wi-Fi settings when the active network is Wi-Fi, and otherwise
 * the settings of the mobile generation, with 2G taking the 3G values and 5G taking the 4G values.
 * Each test initializes the SDK afresh, then sets the network through Robolectric's connectivity
 * and telephony shadows before building the objects.
 */
package com.tm.speedtest.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tm.speedtest.SpeedTestConfiguration;
import com.tm.speedtest.utils.urls.DownlinkTargetUrls;
import com.tm.speedtest.utils.urls.SpeedTestTarget;

import com.tm.monitoring.NetPerformTestSupport;

import it.renriza.vodafonelean.util.NetPerformHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The transfer sizes and the download file follow the connection: Wi-Fi, else the mobile generation. */
@RunWith(RobolectricTestRunner.class)
public class TransferSizeLimitsTest {

    private final SpeedTestConfiguration config = new SpeedTestConfiguration();
    /**
     * The base URL that every expected download URL starts with.
     */
    private final SpeedTestTarget target = new SpeedTestTarget(1, "local", "http://127.0.0.1:9", 0);

    @Before
    public void freshSdk() throws Exception {
        // Reading the data network type needs READ_PHONE_STATE on Android, so it is granted before
        // the SDK initializes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        NetPerformTestSupport.reset();
        NetPerformHelper.obtain().initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets both the active network type and the telephony data network type, because Wi-Fi is
     * judged from the first and the mobile generation from the second.
     */
    private void connect(int type, int mobileNetworkType) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDataNetworkType(mobileNetworkType);
    }

    @Test
    public void wifiTakesTheWifiLimitsAndFile() {
        config.setMaxDownloadSizeWiFi(7);
        config.setMaxUploadSizeWiFi(3);
        config.setDownlinkFileWiFi("/wifi");
        // LTE is also set, which shows that an active Wi-Fi connection wins over the mobile
        // generation.
        connect(ConnectivityManager.TYPE_WIFI, TelephonyManager.NETWORK_TYPE_LTE);
        TransferSizeLimits limits = new TransferSizeLimits(config);
        // The setting is in megabytes: 7 × 1024 × 1024 = 7,340,032 bytes.
        assertEquals(7L * 1024 * 1024, limits.getDownloadSizeLimit());
        assertEquals(3L * 1024 * 1024, limits.getUploadSizeLimit());
        assertEquals("http://127.0.0.1:9/wifi", new DownlinkTargetUrls(config, target).getDownlinkFullUrl());
    }

    @Test
    public void mobile2gShares3gLimitsAnd5gShares4g() {
        config.setMaxDownloadSize3G(2);
        config.setMaxDownloadSize4G(9);
        config.setDownlinkFile3G("/3g");
        // EDGE, a 2G type, takes the 3G limit of 2 MB and the "/3g" file.
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals(2L * 1024 * 1024, new TransferSizeLimits(config).getDownloadSizeLimit());
        assertEquals("http://127.0.0.1:9/3g", new DownlinkTargetUrls(config, target).getDownlinkFullUrl());

        // After switching to NR, a newly built TransferSizeLimits takes the 4G limit: 9 × 1024 ×
        // 1024 bytes.
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR);
        assertEquals(9L * 1024 * 1024, new TransferSizeLimits(config).getDownloadSizeLimit());
    }
}
