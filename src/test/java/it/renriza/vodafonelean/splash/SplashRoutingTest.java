package it.renriza.vodafonelean.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.login.LoginActivity;
import it.renriza.vodafonelean.maintenance.MaintenanceActivity;
import it.renriza.vodafonelean.offline.OfflineActivity;
import it.renriza.vodafonelean.version.UpdateVersionActivity;

/**
 * Where the app lands from its launcher, as the stand-in's config and the device decide.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Activity landing(Intent launch) {
        List<Activity> screens = AppScreens.follow(AppScreens.start(launch), AppScreens::sayYes);
        return screens.get(screens.size() - 1);
    }

    private JsonObject config() {
        return backend.state().getAsJsonObject("config");
    }

    @Test
    public void freshInstallLandsOnLoginAfterTheConfig() {
        Activity landed = landing(AppScreens.launcherIntent());

        assertEquals(LoginActivity.class, landed.getClass());
        assertFalse(backend.requests("config.json").isEmpty());
    }

    /** The app's version code is 4332: a minimum above it blocks, an equal one lets the app in. */
    @Test
    public void minimumVersionAboveTheAppsBlocksIt() {
        config().getAsJsonObject("blockedVersion").addProperty("minVersionAndroid", 4333);
        Activity blocked = landing(AppScreens.launcherIntent());
        assertEquals(UpdateVersionActivity.class, blocked.getClass());
        assertTrue(AppScreens.texts(blocked).contains("Aggiornamento"));

        config().getAsJsonObject("blockedVersion").addProperty("minVersionAndroid", 4332);
        assertEquals(LoginActivity.class, landing(AppScreens.launcherIntent()).getClass());
    }

    @Test
    public void maintenanceInTheConfigShowsItsNotice() {
        JsonObject ko = new JsonObject();
        ko.addProperty("status", "KO");
        ko.addProperty("errorCode", "MAINTENANCE");
        config().add("operationStatus", ko);
        config().addProperty("maintenance-mode", true);
        config().addProperty("maintenance-title", "Lavori in corso");
        config().addProperty("maintenance-text", "Torniamo presto");

        Activity landed = landing(AppScreens.launcherIntent());

        assertEquals(MaintenanceActivity.class, landed.getClass());
        assertTrue(AppScreens.texts(landed).contains("Lavori in corso\nTorniamo presto"));
    }

    @Test
    public void withoutNetworkTheOfflineScreenOpens() {
        ConnectivityManager cm = (ConnectivityManager) AppScreens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity landed = landing(AppScreens.launcherIntent());

        assertEquals(OfflineActivity.class, landed.getClass());
        assertTrue(backend.requests("config.json").isEmpty());
    }

    /**
     * Paths are compared ignoring case; /resumeSimReservation without its iccid is a harmless
     * mistake that goes the normal way.
     */
    @Test
    public void deepLinksRouteByPath() {
        Intent landingLink = AppScreens.launcherIntent().setData(Uri.parse("https://www.app.example/LANDING"));
        assertEquals(LoginActivity.class, landing(landingLink).getClass());
        assertTrue(backend.requests("config.json").isEmpty());

        Intent noIccid = AppScreens.launcherIntent().setData(Uri.parse("https://www.app.example/resumeSimReservation"));
        assertEquals(LoginActivity.class, landing(noIccid).getClass());
        assertFalse(backend.requests("config.json").isEmpty());
    }

    /** A system push is rebuilt from its extras and handed to the login with the app's own key. */
    @Test
    public void systemPushReachesTheLogin() {
        Intent push = AppScreens.launcherIntent()
                .putExtra("google.message_id", "m-1")
                .putExtra("typology", "RECHARGE")
                .putExtra("title", "Ricarica");

        Activity landed = landing(push);

        assertEquals(LoginActivity.class, landed.getClass());
        assertTrue(landed.getIntent().hasExtra("arg_from_push_dto"));
    }
}
