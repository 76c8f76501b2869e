package it.renriza.vodafonelean.cost_details;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.sent;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.login.LoginScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * After logging in, the user opens costs from the side menu, sees the last movements and
 * the traffic list, and filters the traffic by type, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CostDetailsJobsTest {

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

    /** Costs open on the last movements of my line; the traffic list loads its calls and data. */
    @Test
    public void showsLastMovementsAndTraffic() {
        CostDetailsActivity.start(login);
        Activity costs = open(nextScreen());
        AppScreens.topBarInOneRow(costs); // Back, then the page's title beside it
        AppScreens.onOneRow(costs, R.id.toolbar_arrow_ic, R.id.toolbar_menu_ic); // and Menu on the same row
        assertTrue(sent(backend, "getLastActivities", "3510000001"));
        RecyclerView movements = costs.findViewById(R.id.cost_details_recyclerview);
        assertTrue(waitFor(() -> movements.getAdapter() != null && movements.getAdapter().getItemCount() == 2, 8000));
        // the movements under their title, no empty-state text; the entry to the traffic shows its word
        assertTrue(shows(costs, R.string.last_movements) && shows(costs, R.string.traffic_details));
        assertFalse(shows(costs, R.string.cost_details_no_movements));
        // a movement's amount reads with its currency: the "€" to the amount's right, on its row
        assertTrue(waitFor(() -> movements.getChildCount() == 2, 8000));
        TextView amount = movements.getChildAt(0).findViewById(R.id.cost_details_moviments_value), euro = movements.getChildAt(0).findViewById(R.id.cost_details_moviments_currency);
        int[] a = new int[2], e = new int[2];
        amount.getLocationOnScreen(a);
        euro.getLocationOnScreen(e);
        assertTrue("the amount " + amount.getText() + " reads without its currency beside it: '" + euro.getText() + "'", amount.length() > 0 && euro.isShown() && "€".contentEquals(euro.getText())
                && a[0] + amount.getWidth() <= e[0] && e[1] < a[1] + amount.getHeight() && a[1] < e[1] + euro.getHeight());
        // the renewal is a charge: its row reads "-7,99" with its "€", in the colour the app gives charges, not the top-up's green
        View topUp = row(movements, costs.getString(R.string.recharge)), renewal = row(movements, costs.getString(R.string.renewd_offer));
        TextView credit = topUp.findViewById(R.id.cost_details_moviments_value), charge = renewal.findViewById(R.id.cost_details_moviments_value);
        TextView chargeEuro = renewal.findViewById(R.id.cost_details_moviments_currency);
        assertEquals("10,00", credit.getText().toString());
        assertEquals("-7,99", charge.getText().toString());
        assertEquals("€", chargeEuro.getText().toString());
        assertNotEquals("the renewal reads in the top-up's colour", credit.getCurrentTextColor(), charge.getCurrentTextColor());
        assertEquals(charge.getCurrentTextColor(), chargeEuro.getCurrentTextColor());
        tap(costs, R.id.traffic_details_layout);
        assertTrue(sent(backend, "getCallDetail", "3510000001"));
        assertTrue(waitFor(() -> traffic(costs) == 2, 8000));
        assertTrue(AppScreens.texts(costs).toString(), waitFor(() -> String.join(" ", AppScreens.texts(costs)).contains("0,19 €"), 8000)); // each cost with its unit
    }

    /** From the traffic list, a filter that changes nothing cannot be applied; dropping data leaves the calls; a filter nothing matches shows the empty state. */
    @Test
    public void filtersTrafficByType() {
        CostDetailsActivity.start(login);
        Activity costs = open(nextScreen());
        tap(costs, R.id.traffic_details_layout);
        assertTrue(waitFor(() -> traffic(costs) == 2, 8000));
        assertTrue(shows(costs, R.string.cost_filter_title));
        AppScreens.tapWhereItStands(costs, R.id.filter_button); // Filter, under the list, where a finger finds it
        Activity filter = open(nextScreen());
        assertTrue(shows(filter, R.string.cost_filter_page_title));
        AppScreens.topBarInOneRow(filter); // Back, then the page's title beside it
        AppScreens.onOneRow(filter, R.id.toolbar_arrow_ic, R.id.toolbar_reset_text); // and Reset on the same row
        assertFalse(filter.findViewById(R.id.apply_btn).isEnabled()); // nothing changed yet
        AppScreens.inReadingOrder(filter, R.id.page_title, R.id.data_image, R.id.date_from, R.id.date_to, R.id.apply_btn); // the page scrolls to its dates, and Apply comes after what it applies
        assertFalse(filter.findViewById(R.id.toolbar_menu_ic).isShown()); // no side menu here: its icon doesn't show
        // each type tile and switch shows its word
        for (int word : new int[]{R.string.data, R.string.calls, R.string.sms, R.string.cost_filter_other, R.string.cost_filter_italy,
                R.string.abroad, R.string.cost_filter_free_operations, R.string.cost_filter_full_numbers}) {
            assertTrue(AppScreens.texts(filter).contains(filter.getString(word)));
        }
        tap(filter, R.id.data_image);
        tap(filter, R.id.data_image);
        assertFalse(filter.findViewById(R.id.apply_btn).isEnabled());
        tap(filter, R.id.data_image);
        AppScreens.tapWhereItStands(filter, R.id.apply_btn);
        assertTrue(filter.isFinishing());
        shadowOf(costs).receiveResult(shadowOf(costs).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> traffic(costs) == 1, 8000));
        View word = ((ViewGroup) LoginScreens.find(costs, R.id.filter_button)).getChildAt(0), count = LoginScreens.find(costs, R.id.filter_number_text);
        int[] w = new int[2], c = new int[2];
        word.getLocationOnScreen(w);
        count.getLocationOnScreen(c);
        // the word Filter in full, its count of filters to its right on the same row
        assertTrue("the Filter word and its count overlap", count.isShown() && word.getHeight() >= ((TextView) word).getLineHeight() && count.getHeight() >= ((TextView) count).getLineHeight()
                && w[0] + word.getWidth() <= c[0] && c[1] < w[1] + word.getHeight());

        // only roaming traffic: nothing matches, so the list gives way to the empty state
        tap(costs, R.id.filter_button);
        filter = open(nextScreen());
        tap(filter, R.id.italy_image);
        tap(filter, R.id.apply_btn);
        shadowOf(costs).receiveResult(shadowOf(costs).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> showsView(costs, R.id.no_moviments_container), 8000));
        assertFalse(showsView(costs, R.id.traffic_details_recyclerview));
        assertTrue(shows(costs, R.string.traffic_details_empty));
    }

    /** A TO date picked inside the six months moves FROM 30 days back; the traffic then asked starts on that FROM day, and the filter opens again on both dates. */
    @Test
    public void trafficIsAskedForTheDatesShown() {
        CostDetailsActivity.start(login);
        Activity costs = open(nextScreen());
        tap(costs, R.id.traffic_details_layout);
        assertTrue(waitFor(() -> traffic(costs) == 2, 8000));
        tap(costs, R.id.filter_button);
        Activity filter = open(nextScreen());
        tap(filter, R.id.date_to);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -10);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        day.add(Calendar.DATE, -30);
        String from = new SimpleDateFormat("dd-MM-yy").format(day.getTime());
        assertTrue(waitFor(() -> ((TextView) filter.findViewById(R.id.date_from)).getText().toString().endsWith(from), 2000)); // FROM reads the day 30 days back
        tap(filter, R.id.apply_btn);
        shadowOf(costs).receiveResult(shadowOf(costs).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(sent(backend, "getCallDetail", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + "T23:59:59"));
        tap(costs, R.id.filter_button);
        Activity again = open(nextScreen()); // opened again, the filter reads the dates applied
        assertTrue(((TextView) again.findViewById(R.id.date_from)).getText().toString().endsWith(from));
        day.add(Calendar.DATE, 30);
        assertTrue(((TextView) again.findViewById(R.id.date_to)).getText().toString().endsWith(new SimpleDateFormat("dd-MM-yy").format(day.getTime())));
    }

    /** The movement row whose title reads the given words. */
    private static View row(RecyclerView movements, String title) {
        for (int i = 0; i < movements.getChildCount(); i++) {
            View row = movements.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.cost_details_moviments_text)).getText())) return row;
        }
        throw new AssertionError("no movement reads " + title);
    }

    private static int traffic(Activity costs) {
        RecyclerView list = (RecyclerView) LoginScreens.find(costs, R.id.traffic_details_recyclerview);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
