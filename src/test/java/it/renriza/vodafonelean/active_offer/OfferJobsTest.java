package it.renriza.vodafonelean.active_offer;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import backend.BackendStandIn;
import it.homobile.ho.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 30: the user logs in and opens "my offer" as the side menu's MYOFFER entry does. */
@RunWith(RobolectricTestRunner.class)
public class OfferJobsTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Job 30: the landing shows the line's offer (price, data allowance, minutes) from the catalog and the offer detail. */
    @Test
    public void showsMyOffer() {
        Activity login = openLogin();
        logIn(login);
        ActiveOfferActivity.start(login);
        Activity offer = open(nextScreen());

        assertTrue(waitFor(() -> "100".equals(text(offer, R.id.my_offer_data_value)), 8000));
        assertTrue(text(offer, R.id.my_offer_minutes_and_sms_value).contains("Illimitati"));
        assertTrue(text(offer, R.id.offer_cost_value_int).equals("7"));
        assertTrue(!backend.requests("getCatalogInfoactivation").isEmpty());
        assertTrue(!backend.requests("offer_501").isEmpty());
    }
}
