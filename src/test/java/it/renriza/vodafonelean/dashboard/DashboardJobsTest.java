package it.renriza.vodafonelean.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvoza.netperform.NetPerformContext;
import com.tm.monitoring.NetPerformTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.notification_center.NotificationCenterActivity;
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity;
import it.renriza.vodafonelean.recharge.RechargeActivity;
import it.renriza.vodafonelean.session_expired.SessionExpiredActivity;

/**
 * Jobs on the dashboard of a logged-in account, reached from the launcher: the app lands there
 * and shows the line's credit and counters as the stand-in holds them (line 3510000001: 7.50
 * euro, 62.4 of 100 GB).
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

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

    private Activity dashboard() {
        List<Activity> screens = AppScreens.follow(AppScreens.start(AppScreens.launcherIntent()), AppScreens::sayYes);
        Activity landed = screens.get(screens.size() - 1);
        assertEquals(DashBoardActivity.class, landed.getClass());
        LoginScreens.waitFor(() -> !backend.requests("getCustomerSatisfaction").isEmpty(), 8000);
        LoginScreens.waitFor(() -> false, 1100);
        return landed;
    }

    /** The user pulling the dashboard down. */
    private static void pullToRefresh(Activity dash) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(dash.findViewById(R.id.swipeContainer))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject find(JsonObject state, String list, String key, String value) {
        for (JsonElement e : state.getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(value);
    }

    /**
     * The line's credit and counters; pulling down shows a new credit, and the other line
     * chosen in the side menu is loaded and shown; the next start lands on it, suspended, its
     * credit and renewal not available.
     */
    @Test
    public void landsOnTheDashboardWithCreditAndCounters() {
        find(backend.state(), "lines", "phoneNumber", "3510000001").addProperty("productStatus", "RK"); // its last renewal failed
        Activity dash = dashboard();
        List<String> texts = AppScreens.texts(dash);
        assertTrue(texts.toString(), texts.contains("For help call 192 200"));
        assertTrue(texts.toString(), texts.contains("7,50"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("62") && t.contains("100")));
        assertFalse(backend.requests("getCounters").isEmpty());
        assertTrue(LoginScreens.showsView(dash, R.id.restart) && LoginScreens.showsView(dash, R.id.stay_with_us)); // the failed renewal can be restarted

        find(backend.state(), "lines", "phoneNumber", "3510000001").addProperty("credit", 12.5); // a top-up elsewhere
        pullToRefresh(dash);
        assertTrue(AppScreens.texts(dash).toString(), LoginScreens.waitFor(() -> AppScreens.texts(dash).contains("12,50"), 8000));

        chooseOtherLine(dash);
        assertTrue(LoginScreens.sent(backend, "retrievePushMessages", "3510000002"));
        assertTrue(AppScreens.texts(dash).toString(), LoginScreens.waitFor(() -> !AppScreens.texts(dash).contains("12,50"), 8000));
        assertFalse(LoginScreens.showsView(dash, R.id.restart) || LoginScreens.showsView(dash, R.id.stay_with_us)); // its offer is not blocked

        Activity suspended = dashboard(); // the next start lands on the chosen line, 3510000002, suspended
        assertTrue(AppScreens.texts(suspended).toString(), LoginScreens.waitFor(() -> String.join(" | ", AppScreens.texts(suspended)).contains("Credit left | Not available | Renewal in | Not available"), 8000));
    }

    /** The user picks the account's other line in the side menu. */
    private static void chooseOtherLine(Activity dash) {
        RecyclerView numbers = dash.findViewById(R.id.mynumber_recycler); // the side menu's other lines
        numbers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        numbers.layout(0, 0, 1000, 1000);
        numbers.getChildAt(0).performClick();
    }

    /** The dashboard registers the push service's token for the line; the next start's login sends it. */
    @Test
    public void registersThePushTokenForTheLine() {
        dashboard();
        assertTrue(LoginScreens.sent(backend, "app/updateDeviceToken", "\"phoneNumber\":\"3510000001\""));
        String token = JsonParser.parseString(backend.requests("app/updateDeviceToken").get(0).body).getAsJsonObject().get("deviceToken").getAsString();
        assertFalse(token.isEmpty() || token.equals("NotAllowed"));

        AppScreens.follow(AppScreens.start(AppScreens.launcherIntent()), AppScreens::sayYes);
        List<BackendStandIn.Request> logins = backend.requests("LoginService/login");
        assertTrue(logins.get(logins.size() - 1).body, logins.get(logins.size() - 1).body.contains("\"deviceToken\":\"" + token + "\""));
    }

    /**
     * The bell counts the line's messages and opens the notification centre with them; the
     * invite message there opens its landing with the campaign's inviting bonus.
     */
    @Test
    public void theBellOpensTheNotificationCentre() {
        find(backend.state(), "lines", "phoneNumber", "3510000001").getAsJsonArray("pushMessages").add(JsonParser.parseString(
                "{\"title\": \"Invita un amico\", \"body\": \"Invita e guadagna\", \"customData\": {\"entry\": [{\"key\": \"eventId\", \"value\": \"9005\"}, {\"key\": \"typology\", \"value\": \"OTS_MGM\"}]}}"));
        Activity dash = dashboard();
        assertEquals("3", ((TextView) dash.findViewById(R.id.white_bell)).getText().toString()); // the three messages the app knows
        LoginScreens.tap(dash, R.id.white_bell);
        Intent next = LoginScreens.nextScreen();
        assertEquals(NotificationCenterActivity.class.getName(), next.getComponent().getClassName());
        Activity center = LoginScreens.open(next);
        assertTrue(AppScreens.texts(center).contains("SMS bancari"));

        Intent landing = LoginScreens.openMessage(center, "Invita un amico");
        assertEquals(PushRibbonLandingActivity.class.getName(), landing.getComponent().getClassName());
        long bonus = find(backend.state().getAsJsonObject("catalog").getAsJsonObject("mgmCampaign"), "bonusList", "bonusType", "INVITING_ACTIVATION")
                .get("bonusValue").getAsLong(); // the campaign's inviting-activation bonus, not its id
        String message = String.join(" ", AppScreens.texts(LoginScreens.open(landing)));
        assertTrue(message, message.contains("you get a bonus of " + bonus + " €"));
    }

    /**
     * Three messages run in the ribbon; after a full round and after a refresh it still
     * shows one, the refreshed list's first for its full time, and a tap on it marks the one shown
     * read; a line without messages clears the ribbon.
     */
    @Test
    public void theRibbonKeepsAMessageOnShowAndATapMarksItRead() {
        JsonArray messages = new JsonArray();
        for (int i = 1; i <= 3; i++) { // "Novita 1" is event 9001, and so on
            messages.add(JsonParser.parseString("{\"title\": \"Novita " + i + "\", \"body\": \"Scopri le novita\", \"customData\": {\"entry\": ["
                    + "{\"key\": \"eventId\", \"value\": \"900" + i + "\"}, {\"key\": \"typology\", \"value\": \"COMMUNICATION\"},"
                    + " {\"key\": \"urlLandingPage\", \"value\": \"https://www.carrier.example/novita\"}]}}"));
        }
        find(backend.state(), "lines", "phoneNumber", "3510000001").add("pushMessages", messages);
        Activity dash = dashboard();
        ViewGroup ribbon = dash.findViewById(R.id.newRibbon);
        assertTrue(LoginScreens.waitFor(() -> ribbon.isShown() && ribbon.getChildCount() == 2, 8000));

        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS); // each message is swiped out in turn
        assertTrue(LoginScreens.waitFor(() -> frontTitle(ribbon).equals("Novita 2"), 8000));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the next swipe is near
        pullToRefresh(dash);
        long end = System.currentTimeMillis() + 8000;
        while (!frontTitle(ribbon).equals("Novita 1") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); // the refreshed list, with the clock held
        }
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        assertEquals("Novita 1", frontTitle(ribbon)); // the new list's first keeps its full time

        ribbon.getChildAt(ribbon.getChildCount() - 1).findViewById(R.id.appCompatImageView).performClick();
        assertTrue(LoginScreens.sent(backend, "readNotification", "\"pushEventId\":9001"));
        chooseOtherLine(dash); // 3510000002 has no messages
        assertTrue(LoginScreens.waitFor(() -> !ribbon.isShown() && ribbon.getChildCount() == 0, 8000));
    }

    private static String frontTitle(ViewGroup ribbon) {
        View front = ribbon.getChildAt(ribbon.getChildCount() - 1);
        return front == null ? "" : ((TextView) front.findViewById(R.id.ribbonTitle)).getText().toString();
    }

    /** Monitoring starts with the dashboard, for the line's number, so the home speed test can run. */
    @Test
    public void monitoringStartsForTheLine() throws Exception {
        TelephonyManager phone = (TelephonyManager) AppScreens.app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCellLocation(new GsmCellLocation()); // the phone is on a cell
        NetPerformTestSupport.reset(); // as in a new process: no monitor left by an earlier test
        it.renriza.vodafonelean.util.NetPerformHelper.obtain().initialize(AppScreens.app());
        dashboard();
        NetPerformTestSupport.await("monitoring", NetPerformContext::isActive);
        assertTrue(LoginScreens.sent(backend, "netperform/event", "3510000001"));
    }

    /** Monitoring switched off in the account's privacy page stays off in a new process. */
    @Test
    public void monitoringSwitchedOffStaysOffInANewProcess() throws Exception {
        NetPerformTestSupport.reset();
        it.renriza.vodafonelean.util.NetPerformHelper.obtain().initialize(AppScreens.app());
        Activity dash = dashboard();
        assertTrue(LoginScreens.sent(backend, "netperform/event", "\"started\""));
        Activity account = LoginScreens.openAccount(dash);
        LoginScreens.tap(account, R.id.terms_consitions_layout);
        LoginScreens.tap(account, R.id.netperform_switch);
        assertTrue(LoginScreens.sent(backend, "netperform/event", "\"stopped\""));

        NetPerformTestSupport.reset(); // a new process: the SDK's statics are gone, its stored state is not
        it.renriza.vodafonelean.util.NetPerformHelper.obtain().initialize(AppScreens.app());
        long started = backend.requests("netperform/event").stream().filter(r -> r.body.contains("\"started\"")).count();
        account = LoginScreens.openAccount(dashboard());
        LoginScreens.tap(account, R.id.terms_consitions_layout);
        assertFalse(((CompoundButton) account.findViewById(R.id.netperform_switch)).isChecked());
        assertEquals(started, backend.requests("netperform/event").stream().filter(r -> r.body.contains("\"started\"")).count());
    }

    /** The tree link opens the page the dashboard configuration gives. */
    @Test
    public void theTreeLinkOpensItsConfiguredPage() {
        Activity dash = dashboard();
        LoginScreens.tap(dash, R.id.treedomLink);
        Intent next = LoginScreens.nextScreen();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(backend.url() + "content/treedom.html", next.getDataString());
    }

    /** The satisfaction survey is due for the line: the sheet opens; a star first, then a comment cut at 200. */
    @Test
    public void ratesTheServiceFromTheDashboard() {
        dashboard();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.button_right).getRootView();
        View send = sheet.findViewById(R.id.button_right);
        assertFalse(send.isEnabled()); // no star chosen yet: sending is off

        sheet.findViewById(R.id.star_nps4).performClick();
        send.performClick();
        LoginScreens.waitFor(() -> backend.requests("setCustomerSatisfaction").size() == 1, 8000);
        ((EditText) sheet.findViewById(R.id.feedback_comment)).setText("a".repeat(250));
        LoginScreens.waitFor(() -> false, 1100); // sends are taken at most once a second
        send.performClick();
        LoginScreens.waitFor(() -> backend.requests("setCustomerSatisfaction").size() == 2, 8000);

        List<BackendStandIn.Request> sent = backend.requests("setCustomerSatisfaction");
        assertTrue(sent.get(0).body, sent.get(0).body.contains("\"vote\":\"4\""));
        assertTrue(sent.get(1).body, sent.get(1).body.contains("\"feedback\":\"" + "a".repeat(200) + "\""));
    }

    /** The fitness link without credit: the app asks for a top-up first, and its button opens the top-up. */
    @Test
    public void fitnessWithoutCreditLeadsToTheTopUp() {
        find(backend.state(), "lines", "phoneNumber", "3510000001").addProperty("credit", 0);
        Activity dash = dashboard();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_image).performClick(); // not now, rating

        LoginScreens.tap(dash, R.id.fitnessLink);
        LoginScreens.waitFor(() -> LoginScreens.shows(dash, R.string.fitness_dashboard_dialog_recharge_title), 8000);
        assertNull(shadowOf(AppScreens.app()).getNextStartedActivity());
        LoginScreens.waitFor(() -> false, 1100);
        LoginScreens.tap(dash, R.id.button);

        assertEquals(RechargeActivity.class.getName(), LoginScreens.nextScreen().getComponent().getClassName());
    }

    /** A location fix abroad: the first address with a country code decides, and the offers for it open. */
    @Test
    @Config(shadows = ParisGeocoder.class)
    public void beingAbroadOpensTheOffersForTheCountry() {
        dashboard(); // the dashboard asks for the location it lacks, and the user allows it

        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.85);
        paris.setLongitude(2.35);
        LocationManager lm = (LocationManager) AppScreens.app().getSystemService(Context.LOCATION_SERVICE);
        LoginScreens.waitFor(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty(), 8000); // the app asks for a fix
        shadowOf(lm).simulateLocation(paris);
        Intent next = LoginScreens.nextScreen();

        assertEquals(ActiveOfferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FR", next.getStringExtra("ARRIVED_ABROAD_COUNTRY_FRAG_ARG"));
    }

    /** What each Geocoder the app makes answers for the fix: an address without a country, then one in France. */
    @Implements(Geocoder.class)
    public static class ParisGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address france = new Address(Locale.FRANCE);
            france.setCountryCode("FR");
            return List.of(new Address(Locale.FRANCE), france);
        }
    }

    /** The session expires; a refresh gets a 403 and the expired-session screen, whose retry logs in again. */
    @Test
    public void anExpiredSessionIsRecoveredFromItsScreen() {
        Activity dash = dashboard();
        backend.expireSessions();
        pullToRefresh(dash);
        Intent expired = LoginScreens.nextScreen();
        assertEquals(SessionExpiredActivity.class.getName(), expired.getComponent().getClassName());
        // each call refused in the refresh asks for the screen again; the cleared task holds one
        LoginScreens.waitFor(() -> false, 2000);
        while (shadowOf(AppScreens.app()).getNextStartedActivity() != null) {
            // the same screen
        }

        Activity screen = LoginScreens.open(expired);
        screen.onBackPressed(); // back is ignored here
        assertFalse(screen.isFinishing());
        LoginScreens.tap(screen, R.id.btn_gotologin);
        Intent next = LoginScreens.nextScreen();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
    }
}
