package it.renriza.vodafonelean.ho_for_home;

import static com.tm.monitoring.NetPerformTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.stream.IntStream;

import com.ixvoza.netperform.NetPerformContext;
import com.tm.monitoring.NetPerformTestSupport;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.commons.database.DatabaseProvider;
import it.renriza.vodafonelean.commons.database.entity.LocalSpeedTest;
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeLocation;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.util.NetPerformHelper;

import backend.BackendStandIn;
import backend.SpeedTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A room is chosen, its speed test runs against the local server, the result shows and is saved; on Wi-Fi it does not start. */
@RunWith(RobolectricTestRunner.class)
public class HoForHomeSpeedTestActivityTest {

    private BackendStandIn backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.startForApp();
        SpeedTestServer.start();
        app = RuntimeEnvironment.getApplication();
        NetPerformTestSupport.reset(); // as in a new process: no monitor left by an earlier test
        NetPerformHelper.obtain().initialize(app);
    }

    @After
    public void tearDown() {
        SpeedTestServer.stop();
        backend.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the offer the user opens as openTheOffer does, taps its speed test button; from the room selector the first visit's tutorial leads to, picks the kitchen.
     */
    private HoForHomeSpeedTestActivity chooseTheKitchen() throws InterruptedException {
        Activity offer = openTheOffer();
        await("monitoring", NetPerformContext::isActive); // the dashboard starts it
        AppScreens.tapWhereItStands(offer, R.id.start_sim_cta);
        HoForHomeSpeedTestActivity activity = (HoForHomeSpeedTestActivity) AppScreens.start(LoginScreens.nextScreen());
        idle();

        // the first visit shows the tutorial, read from Close and its title down to "Got it", which opens the room selector
        Dialog tutorial = ShadowDialog.getLatestDialog();
        AppScreens.inReadingOrder(tutorial, R.id.icon_close, R.id.title, R.id.subtitle, R.id.first_bullet_text, R.id.second_bullet_text,
                R.id.third_bullet_text, R.id.fourth_bullet_text, R.id.remember_text, R.id.cta_understand);
        AppScreens.tapWhereItStands(tutorial.findViewById(R.id.cta_understand));
        Dialog rooms = ShadowDialog.getLatestDialog();
        assertFalse(rooms.findViewById(R.id.continue_cta).isEnabled()); // no room picked yet
        AppScreens.inReadingOrder(rooms, R.id.close_icon, R.id.room_selector_title, R.id.room_seletor_subtitle, R.id.room_rv, R.id.continue_cta);
        RecyclerView list = rooms.findViewById(R.id.room_rv);
        AppScreens.tapWhereItStands(list.findViewHolderForAdapterPosition(HoForHomeLocation.KITCHEN.ordinal()).itemView);
        AppScreens.tapWhereItStands(rooms.findViewById(R.id.continue_cta));
        return activity;
    }

    /** From the icon (the config, then the login), the user logs in, taps the dashboard's bell, then the "ho. Casa" message: the offer it opens. */
    static Activity openTheOffer() {
        List<Activity> screens = AppScreens.follow(AppScreens.start(AppScreens.launcherIntent()), AppScreens::sayYes);
        Activity dash = LoginScreens.open(LoginScreens.logIn(screens.get(screens.size() - 1)));
        assertTrue(LoginScreens.waitFor(() -> ((TextView) dash.findViewById(R.id.white_bell)).getText().length() > 0, 8000)); // the line's messages counted
        AppScreens.tapWhereItStands(dash, R.id.white_bell);
        Activity center = LoginScreens.open(LoginScreens.nextScreen());
        RecyclerView list = center.findViewById(R.id.recycler_view);
        View[] message = new View[1];
        assertTrue(AppScreens.texts(center).toString(), LoginScreens.waitFor(() -> (message[0] = IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt)
                .filter(row -> "ho. Casa".contentEquals(((TextView) row.findViewById(R.id.title)).getText())).findFirst().orElse(null)) != null, 8000));
        AppScreens.tapWhereItStands(message[0].findViewById(R.id.container));
        return LoginScreens.open(LoginScreens.nextScreen());
    }

    @Test
    public void aChosenRoomIsMeasuredShownAndSaved() throws Exception {
        HoForHomeSpeedTestActivity activity = chooseTheKitchen();
        assertEquals("Kitchen", ((TextView) activity.findViewById(R.id.selected_room)).getText().toString());
        assertFalse(AppScreens.texts(activity).contains(activity.getString(R.string.binding_wifi_dialog_title)));
        assertFalse(AppScreens.texts(activity).contains(activity.getString(R.string.app_name))); // Back makes the bar: no toolbar title of its own
        assertEquals(activity.getString(R.string.binding_title_speed_test_info), activity.findViewById(R.id.info_icon).getContentDescription().toString());

        AppScreens.readsOnItsBackground(activity.findViewById(R.id.nav_host_controller_speed_test)); // the circle's white words too
        // the room under its word, then what changes it, the start circle, the history and how the test works
        AppScreens.inReadingOrder(activity, R.id.speed_test_landing_title, R.id.selected_room, R.id.choose_room_container, R.id.white_circle,
                R.id.cta_historical, R.id.info_icon);
        // the back arrow and the change-room row are a finger's size each way; a tap where the row stands opens the room choice, the kitchen already picked
        AppScreens.fingerSized(activity.findViewById(R.id.toolbar_arrow_ic), "the back arrow");
        AppScreens.fingerSized(activity.findViewById(R.id.choose_room_container), "the change-room row");
        Dialog roomChoice = opensDialogShowing(activity.findViewById(R.id.choose_room_container), R.id.room_rv, "the change-room row opens no room choice");
        assertTrue(roomChoice.findViewById(R.id.continue_cta).isEnabled());
        AppScreens.tapWhereItStands(roomChoice.findViewById(R.id.close_icon));
        assertFalse(roomChoice.isShowing());
        // the info icon is a finger's size each way and stands whole on the page; a tap where it stands opens how the test works, whose Close leads back
        View info = activity.findViewById(R.id.info_icon);
        AppScreens.fingerSized(info, "the info icon");
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("the info icon stands cut on the page", info.getGlobalVisibleRect(shown) && shown.height() == info.getHeight());
        Dialog howItWorks = opensDialogShowing(info, R.id.cta_understand, "the info icon opens no page on how the test works");
        AppScreens.tapWhereItStands(howItWorks.findViewById(R.id.icon_close));
        assertFalse(howItWorks.isShowing());
        AppScreens.tapWhereItStands(activity, R.id.white_circle);
        await("result screen", () -> activity.findViewById(R.id.in_the_room) != null);
        assertEquals("Kitchen", ((TextView) activity.findViewById(R.id.in_the_room)).getText().toString());
        List<String> result = AppScreens.texts(activity);
        assertEquals(activity.getString(R.string.ho_for_home_speed_test_room), result.get(result.indexOf("Kitchen") - 1)); // the room under its word
        assertTrue(result.contains(activity.getString(R.string.ho_for_home_speed_test_result_pink_box_good))); // the pink box says what its button opens
        assertFalse(activity.findViewById(R.id.bottom_button_white).isShown()); // a good room: the weak-room buttons stay hidden in their box

        LocalSpeedTest saved = DatabaseProvider.Companion.getDatabase().getConsentDao().getAll().stream()
                .filter(t -> t.getTestLocation() == HoForHomeLocation.KITCHEN).findFirst().get();
        assertTrue(saved.getDownlinkThroughput() > 0 && saved.getUplinkThroughput() > 0);

        // back to the start (a good room's page offers no retry) and once more in the same room, then the history
        // (which keeps earlier tests' results too): only the best row carries the banner
        AppScreens.tapWhereItStands(activity, R.id.toolbar_arrow_ic);
        assertTrue("the back arrow leads not back to the start", activity.findViewById(R.id.in_the_room) == null && LoginScreens.showsView(activity, R.id.white_circle));
        AppScreens.tapWhereItStands(activity, R.id.white_circle);
        await("second result", () -> activity.findViewById(R.id.in_the_room) != null);
        AppScreens.tapWhereItStands(activity, R.id.toolbar_arrow_ic);
        AppScreens.tapWhereItStands(activity, R.id.cta_historical);
        RecyclerView history = activity.findViewById(R.id.result_history_recycle_view);
        View title = activity.findViewById(R.id.result_history_title);
        assertTrue(0 < title.getBottom() && title.getBottom() <= history.getTop()); // as the window lays it out: "Past results" above the rows
        await("history", () -> {
            idle();
            history.measure(0, 0);
            history.layout(0, 0, 1000, 20000); // tall enough for every row
            return history.getChildCount() >= 2 && history.getChildCount() == history.getAdapter().getItemCount();
        });
        assertEquals(1, IntStream.range(0, history.getChildCount()).filter(i -> history.getChildAt(i).findViewById(R.id.best_speed_test_banner).isShown()).count());
        View row = history.getChildAt(0);
        int details = row.findViewById(R.id.cta_detail).getTop(); // each row's Details after the date and room it opens
        assertTrue(row.findViewById(R.id.speed_test_date_time).getBottom() <= details && row.findViewById(R.id.speed_test_room).getBottom() <= details);
        // as a screen reader reads the page: "Past results", then the first row's date, room and Details
        List<String> page = AppScreens.texts(activity);
        int past = page.indexOf(activity.getString(R.string.binding_result_history_title));
        assertEquals(page.toString(), List.of(((TextView) row.findViewById(R.id.speed_test_date_time)).getText().toString(),
                ((TextView) row.findViewById(R.id.speed_test_room)).getText().toString(), activity.getString(R.string.binding_cta_detail)),
                page.subList(past + 1, Math.min(past + 4, page.size())));

        // laid out in the window again and scrolled to the end: the last row's Details is seen whole
        history.requestLayout();
        idle();
        history.scrollBy(0, 100000);
        idle();
        View last = history.findViewHolderForAdapterPosition(history.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.cta_detail);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(last.getGlobalVisibleRect(seen) && seen.height() == last.getHeight());
    }

    /** On Wi-Fi the test measures nothing: the panel says it measures the mobile network, and a tap on start runs nothing. */
    @Test
    public void onWiFiTheTestDoesNotStart() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HoForHomeSpeedTestActivity activity = chooseTheKitchen();
        assertTrue(AppScreens.texts(activity).contains(activity.getString(R.string.binding_wifi_dialog_subtitle)));
        View circle = activity.findViewById(R.id.white_circle); // while it can't start, its dimmed words still read on it
        for (int words : new int[] {R.id.speed_test_title, R.id.speed_test_description}) {
            TextView shown = activity.findViewById(words);
            double contrast = AppScreens.contrast(ColorUtils.compositeColors(shown.getCurrentTextColor(), drawn(circle)), drawn(circle));
            assertTrue(shown.getText() + " reads on its circle at " + contrast, contrast >= 4.5);
        }
        AppScreens.tapWhereItStands(activity, R.id.white_circle);
        assertNull(activity.findViewById(R.id.in_the_room));
    }

    /** A user who said no before is asked once more on start; a second no is the answer: the app does not ask again at once. */
    @Test
    public void aRefusedPermissionIsNotAskedAgainAtOnce() throws Exception {
        HoForHomeSpeedTestActivity activity = chooseTheKitchen();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE); // refused earlier: the app may ask again, with its reason
        for (String asked : new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION}) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(asked, true);
        }
        AppScreens.tapWhereItStands(activity, R.id.white_circle);
        assertTrue("start asks nothing", AppScreens.denyRequestedPermissions(activity));
        idle();
        assertFalse("asked again at once", AppScreens.denyRequestedPermissions(activity));
        assertNull(activity.findViewById(R.id.in_the_room));
    }

    /** A tap where the control stands opens a new dialog, which shows the view with the given id; returns it. */
    private static Dialog opensDialogShowing(View control, int shown, String otherwise) {
        Dialog before = ShadowDialog.getLatestDialog();
        AppScreens.tapWhereItStands(control);
        Dialog opened = ShadowDialog.getLatestDialog();
        assertTrue(otherwise, opened != before && opened.isShowing() && opened.findViewById(shown).isShown());
        return opened;
    }

    /** The colour the view's background is drawn in on the light page: its colour under the tint the page gives it (the tint alone by default, or multiplied). */
    private static int drawn(View view) {
        int colour = ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
        android.content.res.ColorStateList tint = view.getBackgroundTintList();
        if (tint != null) {
            int by = tint.getColorForState(view.getDrawableState(), tint.getDefaultColor());
            android.graphics.PorterDuff.Mode mode = view.getBackgroundTintMode();
            if (mode == android.graphics.PorterDuff.Mode.MULTIPLY) {
                colour = Color.argb(Color.alpha(by) * Color.alpha(colour) / 255, Color.red(by) * Color.red(colour) / 255,
                        Color.green(by) * Color.green(colour) / 255, Color.blue(by) * Color.blue(colour) / 255);
            } else if (mode == null || mode == android.graphics.PorterDuff.Mode.SRC_IN) {
                colour = Color.argb(Color.alpha(by) * Color.alpha(colour) / 255, Color.red(by), Color.green(by), Color.blue(by));
            } else {
                throw new AssertionError("tint mode " + mode + " not read here");
            }
        }
        return ColorUtils.compositeColors(colour, Color.WHITE);
    }

    /** With no connection the test fails: its page reads title, message, then Back, which leads to the start again. */
    @Test
    public void aTestWithoutConnectionShowsTheErrorPageAndBackLeadsToTheStart() throws Exception {
        HoForHomeSpeedTestActivity activity = chooseTheKitchen();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // the phone loses its connection
        AppScreens.tapWhereItStands(activity, R.id.white_circle);
        await("error page", () -> activity.findViewById(R.id.back_button) != null);
        AppScreens.inReadingOrder(activity, R.id.toolbar_arrow_ic, R.id.title, R.id.description, R.id.back_button);
        AppScreens.tapWhereItStands(activity, R.id.back_button);
        assertTrue(LoginScreens.showsView(activity, R.id.white_circle));
    }
}
