/*
 * Checks ConfigLoader against a bundled example config: the URLs it derives follow the
 * "ho.backend.url" system property when that is set, and fall back to loopback otherwise. A
 * missing or incomplete file raises IOException, an environment with no config loads as null, and
 * building a NetPerformContext for PRODUCTION throws a NetPerformException that names the
 * environment.
 */
package com.tm.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixvoza.netperform.NetPerformContext;
import com.ixvoza.netperform.NetPerformException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // System properties are process-wide, so clearing this one keeps a backend URL set in a
        // test from reaching other tests.
        System.clearProperty("ho.backend.url");
    }

    @Test
    public void bundledConfigPointsAtTheBackendSettingOrLoopback() throws IOException {
        final ConfigurationSettings loopback = ConfigLoader.loadFromFile(app, "netperform_android_2022100201_v900_example.cfg");
        // Without the property, the task location is loopback on port 8080 with /netperform/tasks.
        assertEquals("http://127.0.0.1:8080/netperform/tasks", loopback.taskLocation());
        assertTrue(loopback.getPermissionState().isAutoTestEnabled());
        assertFalse(loopback.allowsSubscriptionAccess());

        System.setProperty("ho.backend.url", "http://127.0.0.1:4321/");
        assertEquals("http://127.0.0.1:4321/netperform", ConfigLoader.loadFromFile(app, "netperform_android_2022100201_v900_example.cfg").getUploadUrl());
    }

    @Test
    public void missingOrBrokenConfigurationsAreRejected() throws IOException {
        assertThrows(IOException.class, () -> ConfigLoader.loadFromFile(app, "absent.cfg"));

        // A file holding only upload_url, read by its absolute path, shows that loadFromFile takes
        // filesystem paths and rejects incomplete content.
        final File broken = new File(app.getFilesDir(), "broken.cfg");
        try (FileWriter writer = new FileWriter(broken)) {
            writer.write("upload_url=http://x");
        }
        assertThrows(IOException.class, () -> ConfigLoader.loadFromFile(app, broken.getAbsolutePath()));

        // PRE_PRODUCTION yields null instead of an exception, unlike the constructor for
        // PRODUCTION below.
        assertNull(ConfigLoader.loadForEnvironment(app, NetPerformContext.NetPerformEnvironment.PRE_PRODUCTION));
        final NetPerformException refused = assertThrows(NetPerformException.class,
                () -> new NetPerformContext(app, NetPerformContext.NetPerformEnvironment.PRODUCTION));
        assertTrue(refused.getMessage().contains("PRODUCTION"));
    }
}
