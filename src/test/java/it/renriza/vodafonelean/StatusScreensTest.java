/*
 * Starts the forced-update screen and the maintenance screen through their own static start
 * methods from a bare activity, takes the intent each issues and launches it, then checks the
 * texts shown and the intent each button starts next.
 */
package it.renriza.vodafonelean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.homobile.ho.R;
import it.renriza.vodafonelean.maintenance.MaintenanceActivity;
import it.renriza.vodafonelean.version.UpdateVersionActivity;

/**
 * The status screens the splash opens, started as the splash starts them: the forced update
 * and the maintenance notice.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusScreensTest {

    /** The splash is the caller: these screens are started from an activity. */
    private static Activity caller() {
        // A plain platform Activity taken through its lifecycle, only so the start methods have an
        // activity to start from; nothing on it is checked.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void blockedVersionShowsTheConfigTextsAndOpensTheStore() {
        UpdateVersionActivity.start(caller(), "Aggiornamento", "Aggiorna l'app per continuare");
        // The start call only issues an intent; the screen exists once that intent is taken and
        // launched here.
        Activity screen = AppScreens.start(AppScreens.nextStarted(1000));
        assertTrue(AppScreens.texts(screen).containsAll(java.util.List.of("Aggiornamento", "Aggiorna l'app per continuare")));

        // The update tap must start an intent whose data is the store link carrying the app's
        // package id.
        screen.findViewById(R.id.update_button).performClick();
        Intent store = AppScreens.nextStarted(2000);
        assertEquals("market://details?id=it.homobile.ho", store.getDataString());
    }

    @Test
    public void maintenanceJoinsTitleAndMessageAndOffersHomeOnlyWithAnAction() {
        MaintenanceActivity.start(caller(), "Lavori in corso", "Torniamo presto");
        Activity plain = AppScreens.start(AppScreens.nextStarted(1000));
        // Title and message arrive as one text joined by a newline, so the joined form is what is
        // looked for.
        assertTrue(AppScreens.texts(plain).contains("Lavori in corso\nTorniamo presto"));
        // Started without an action, the back-to-home button is gone from the layout, not just
        // disabled.
        assertEquals(View.GONE, plain.findViewById(R.id.btn_back_to_home).getVisibility());

        // The same texts again; on this screen only the button's tap is checked.
        MaintenanceActivity.startWithAction(caller(), "Lavori in corso", "Torniamo presto");
        Activity withAction = AppScreens.start(AppScreens.nextStarted(1000));
        withAction.findViewById(R.id.btn_back_to_home).performClick();
        Intent home = AppScreens.nextStarted(1000);
        assertEquals("it.renriza.vodafonelean.dashboard.DashBoardActivity", home.getComponent().getClassName());
        // If the extra were missing, getBooleanExtra would return the false default and the check
        // would fail.
        assertTrue(home.getBooleanExtra("RELOAD_PHONE_DATA", false));
    }
}
