package it.renriza.vodafonelean.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.apn.ApnActivity;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.igm.tutorial.IgmTutorialActivity;
import it.renriza.vodafonelean.login.LoginActivity;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.maintenance.MaintenanceActivity;
import it.renriza.vodafonelean.offline.OfflineActivity;
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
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

        // its button opens the APN help, once for a double tap (taps are taken once a second)
        LoginScreens.waitFor(() -> false, 1100);
        LoginScreens.tap(landed, R.id.button);
        LoginScreens.tap(landed, R.id.button);
        Intent apn = LoginScreens.nextScreen();
        assertEquals(ApnActivity.class.getName(), apn.getComponent().getClassName());
        assertTrue(apn.getBooleanExtra("APN_ACTIVITY_EXTRA", false));
        assertNull(AppScreens.nextStarted(1500));
    }

    /**
     * A logged-in account whose conditions aren't accepted gets the terms first: continue does
     * nothing until the box is ticked, then the conditions are stored and the dashboard opens.
     */
    @Test
    public void unacceptedConditionsAskForTheTermsBeforeTheDashboard() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppScreens.app());
        prefs.edit().putString("PERMANENT_TOKEN_TAG", "perm-1001").commit();
        Activity terms = landing(AppScreens.launcherIntent());
        assertEquals(TermsAndConditionsActivity.class, terms.getClass());

        LoginScreens.waitFor(() -> false, 1100);
        assertFalse(LoginScreens.find(terms, R.id.login_accept_btn).isEnabled()); // off until the box is ticked
        LoginScreens.tap(terms, R.id.login_accept_btn);
        assertNull(AppScreens.nextStarted(1500));

        assertEquals("Accept the privacy information", terms.findViewById(R.id.terms_image).getContentDescription().toString()); // the tick says what it does
        LoginScreens.tap(terms, R.id.terms_image);
        assertTrue(terms.findViewById(R.id.login_accept_btn).isEnabled());
        LoginScreens.tap(terms, R.id.login_accept_btn);
        Intent next = LoginScreens.nextScreen();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getBoolean("ARE_CONDITIONS_ACCEPTED", false));
    }

    /** Continue on the accepted terms opens the dashboard once, not a second one over it. */
    @Test
    public void acceptedTermsOpenOneDashboard() {
        PreferenceManager.getDefaultSharedPreferences(AppScreens.app()).edit().putString("PERMANENT_TOKEN_TAG", "perm-1001").commit();
        Activity terms = landing(AppScreens.launcherIntent());
        LoginScreens.waitFor(() -> false, 1100);
        LoginScreens.tap(terms, R.id.terms_image);
        LoginScreens.tap(terms, R.id.login_accept_btn);
        assertEquals(DashBoardActivity.class.getName(), LoginScreens.nextScreen().getComponent().getClassName());
        assertNull(AppScreens.nextStarted(1500));
    }

    /**
     * Paths are compared ignoring case; /resumeSimReservation without its iccid is a harmless
     * mistake that goes the normal way. A link tapped in the browser opens the app.
     */
    @Test
    public void deepLinksRouteByPath() {
        Intent landingLink = AppScreens.launcherIntent().setData(Uri.parse("https://www.app.example/LANDING"));
        assertEquals(LoginActivity.class, landing(landingLink).getClass());
        assertTrue(backend.requests("config.json").isEmpty());

        Intent noIccid = AppScreens.linkIntent("https://www.carrier.example/resumeSimReservation");
        assertEquals(LoginActivity.class, landing(noIccid).getClass());
        assertFalse(backend.requests("config.json").isEmpty());
    }

    /** A system push is rebuilt from its extras and handed to the login with the app's own key. */
    @Test
    public void systemPushReachesTheLogin() {
        Intent push = AppScreens.launcherIntent()
                .putExtra("google.message_id", "m-1")
                .putExtra("typology", "RECHARGE")
                .putExtra("eventId", "9002")
                .putExtra("title", "Ricarica");

        Activity landed = landing(push);

        assertEquals(LoginActivity.class, landed.getClass());
        assertTrue(landed.getIntent().hasExtra("arg_from_push_dto"));
        // the message is stored for after the login
        String stored = PreferenceManager.getDefaultSharedPreferences(AppScreens.app()).getString("SP_PUSH_AFTER_LOGIN", "");
        assertTrue(stored, stored.contains("\"typology\":\"RECHARGE\"") && stored.contains("9002"));
    }

    /** A push tapped while logged out opens on top of the login, and once more on the dashboard after a later login. */
    @Test
    public void aPushTappedLoggedOutOpensOnceAfterTheLogin() {
        Intent push = AppScreens.launcherIntent()
                .putExtra("google.message_id", "m-3")
                .putExtra("typology", "BANK_SMS")
                .putExtra("eventId", "9003")
                .putExtra("title", "SMS bancari");
        assertEquals(PushRibbonLandingActivity.class, landing(push).getClass());

        Intent dashboard = LoginScreens.logIn(LoginScreens.openLogin()); // later, from the login screen
        LoginScreens.open(dashboard);
        assertEquals(List.of(9003L), landingsOpened());
        LoginScreens.open(dashboard); // the dashboard again: the message was handed on once
        assertEquals(List.of(), landingsOpened());
    }

    /** The messages whose page the app opened since the last look. */
    private static List<Long> landingsOpened() {
        List<Long> opened = new java.util.ArrayList<>();
        for (Intent next; (next = shadowOf(AppScreens.app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(PushRibbonLandingActivity.class.getName())) {
                opened.add(next.<BasePushDTO>getParcelableExtra("pushDTO").getEventId());
            }
        }
        return opened;
    }

    /** A push that asks for its offer but names none still reaches the login; one that names it opens the offer's landing, which reads its data and speed. */
    @Test
    public void aPushWithoutItsOfferStillReachesTheLogin() {
        Intent push = AppScreens.launcherIntent()
                .putExtra("google.message_id", "m-2")
                .putExtra("typology", "MM4M")
                .putExtra("eventId", "9005");

        Activity landed = landing(push);

        assertEquals(LoginActivity.class, landed.getClass());
        assertTrue(landed.getIntent().hasExtra("arg_from_push_dto"));

        Activity offer = landing(push.putExtra("google.message_id", "m-6").putExtra("targetOfferId", "502"));
        assertEquals(PushRibbonLandingActivity.class, offer.getClass());
        assertTrue(AppScreens.texts(offer).toString(), AppScreens.texts(offer).toString().contains("Switch to 150 GB at 300 Mbps for 9,99 EUR."));
        assertTrue(AppScreens.texts(offer).contains(offer.getString(R.string.tutorial_cta_much_more_for_more)));
        assertFalse(AppScreens.texts(offer).contains(offer.getString(R.string.binding_activation_button)));

        backend.state().getAsJsonArray("lines").get(0).getAsJsonObject().addProperty("credit", 20); // enough for the change
        // logged in, the landing's button opens the change to the push's offer
        Intent change = throughTheLogin(offer);
        assertEquals(ActiveOfferActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(Long.valueOf(502), change.<BasePushDTO>getParcelableExtra("ARG_PUSH_DTO_FOR_CHANGE_OFFER").getTargetOfferId());

        // the change page loads the catalogue and shows the push's offer, whose confirm sends the change
        Activity page = LoginScreens.open(change);
        LoginScreens.waitForView(page, R.id.confirm);
        List<String> texts = AppScreens.texts(page);
        int price = texts.indexOf(page.getString(R.string.binding_offer_title));
        assertEquals(texts.toString(), List.of("9", ",99"), texts.subList(price + 1, price + 3)); // offer 502's price
        LoginScreens.tap(page, R.id.confirm);
        assertTrue(AppScreens.texts(page).toString(), LoginScreens.sent(backend, "changeOfferService", "502"));
    }

    /** An invite-friends push's landing leads, once logged in, to the invite screen, not to the landing again. */
    @Test
    public void anInvitePushLeadsToTheInviteScreen() {
        Activity invite = landing(AppScreens.launcherIntent()
                .putExtra("google.message_id", "m-7")
                .putExtra("typology", "HURRY_UP_MGM")
                .putExtra("eventId", "9007"));
        assertEquals(PushRibbonLandingActivity.class, invite.getClass());

        assertEquals(IgmTutorialActivity.class.getName(), throughTheLogin(invite).getComponent().getClassName());
        assertEquals(List.of(), landingsOpened());
    }

    /** A landing's button asks to log in first; logged in, the dashboard reopens the landing, whose button hands the push back: what the dashboard opens then. */
    private static Intent throughTheLogin(Activity landing) {
        LoginScreens.tap(landing, R.id.cta);
        LoginScreens.tap(landing, R.id.button);
        Activity login = LoginScreens.open(LoginScreens.nextScreen());
        LoginScreens.nextScreen(); // the landing again, over the login
        LoginScreens.open(LoginScreens.logIn(login)); // the dashboard, which opens the push's landing for the line
        LoginScreens.tap(LoginScreens.open(LoginScreens.nextScreen()), R.id.cta);
        LoginScreens.open(LoginScreens.nextScreen()); // the dashboard, with the push back from its landing
        return LoginScreens.nextScreen();
    }
}
