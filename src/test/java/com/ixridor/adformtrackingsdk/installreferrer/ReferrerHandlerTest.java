/*
 * Feeds ReferrerHandler install referrer strings built in the test and checks what ends up in the
 * shared InstallStore. A referrer carrying a tpid marks the query finished, makes
 * ReferrerDelayController see a referrer, and surfaces the id as the token in DefaultParameters. A
 * referrer without one still finishes the query but leaves the token null.
 */
package com.ixridor.adformtrackingsdk.installreferrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.android.installreferrer.api.ReferrerDetails;
import com.ixridor.adformtrackingsdk.controller.ReferrerDelayController;
import com.ixridor.adformtrackingsdk.entities.DefaultParameters;
import com.ixridor.adformtrackingsdk.referrer.InstallStore;
import com.ixridor.adformtrackingsdk.utils.IabConsentPrefs;
import com.ixridor.adformtrackingsdk.utils.PackageInfoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReferrerHandlerTest {
    private Application app;
    private InstallStore store;
    private ReferrerHandler handler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        InstallStore.initialize(app);
        store = InstallStore.getInstance();
        // The handler writes into the same InstallStore instance that the assertions read.
        handler = new ReferrerHandler(new InstallReferrerClient(app), store);
    }

    @Test
    public void tpidFromInstallReferrerIsSentAsTokenAndEndsTheReferrerWait() {
        // A controller with a null listener is enough here, because only hasReferrer is called and
        // it reads the stored state.
        assertFalse(new ReferrerDelayController(null).hasReferrer());

        // The string holds two tpid_ markers; the expected token is 42, the value after the first
        // marker, not 7.
        handler.onReferrerDetails(details("tpid_42tpid_7"));

        assertTrue(store.isFinished());
        assertTrue(new ReferrerDelayController(null).hasReferrer());
        DefaultParameters parameters = new DefaultParameters(new PackageInfoProvider(app),
                new IabConsentPrefs(app.getSharedPreferences("consent", 0)));
        assertEquals("42", parameters.getToken());
    }

    @Test
    public void referrerWithoutTpidFinishesTheQueryWithoutToken() {
        handler.onReferrerDetails(details("utm_source=store"));
        assertTrue(store.isFinished());
        assertNull(store.getToken());
    }

    private static ReferrerDetails details(String referrer) {
        Bundle bundle = new Bundle();
        // ReferrerDetails reads its referrer string from the install_referrer key of the bundle it
        // wraps.
        bundle.putString("install_referrer", referrer);
        return new ReferrerDetails(bundle);
    }
}
