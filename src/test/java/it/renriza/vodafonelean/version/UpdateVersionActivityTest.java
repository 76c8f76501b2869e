package it.renriza.vodafonelean.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;

/**
 * The forced update: the screen the splash opens for a blocked version shows the config's title
 * and text, and its button sends the user to the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionActivityTest {

    @Test
    public void showsTheConfigTextsAndOpensTheStorePage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateVersionActivity.start(caller, "Aggiornamento", "Aggiorna l'app per continuare");
        Activity screen = AppScreens.start(AppScreens.nextStarted(1000));
        assertTrue(AppScreens.texts(screen).containsAll(List.of("Aggiornamento", "Aggiorna l'app per continuare")));

        screen.findViewById(R.id.update_button).performClick();

        Intent store = AppScreens.nextStarted(2000);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=it.homobile.ho", store.getDataString());
    }
}
