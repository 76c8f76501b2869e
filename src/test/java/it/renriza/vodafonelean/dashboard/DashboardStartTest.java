package it.renriza.vodafonelean.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;
import it.renriza.vodafonelean.AppScreens;

/**
 * A logged-in account: the app goes from its launcher to the dashboard, which shows the line's
 * credit and counters as the stand-in holds them (line 3510000001: 7.50 euro, 62.4 of 100 GB).
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardStartTest {

    private BackendStandIn backend;

    @Before
    public void loggedIn() {
        backend = BackendStandIn.startForApp();
        // What a login leaves behind: the permanent token and the accepted conditions.
        PreferenceManager.getDefaultSharedPreferences(AppScreens.app()).edit()
                .putString("PERMANENT_TOKEN_TAG", "perm-1001")
                .putBoolean("ARE_CONDITIONS_ACCEPTED", true)
                .commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void landsOnTheDashboardWithCreditAndCounters() {
        List<Activity> screens = AppScreens.follow(AppScreens.start(AppScreens.launcherIntent()), AppScreens::sayYes);
        Activity landed = screens.get(screens.size() - 1);

        assertEquals(DashBoardActivity.class, landed.getClass());
        List<String> texts = AppScreens.texts(landed);
        assertTrue(texts.toString(), texts.contains("7,50"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("62") && t.contains("100")));
        assertFalse(backend.requests("getCounters").isEmpty());
    }
}
