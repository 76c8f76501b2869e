/*
 * Checks what the what's-new screen does when its discover button is clicked, for two news ids.
 * open puts a one-item tutorial into OfferSessionState, starts the screen through a throwaway
 * caller activity and clicks the button. Each test then reads the screen's next started intent,
 * its finishing flag and the flag that seen() returns.
 */
package it.renriza.vodafonelean.whatsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.data.source.consent.OfferSessionState;
import it.renriza.vodafonelean.data.tutorial.Tutorial;

/** The what's-new page opens its news link and marks the page seen; news of a programme it does not open does nothing. */
@RunWith(RobolectricTestRunner.class)
public class WhatsupJobTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private WhatsupActivity open(String newsId) {
        OfferSessionState.getInstance().setTutorial(new Gson().fromJson(
                "{\"version\":\"1\",\"news\":[{\"id\":\"" + newsId + "\",\"buttonUrl\":\"http://127.0.0.1/party\"}]}", Tutorial.class));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called on a plain activity so that the intent WhatsupActivity builds from it
        // (with 7) can be captured and then launched through AppScreens.
        WhatsupActivity.start(caller, 7);
        Intent started = shadowOf(caller).getNextStartedActivity();
        WhatsupActivity screen = (WhatsupActivity) AppScreens.start(started);
        // Idling the main looper runs the work the screen posted while it was created, before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.discover).performClick();
        return screen;
    }

    private boolean seen() {
        // The flag the tests call "seen" is the customer repository's isAuthenticated answer, read
        // through the app's data source.
        return VodafoneLeanApp.get(AppScreens.app()).getDataSource().getCustomerRepository().isAuthenticated();
    }

    @Test
    public void partyNewsOpensItsPageAndIsSeen() {
        WhatsupActivity screen = open("party");
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/party", view.getDataString());
        assertTrue(seen());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newsOfAnotherProgrammeKeepsTheScreenOpen() {
        WhatsupActivity screen = open("sport_giga");
        // Without a started intent the screen stays up and shows both the close text and the
        // page's message, as the next assertion checks.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(AppScreens.texts(screen).containsAll(Arrays.asList(screen.getString(R.string.news_close), screen.getString(R.string.news_message)))); // a word on close, and the page's own
        assertFalse(seen());
        assertFalse(screen.isFinishing());
    }
}
