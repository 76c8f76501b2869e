package it.renriza.vodafonelean.support;

import static it.renriza.vodafonelean.login.LoginScreens.find;
import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.sent;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.apn.ApnActivity;
import it.renriza.vodafonelean.data.apn.DeviceEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After logging in, the user opens the APN settings and the help pages from the side
 * menu, calls care and searches the community, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    private BackendStandIn backend;
    private Activity login;

    @Before
    public void logInFirst() {
        backend = BackendStandIn.startForApp();
        login = openLogin();
        logIn(login);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private boolean showsPath(Activity screen, String end) {
        return waitFor(() -> AppScreens.texts(screen).stream().anyMatch(t -> t.endsWith(end)), 1000);
    }

    /** The APN page lists the phone brands, a tapped brand shows its menu path and APN values (then its hotspot path); calling care first asks for the permission, then dials. */
    @Test
    public void showsApnSettingsAndCallsCare() {
        ApnActivity.start(login);
        Activity apn = open(nextScreen());
        waitForView(apn, R.id.layout_devices);
        AppScreens.topBarInOneRow(apn); // Back, then the page's title beside it
        assertEquals(DeviceEnum.values().length, ((ViewGroup) apn.findViewById(R.id.layout_devices)).getChildCount());
        assertTrue(AppScreens.texts(apn).contains("Apple"));
        ViewGroup brands = apn.findViewById(R.id.layout_devices);
        for (int i = 1; i < brands.getChildCount(); i++) { // each brand's row under the one before, as wide as the list
            View row = brands.getChildAt(i);
            assertTrue(row.getWidth() == brands.getWidth() && row.getHeight() > 0 && row.getTop() >= brands.getChildAt(i - 1).getBottom());
        }
        assertFalse(showsPath(apn, "> Mobile Data Network")); // collapsed until its row is tapped
        brands.getChildAt(0).performClick(); // the Apple row (the accordion takes the header's taps)
        assertTrue(showsPath(apn, "> Mobile Data Network") && AppScreens.texts(apn).contains("APN: internet.carrier.example"));
        waitFor(() -> false, 1100); // the user reads the path, opened in full
        assertEquals(apn.getString(R.string.hotspot), ((TextView) apn.findViewById(R.id.change_tutorial_btn)).getText().toString()); // the button names the mode it switches to
        AppScreens.tapWhereItStands(apn, R.id.change_tutorial_btn);
        brands.getChildAt(0).performClick();
        assertTrue(showsPath(apn, "> Personal Hotspot"));
        waitFor(() -> false, 1100);
        AppScreens.inReadingOrder(apn, R.id.layout_devices, R.id.change_tutorial_btn, R.id.title, R.id.subtitle); // the page scrolls to what lies under the open brand
        AppScreens.tapWhereItStands(apn, R.id.title);
        assertTrue(AppScreens.allowRequestedPermissions(apn)); // asked before the call
        Intent call = nextScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555013", call.getDataString());
    }

    /** Search asks the community SSO link only for a non-empty text, then opens the results in the browser; a help topic opens its page. */
    @Test
    public void searchesTheCommunity() {
        SupportActivity.start(login);
        Activity support = open(nextScreen());
        assertTrue(waitFor(() -> AppScreens.texts(support).containsAll(List.of(support.getString(R.string.getting_started), support.getString(R.string.offer_manage),
                support.getString(R.string.offerts_and_services), support.getString(R.string.problem_solutions))), 8000)); // every help topic in the window, one under another
        AppScreens.topBarInOneRow(support); // Back, then the page's title beside it
        assertEquals(support.getString(R.string.support_search_hint), ((TextView) find(support, R.id.support_search_edit)).getHint().toString());
        assertTrue(find(support, R.id.search_icon).getBottom() <= find(support, R.id.support_recycler_view).getTop()); // the search first, the topics under it
        assertEquals(support.getString(R.string.support_search), find(support, R.id.search_icon).getContentDescription().toString());
        tap(support, R.id.search_icon);
        waitFor(() -> false, 1000);
        assertTrue(backend.requests("getLithiumCookie").isEmpty());
        type(support, R.id.support_search_edit, "apn");
        tap(support, R.id.search_icon);
        assertTrue(sent(backend, "getLithiumCookie", "apn"));
        Intent browser = nextScreen();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("apn"));
        tap(support, R.id.support_card); // the first topic, getting started
        assertTrue(nextScreen().getDataString().contains("returnURL=https%3A%2F%2Fhelp.telco.example%2Ft5%2Fgetting-started"));
    }
}
