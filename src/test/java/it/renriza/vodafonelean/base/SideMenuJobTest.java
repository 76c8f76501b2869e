package it.renriza.vodafonelean.base;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.igm.tutorial.IgmTutorialActivity;
import it.renriza.vodafonelean.recharge.RechargeActivity;
import it.renriza.vodafonelean.track_sim.TrackSimActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The side menu of the home screen after login. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuJobTest {

    private BackendStandIn backend;
    private BaseActivity home;

    @Before
    public void logInAndOpenTheMenu() {
        backend = BackendStandIn.startForApp();
        home = (BaseActivity) open(logIn(openLogin()));
        assertFalse(home.findViewById(R.id.sidemenu_listitem).isShown()); // closed: not behind the page, not read out
        tap(home, R.id.toolbar_menu_ic);
        assertFalse(home.getSlidingRootNav().isMenuClosed());
        assertTrue(home.findViewById(R.id.sidemenu_listitem).isShown());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private View row(String title) {
        RecyclerView menu = home.findViewById(R.id.sidemenu_listitem);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView text = menu.getChildAt(i).findViewById(R.id.sidemenu_title);
            titles.add(text.getText().toString());
            if (title.equals(text.getText().toString())) {
                return text;
            }
        }
        throw new AssertionError(title + " not in " + titles);
    }

    private boolean hasRow(String title) {
        try {
            row(title);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * On a two-line account the open menu shows Close, the number, its 11 rows, "Number porting" and the version in
     * reading order, scrolled to where needed, none of them under the slid page.
     */
    @Test
    public void theOpenMenuShowsEachRowBesideThePage() {
        RecyclerView menu = home.findViewById(R.id.sidemenu_listitem);
        assertTrue(waitFor(() -> menu.getAdapter().getItemCount() == 11, 3000));
        waitFor(() -> false, 300);
        AppScreens.inReadingOrder(home, R.id.close_menu_ic, R.id.phone_number_accordion, R.id.sidemenu_listitem,
                R.id.login_active_sim_text, R.id.app_version_text);
        assertEquals(11, menu.getChildCount()); // every row laid out in the list, which the menu scrolls
        android.view.ViewGroup content = home.findViewById(android.R.id.content);
        int[] page = new int[2];
        int[] words = new int[2];
        View slid = content.getChildAt(content.getChildCount() - 1);
        slid.getLocationOnScreen(page);
        menu.getLocationOnScreen(words);
        assertTrue(page[0] + slid.getWidth() + " > " + words[0], page[0] + slid.getWidth() <= words[0]);
        AppScreens.readsOnItsBackground((View) menu.getParent()); // the white enabled rows, the grey disabled ones, the number, Number porting, the version
    }

    /** A customer whose SIM is on its way gets the shipment entry, which opens the tracking page the backend gave. */
    @Test
    public void theShipmentEntryOpensTheTrackingPage() {
        String shipment = home.getString(R.string.menu_item_sim_shipment_info);
        assertTrue(waitFor(() -> hasRow(shipment), 3000));
        row(shipment).performClick();
        Intent next = nextScreen();
        assertEquals(TrackSimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.url() + "leanfe/shipment/track?customer=1001", next.getStringExtra("arg_sim_shipment_info_url"));
    }

    /**
     * A finger's tap on the row, away from its word: near the right end of the line it stands on, near its top edge,
     * once the menu has scrolled it into view. The row stands a finger high (48dp).
     */
    private void tapAwayFromTheWord(View row) {
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        waitFor(() -> false, 100);
        assertTrue(row.getHeight() + " px is lower than a finger", row.getHeight() >= 48 * home.getResources().getDisplayMetrics().density);
        View line = (View) row.getParent();
        int[] at = new int[2], lineAt = new int[2];
        row.getLocationInWindow(at);
        line.getLocationInWindow(lineAt);
        float x = lineAt[0] + line.getWidth() * 0.9f, y = at[1] + row.getHeight() * 0.1f;
        home.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        home.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> false, 100);
    }

    /** Home, the screen already shown, only closes the menu; an always-enabled entry opens its screen: each row takes a tap across it. */
    @Test
    public void entriesOpenTheirScreens() {
        tapAwayFromTheWord((View) row(home.getString(R.string.menu_item_home)).getParent());
        assertTrue(waitFor(() -> home.getSlidingRootNav().isMenuClosed(), 2000));
        assertFalse(home.findViewById(R.id.sidemenu_listitem).isShown());

        tap(home, R.id.toolbar_menu_ic);
        waitFor(() -> false, 1100); // a row's taps are taken once a second, and rows reuse their views
        tapAwayFromTheWord((View) row(home.getString(R.string.menu_item_topup)).getParent());
        Intent next = nextScreen();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(waitFor(() -> home.getSlidingRootNav().isMenuClosed(), 2000));
    }

    /** The menu's other rows take a tap across them too: Number porting opens the porting page; the number's header opens on "Manage account", which opens the account page. */
    @Test
    public void theOtherRowsTakeATapAcrossThem() {
        tapAwayFromTheWord(home.findViewById(R.id.activate_sim_layout));
        assertEquals(it.renriza.vodafonelean.mnp_after.MnpActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(waitFor(() -> home.getSlidingRootNav().isMenuClosed(), 2000)); // the menu closes behind the page it opened
        tap(home, R.id.toolbar_menu_ic);
        tapAwayFromTheWord(home.findViewById(R.id.accordion_layout));
        assertTrue(waitFor(() -> home.findViewById(R.id.sidemenu_item_registry).isShown(), 2000));
        waitFor(() -> false, 700); // the header's numbers open in half a second
        tapAwayFromTheWord(home.findViewById(R.id.sidemenu_item_registry));
        assertEquals(it.renriza.vodafonelean.account.AccountActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** The other line, tapped across its row, is suspended: "Discover ho. plus" is greyed out; the row a short menu scrolls into its view opens its page. */
    @Test
    public void aRowShownInADisabledRowsViewOpensItsPage() {
        tapAwayFromTheWord(home.findViewById(R.id.accordion_layout)); // the number's header opens on the menu's other line
        RecyclerView numbers = home.findViewById(R.id.mynumber_recycler);
        assertTrue(waitFor(() -> numbers.isShown() && numbers.getChildCount() == 1, 2000));
        waitFor(() -> false, 700); // the header's numbers open in half a second
        tapAwayFromTheWord(numbers.getChildAt(0));
        String plus = home.getString(R.string.menu_item_discover_ho_plus);
        int grey = home.getResources().getColor(R.color.menu_item_disabled);
        assertTrue(waitFor(() -> hasRow(plus) && ((TextView) row(plus)).getCurrentTextColor() == grey, 3000));

        RecyclerView menu = home.findViewById(R.id.sidemenu_listitem);
        int rowHeight = ((View) row(plus).getParent()).getHeight();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2 * rowHeight, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 2 * rowHeight); // a short screen: two rows at a time
        View plusView = null;
        View invite = null;
        for (int step = 0; invite == null && step < 10; step++, menu.scrollBy(0, rowHeight)) {
            for (int i = 0; i < menu.getChildCount(); i++) {
                TextView text = menu.getChildAt(i).findViewById(R.id.sidemenu_title);
                plusView = plus.equals(text.getText().toString()) ? text : plusView;
                invite = home.getString(R.string.menu_item_igm).equals(text.getText().toString()) ? text : invite;
            }
        }
        assertSame(plusView, invite);
        invite.performClick();
        assertEquals(IgmTutorialActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
