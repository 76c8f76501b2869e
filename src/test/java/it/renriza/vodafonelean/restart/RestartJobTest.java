package it.renriza.vodafonelean.restart;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.recharge.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Restart an offer whose renewal failed, from the dashboard's restart button. */
@RunWith(RobolectricTestRunner.class)
public class RestartJobTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs in, lands on the dashboard and taps its "restart your offer". */
    private static Activity restartFromDashboard() {
        Activity dashboard = open(logIn(openLogin()));
        tap(dashboard, R.id.restart);
        Intent restart = nextScreen();
        assertEquals(RestartActivity.class.getName(), restart.getComponent().getClassName());
        return open(restart);
    }

    /**
     * The line's renewal failed for lack of credit; topped up since, the user restarts the offer
     * from the dashboard. Mistake: a double tap on restart; only one restart is sent.
     */
    @Test
    public void restartsTheOffer() {
        JsonObject line = backend.state().getAsJsonArray("lines").get(0).getAsJsonObject();
        line.addProperty("productStatus", "RN");
        line.addProperty("credit", 10);
        Activity restart = restartFromDashboard();
        assertEquals(restart.getString(R.string.restart_offer), ((TextView) LoginScreens.find(restart, R.id.restart)).getText().toString());

        tap(restart, R.id.restart);
        tap(restart, R.id.restart);
        assertTrue(AppScreens.texts(restart).toString(), waitFor(restart::isFinishing, 8000));
        assertEquals(1, backend.requests("restartProduct").size());
        assertEquals(2.01, line.get("credit").getAsDouble(), 0.001);
    }

    /** Credit short of the offer's price: the restart screen offers the top-up, whose button opens it; no restart is sent. */
    @Test
    public void restartWithTooLittleCreditOffersTheTopUp() {
        JsonObject line = backend.state().getAsJsonArray("lines").get(0).getAsJsonObject();
        line.addProperty("productStatus", "RN");
        line.addProperty("credit", 3);
        Activity restart = restartFromDashboard();

        tap(restart, R.id.restart);
        assertTrue(waitFor(() -> shows(restart, R.string.credit_left_to_restart_title), 8000));
        assertTrue(AppScreens.texts(restart).contains(restart.getString(R.string.credit_left_to_restart_message, "3,00")));
        waitFor(() -> false, 1100);
        tap(restart, R.id.button);
        assertEquals(RechargeActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(backend.requests("restartProduct").isEmpty());
    }

    /** An offer that renewed fine cannot be restarted: the dashboard offers no restart, and its counters no message. */
    @Test
    public void offersNoRestartOfARenewedOffer() {
        Activity dashboard = open(logIn(openLogin()));
        assertTrue(waitFor(() -> dashboard.findViewById(R.id.counter_message_container) != null, 8000)); // the line's counters

        assertFalse(showsView(dashboard, R.id.restart) || showsView(dashboard, R.id.stay_with_us));
        assertFalse(showsView(dashboard, R.id.counter_message_container));
    }
}
