package it.renriza.vodafonelean.active_offer;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.recharge.TopupJobsTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user logs in and opens "my offer" as the side menu's MYOFFER entry (or the dashboard) does. */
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

    /** The texts of the row that holds the shown view with the id, in order. */
    private static List<String> row(Activity screen, int id) {
        ViewGroup row = (ViewGroup) LoginScreens.find(screen, id).getParent();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) out.add(((TextView) row.getChildAt(i)).getText().toString());
        return out;
    }

    /** The landing shows the line's offer (price, data allowance, minutes) from the catalog and the offer detail, and the plus service's own price. */
    @Test
    public void showsMyOffer() {
        JsonObject plusOn = new JsonObject();
        plusOn.addProperty("601", "A");
        backend.state().getAsJsonArray("lines").get(0).getAsJsonObject().add("renewable", plusOn);
        Activity offer = fromMenu();

        assertTrue(waitFor(() -> "100".equals(text(offer, R.id.my_offer_data_value)), 8000));
        assertEquals(offer.getString(R.string.my_offer), text(offer, R.id.page_title)); // the landing's title from the first open
        // each row in reading order, within a finger's reach as the page scrolls
        AppScreens.inReadingOrder(offer, R.id.offer_cost_value_int, R.id.my_offer_data_value, R.id.my_offer_minutes_and_sms_value, R.id.my_offer_ho_plus_renewal_value,
                R.id.my_offer_next_renewal_value, R.id.change_offer_layout, R.id.ho_plus_layout, R.id.set_autorecharge_layout, R.id.set_services_layout, R.id.foreign_countries_layout);
        assertEquals(List.of(offer.getString(R.string.binding_minutes_label), "Illimitati"), row(offer, R.id.my_offer_minutes_and_sms_value)); // the minutes under their word
        assertEquals(offer.getString(R.string.my_offer_speed_cap, "60 Mbps"), text(offer, R.id.my_offer_expired_offer)); // the speed cap with its word
        assertTrue(text(offer, R.id.offer_cost_value_int).equals("7"));
        assertTrue(text(offer, R.id.my_offer_ho_plus_cost_value), text(offer, R.id.my_offer_ho_plus_cost_value).contains("1,99"));
        // each row reads its label, then its value with its unit; both dates under their words
        assertEquals(List.of(offer.getString(R.string.binding_data_label), "100", "gb"), row(offer, R.id.my_offer_data_value));
        assertEquals(offer.getString(R.string.binding_next_renewal_label), row(offer, R.id.my_offer_next_renewal_value).get(0));
        assertEquals(offer.getString(R.string.my_offer_ho_plus_renewal_label), row(offer, R.id.my_offer_ho_plus_renewal_value).get(0));
        // with plus on, the turbo card is hidden with its text; each row the user taps shows its word
        assertFalse(showsView(offer, R.id.ho_turbo_description));
        assertTrue(shown((View) offer.findViewById(R.id.active_offer_fragment_container).getParent(), R.id.close_menu_ic, new ArrayList<>()).isEmpty()); // no icon without image or word
        assertTrue(AppScreens.texts(offer).containsAll(List.of(offer.getString(R.string.binding_change_offer_button), offer.getString(R.string.active_offer_services))));
        assertTrue(!backend.requests("getCatalogInfoactivation").isEmpty());
        assertTrue(!backend.requests("offer_501").isEmpty());
    }

    /** Logs in and opens my offer from the home screen's side menu, its MYOFFER entry. */
    private static Activity fromMenu() {
        return LoginScreens.openFromMenu(open(logIn(openLogin())), R.string.menu_item_myoffer);
    }

    /** Logs in and opens my offer from the side menu; waits for the offer card. */
    private Activity myOffer() {
        Activity offer = fromMenu();
        assertTrue(waitFor(() -> "100".equals(text(offer, R.id.my_offer_data_value)), 8000));
        // the landing's other loads keep the presenter busy (it ignores taps until they end): wait for a quiet second
        int[] seen = {-1};
        long[] since = {0};
        assertTrue(waitFor(() -> {
            int now = backend.requests().size();
            if (now != seen[0]) {
                seen[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        }, 8000));
        return offer;
    }

    /** Where the shown view with the id stands on the laid-out screen. */
    private static int[] at(Activity screen, int id) {
        return at(LoginScreens.find(screen, id));
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    /** The shown views with the id, in view-tree order. */
    private static List<View> shown(View root, int id, List<View> out) {
        if (!root.isShown()) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) shown(((ViewGroup) root).getChildAt(i), id, out);
        }
        return out;
    }

    /** The names of the ids, in the order given. */
    private static List<String> names(Activity screen, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(screen.getResources().getResourceEntryName(id));
        return out;
    }

    /** The names of the shown views with the ids, in the order a depth-first walk of the view tree meets them. */
    private static List<String> inTreeOrder(Activity screen, int... ids) {
        List<View> all = new ArrayList<>();
        for (int id : ids) all.addAll(shown(screen, id));
        List<View> walk = new ArrayList<>();
        walk(screen.getWindow().getDecorView(), walk);
        List<String> out = new ArrayList<>();
        for (View view : walk) if (all.contains(view)) out.add(screen.getResources().getResourceEntryName(view.getId()));
        return out;
    }

    private static void walk(View root, List<View> out) {
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) walk(((ViewGroup) root).getChildAt(i), out);
        }
    }

    private static View zone(View label) {
        while (!(label instanceof it.renriza.vodafonelean.active_offer.ui.foreign_countries.ForeignCountriesZonesAccordion)) label = (View) label.getParent();
        return label;
    }

    private static List<View> shown(Activity screen, int id) {
        return shown(screen.getWindow().getDecorView(), id, new ArrayList<>());
    }

    /**
     * Arrived in Japan (outside the EU, in no zone of the data), the dashboard opens the abroad news; its details show the extra-EU rates.
     * In Zurich they show the rates of the offer's zone that holds Switzerland, in New York those of the zone that holds the United States.
     * Then in Spain, an EU member, the news offers the line's EU data.
     * Mistake: the user taps the support number before allowing calls; the app asks and dials only after.
     */
    @Test
    public void showsRatesWhenArrivedAbroad() {
        Activity login = openLogin();
        logIn(login);
        ActiveOfferActivity.startArrivedAbroad(login, "JP"); // as the dashboard's openStore does
        Activity offer = open(nextScreen());
        waitForView(offer, R.id.button);
        assertTrue(backend.requests("RoamingService/getPrices").get(0).toString().contains("\"countryFrom\":\"JP\""));

        tap(offer, R.id.button);
        assertTrue(waitFor(() -> AppScreens.texts(offer).contains("Internet a consumo"), 8000));
        assertTrue(AppScreens.texts(offer).toString(), AppScreens.texts(offer).contains(offer.getString(R.string.abroad_cost_extra_ue) + " 3 €/MB"));
        assertTrue(AppScreens.texts(offer).containsAll(List.of("Chiamate", "Dati", "SMS"))); // calls, data and SMS, as the news says
        waitFor(() -> false, 1100); // the user reads the rates
        AppScreens.inReadingOrder(offer, R.id.utils_info_layout); // the page scrolls to its useful information, under the rates
        List<View> numbers = shown(offer, R.id.support_number); // the details lie over the abroad news
        numbers.get(numbers.size() - 1).performClick();
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(offer).getNextStartedActivity().getAction()));
        assertTrue(AppScreens.allowRequestedPermissions(offer));
        assertEquals(Intent.ACTION_CALL, shadowOf(offer).getNextStartedActivity().getAction());

        // in Zurich: Switzerland, in the offer's zone 1, is quoted that zone's rates
        ActiveOfferActivity.startArrivedAbroad(offer, "CH");
        Activity zurich = open(nextScreen());
        tap(zurich, R.id.button);
        assertTrue(waitFor(() -> AppScreens.texts(zurich).contains(offer.getString(R.string.abroad_cost_extra_ue) + " 9 €/GB"), 8000));
        assertTrue(AppScreens.texts(zurich).toString(), AppScreens.texts(zurich).toString().contains("0,49 €/min"));

        // in New York: the United States, on the roaming list and in the offer's zone 2, is quoted zone 2's rate, as the zones page shows
        ActiveOfferActivity.startArrivedAbroad(offer, "US");
        Activity newYork = open(nextScreen());
        tap(newYork, R.id.button);
        assertTrue(waitFor(() -> AppScreens.texts(newYork).contains(offer.getString(R.string.abroad_cost_extra_ue) + " 15 €/GB"), 8000));

        // on to Spain, an EU member: the news offers the line's EU data; its details list the other members, Germany among them
        ActiveOfferActivity.startArrivedAbroad(offer, "ES");
        Activity spain = open(nextScreen());
        assertTrue(waitFor(() -> AppScreens.texts(spain).toString().contains("You are in the EU"), 8000));
        tap(spain, R.id.button);
        assertFalse(AppScreens.texts(spain).contains("Germania")); // the list opens with its header
        tap(spain, R.id.ue_countries_layout);
        assertTrue(waitFor(() -> AppScreens.texts(spain).contains("Germania"), 8000));
    }

    /** Arrived in Japan, the rates head each category once, though the backend lists a call rate again after the SMS one. */
    @Test
    public void headsEachRateCategoryOnce() {
        for (com.google.gson.JsonElement country : backend.state().getAsJsonObject("catalog").getAsJsonArray("roaming")) {
            if (!"EXTRA_UE".equals(country.getAsJsonObject().get("locationArea").getAsString())) continue;
            JsonObject received = JsonParser.parseString("{\"category\": \"Chiamate\", \"productName\": \"Chiamate ricevute\", \"type\": \"EXTRA_UE\", \"amount\": 5, \"code\": \"0,29 euro/min\"}").getAsJsonObject();
            country.getAsJsonObject().getAsJsonArray("costs").add(received);
        }
        Activity login = openLogin();
        logIn(login);
        ActiveOfferActivity.startArrivedAbroad(login, "JP");
        Activity offer = open(nextScreen());
        tap(offer, R.id.button);
        assertTrue(waitFor(() -> AppScreens.texts(offer).contains("Chiamate ricevute"), 8000));
        List<String> texts = AppScreens.texts(offer);
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "Chiamate"));
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "Chiamate a consumo"));
    }

    /**
     * The foreign-countries row lists the offer's zones; a zone opens onto its countries.
     * Mistake: the user opens the wrong zone first; opening the other one closes it.
     */
    @Test
    public void showsForeignCountryZones() {
        Activity offer = myOffer();
        // one "Rates abroad" row, the one that opens the zones
        assertEquals(1, AppScreens.texts(offer).stream().filter(offer.getString(R.string.active_offer_eu_rates)::equals).count());
        tap(offer, R.id.foreign_countries_layout);
        assertTrue(waitFor(() -> shown(offer, R.id.zone_label).size() == 2, 8000));
        assertEquals("Zona 1", ((TextView) shown(offer, R.id.zone_label).get(0)).getText().toString());
        assertEquals(List.of(offer.getString(R.string.foreign_zone_calls_received_label), "0,19 euro/min"), row(offer, R.id.minutes_received_value));
        AppScreens.inReadingOrder(offer, R.id.arrow_icon, R.id.zone_label, R.id.data_value, R.id.minutes_received_value); // zone 1's arrow drawn over its name and rates
        assertTrue(((android.widget.ImageView) LoginScreens.find(offer, R.id.arrow_icon)).getDrawable() != null);

        List<View> zones = shown(offer, R.id.zone_label);
        assertTrue(zones.get(1).getWidth() > 0 && at(zones.get(0))[1] < at(zones.get(1))[1]); // zone 2 in the page, under zone 1
        zone(zones.get(1)).performClick();
        assertTrue(waitFor(() -> AppScreens.texts(offer).contains("Canada"), 2000));
        zone(zones.get(0)).performClick();
        assertTrue(waitFor(() -> AppScreens.texts(offer).contains("Svizzera"), 2000));
        assertFalse(AppScreens.texts(offer).contains("Canada"));
    }

    /**
     * The user changes to the 9,99 offer and confirms; the change reaches the backend, which
     * charges it and moves the counters to the new offer (its unlimited SMS read as such on the dashboard), and the review opens. Mistake: a double tap on confirm; the second tap is ignored.
     */
    @Test
    public void changesOffer() {
        backend.state().getAsJsonArray("lines").get(0).getAsJsonObject().addProperty("credit", 20);
        Activity offer = myOffer();
        tap(offer, R.id.change_offer_layout);
        TextView proposed = (TextView) shown(offer, R.id.price_value).get(1); // the proposed offer's card, under the current offer
        assertEquals("9", proposed.getText().toString());
        assertTrue(proposed.getHeight() > 0 && at(proposed)[1] + proposed.getHeight() <= offer.getWindow().getDecorView().getHeight()); // its price lies in the window
        RecyclerView list = offer.findViewById(R.id.change_offer_recyclerView);
        View change = list.getChildAt(0).findViewById(R.id.change_offer_button);
        assertTrue(change.getHeight() >= change.getMinimumHeight() && at(change)[1] + change.getHeight() <= at(list)[1] + list.getHeight()); // the whole card, down to its Change button, as the page scrolls
        assertEquals(offer.getString(R.string.binding_sms_label), row(offer, R.id.sms_value).get(0));
        tap(offer, R.id.change_offer_button);
        assertEquals(offer.getString(R.string.binding_total_label), row(offer, R.id.total_value).get(0));
        tap(offer, R.id.confirm);
        tap(offer, R.id.confirm);
        Intent review = nextScreen();

        assertEquals("ChangeOfferReviewActivity", review.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(1, backend.requests("changeOfferService").size());
        JsonObject line = backend.state().getAsJsonArray("lines").get(0).getAsJsonObject();
        assertEquals(502, line.get("productId").getAsInt());
        assertEquals(20 - 9.99, line.get("credit").getAsDouble(), 0.001);
        assertEquals(150, line.getAsJsonArray("counters").get(0).getAsJsonObject().get("threshold").getAsInt());
        Activity reviewed = open(review);
        assertTrue(waitFor(() -> "9".equals(text(reviewed, R.id.offer_cost_value_int)), 8000));
        assertEquals(List.of(reviewed.getString(R.string.binding_data_label), "150", "GB"), row(reviewed, R.id.data_value));
        assertFalse(reviewed.findViewById(R.id.toolbar_menu_ic).isShown()); // no side menu here: its icon, which nothing opens, doesn't show
        AppScreens.inReadingOrder(reviewed, R.id.data_value, R.id.minutes_value, R.id.sms_value, R.id.close); // the new offer's data, minutes and SMS, then Close
        AppScreens.tapWhereItStands(reviewed, R.id.close);
        Intent dashboard = nextScreen();
        assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        Activity home = open(dashboard);
        assertTrue(waitFor(() -> home.getString(R.string.sms_unlimited_label).equals(text(home, R.id.sms_label_hidden_for_talk_back)), 8000)); // the new offer's SMS are unlimited
    }

    /**
     * The user turns the plus service on and saves. Mistake: switching it on and off again
     * leaves nothing to save, so Save stays disabled.
     */
    @Test
    public void turnsServiceOn() {
        Activity offer = myOffer();
        tap(offer, R.id.set_services_layout);
        assertTrue(waitFor(() -> shown(offer, R.id.setting_services_text).size() == 2, 4000)); // both services' rows lie in the list, one under the other
        AppScreens.inReadingOrder(offer, R.id.setting_services_recyclerview, R.id.save_settings_btn); // Save after the list it saves, with its word
        assertEquals(offer.getString(R.string.binding_save_button), text(offer, R.id.save_settings_btn));
        tap(offer, R.id.setting_services_switch_button);
        tap(offer, R.id.setting_services_switch_button);
        assertFalse(offer.findViewById(R.id.save_settings_btn).isEnabled());
        tap(offer, R.id.setting_services_switch_button);
        tap(offer, R.id.save_settings_btn);

        assertTrue(waitFor(() -> !backend.requests("manageActivateDeactivate").isEmpty(), 8000));
        assertTrue(backend.requests("manageActivateDeactivate").get(0).toString().contains("601"));
    }

    /**
     * The user sets up automatic top-up with the saved card, then pauses, edits (a new card on the
     * payment page, whose return page leads back to my offer; a refused card's error page goes on Retry) and deletes it from its status page. Mistake:
     * the user closes the confirmation first; nothing is sent until it is confirmed.
     */
    @Test
    public void setsUpAutorecharge() throws Exception {
        Activity offer = myOffer();
        tap(offer, R.id.set_autorecharge_layout);
        assertTrue(waitFor(() -> AppScreens.texts(offer).stream().anyMatch(t -> t.contains("7,99€")), 8000)); // the renewal cost of the line's offer
        tap(offer, R.id.button_enable);
        tap(offer, R.id.close_image);
        waitFor(() -> false, 1000);
        assertTrue(backend.requests("manageAutoRecharge").isEmpty());
        tap(offer, R.id.button_enable);
        assertTrue(AppScreens.texts(offer).contains("Turn on autorecharge")); // the button that turns it on
        assertTrue(AppScreens.texts(offer).containsAll(List.of(offer.getString(R.string.binding_my_offer_phonenumber_label), offer.getString(R.string.autorecharge_status_payment_method),
                offer.getString(R.string.autorecharge_snackbar_start_label), offer.getString(R.string.autorecharge_status_amount)))); // each value under its word
        tap(offer, R.id.button);
        JsonObject line = backend.state().getAsJsonArray("lines").get(0).getAsJsonObject();
        assertTrue(waitFor(() -> line.get("autoRecharge").getAsBoolean(), 8000));
        // the activated page: the number beside its word, the amount with its decimals and euro on the row of its word
        assertTrue(waitFor(() -> LoginScreens.find(offer, R.id.autorecharge_value) != null && LoginScreens.shows(offer, R.string.autorecharge_activated_number), 8000));
        assertEquals(LoginScreens.find(offer, R.id.autorecharge_value).getParent(), LoginScreens.find(offer, R.id.recharge_euro).getParent());

        // back in my offer, its status page: opening it sends nothing; its switch pauses, which leads to the setup again
        ActiveOfferActivity.start(offer);
        Activity again = open(nextScreen());
        waitFor(() -> false, 3000);
        tap(again, R.id.set_autorecharge_layout);
        // each value under its word, the edit and delete icons shown
        assertTrue(waitFor(() -> LoginScreens.shows(again, R.string.autorecharge_status_next_date) && LoginScreens.shows(again, R.string.autorecharge_status_payment_method), 8000));
        assertTrue(showsView(again, R.id.edit_icon) && showsView(again, R.id.delete_icon));
        tap(again, R.id.switch_autorecharge_status);
        assertTrue(LoginScreens.sent(backend, "manageAutoRecharge", "\"D\""));
        assertEquals(2, backend.requests("manageAutoRecharge").size());
        tap(again, R.id.button_enable);
        tap(again, R.id.button);
        assertTrue(waitFor(() -> line.get("autoRecharge").getAsBoolean(), 8000));

        // on again, the status page's icons edit the top-up and delete the card
        ActiveOfferActivity.start(again);
        Activity third = open(nextScreen());
        waitFor(() -> false, 3000);
        tap(third, R.id.set_autorecharge_layout);
        tap(third, R.id.edit_icon); // the card is refused first: the error page, whose Retry removes it
        tap(third, R.id.button_left);
        TopupJobsTest.returnTo(third, nextScreen().getDataString(), "homobile://autorecharge/allKo?");
        assertTrue(waitFor(() -> LoginScreens.shows(third, R.string.recharge_error_message), 8000));
        tap(third, R.id.retry); // back on my offer, without it
        assertFalse(LoginScreens.shows(third, R.string.recharge_error_message));
        backend.setPaymentsPaid(true);
        tap(third, R.id.set_autorecharge_layout);
        tap(third, R.id.edit_icon);
        tap(third, R.id.button_left);
        assertTrue(LoginScreens.sent(backend, "getIframeParams", "UPDT"));
        // the payment page's return page sends the browser to the link the manifest gives my offer
        assertEquals(ActiveOfferActivity.class, third.getClass());
        TopupJobsTest.returnTo(third, nextScreen().getDataString(), "homobile://autorecharge/allOk?");
        assertTrue(waitFor(() -> AppScreens.texts(third).stream().anyMatch(t -> t.contains("4242")), 8000)); // the status page, with the new card
        assertFalse(LoginScreens.shows(third, R.string.recharge_error_message));
        waitFor(() -> false, 1100);
        tap(third, R.id.delete_icon);
        tap(third, R.id.button);
        assertTrue(LoginScreens.sent(backend, "deleteOneClick", ""));
    }

    /** The phone turns on the activated autorecharge page: my offer opens again, with its autorecharge row. */
    @Test
    public void turnsThePhoneOnTheActivatedAutorecharge() throws Exception {
        Activity offer = myOffer();
        tap(offer, R.id.set_autorecharge_layout);
        assertTrue(waitFor(() -> AppScreens.texts(offer).stream().anyMatch(t -> t.contains("7,99€")), 8000));
        tap(offer, R.id.button_enable);
        tap(offer, R.id.button);
        assertTrue(waitFor(() -> LoginScreens.find(offer, R.id.autorecharge_value) != null && LoginScreens.shows(offer, R.string.autorecharge_activated_number), 8000));

        Activity turned = AppScreens.turnThePhone(offer);
        waitForView(turned, R.id.set_autorecharge_layout);
    }

    /**
     * The user activates the renewable cap service from my offer; its sheet reads the next renewal. Mistake: the user first
     * cancels the activation sheet; nothing is sent until it is confirmed.
     */
    @Test
    public void activatesCapService() {
        Activity offer = myOffer();
        tap(offer, R.id.ho_turbo_layout);
        assertTrue(waitFor(() -> AppScreens.texts(offer).toString().contains("Your speed: 60 Mbps."), 8000)); // offer 501's speed
        List<String> turbo = AppScreens.texts(offer);
        assertEquals(offer.getString(R.string.euro), turbo.get(turbo.lastIndexOf(text(offer, R.id.turbo_price_value_dec)) + 1)); // the turbo's price with its currency
        int[] whole = at(offer, R.id.price_value), cents = at(offer, R.id.price_decimal_value), currency = at(offer, R.id.euro_label);
        assertTrue(whole[0] < cents[0] && cents[0] < currency[0] && whole[1] == currency[1]); // the offer's price reads left to right, its EUR label beside it
        // the page scrolls to the turbo's price card: its gradient half, then the white half holding the turbo price, with no word of its own
        AppScreens.inReadingOrder(offer, R.id.page_title, R.id.price_value, R.id.next_renewal_value, R.id.detail_offer, R.id.change_offer_button);
        android.graphics.Rect card = new android.graphics.Rect(), price = new android.graphics.Rect();
        LoginScreens.find(offer, R.id.change_offer_button).getGlobalVisibleRect(card);
        LoginScreens.find(offer, R.id.cost_offer_internal_layout).getGlobalVisibleRect(price);
        assertTrue(card.contains(price));
        assertFalse(AppScreens.texts(offer).contains(offer.getString(R.string.binding_change_offer_button)));
        tap(offer, R.id.cost_offer_internal_layout);
        List<String> confirm = AppScreens.texts(offer);
        int word = confirm.indexOf(offer.getString(R.string.binding_offer_title));
        assertEquals(List.of("2", ",99", offer.getString(R.string.euro)), confirm.subList(word + 1, word + 4)); // the new price after its word, with its currency
        AppScreens.inReadingOrder(offer, R.id.my_offer_title_label, R.id.offer_title, R.id.offer_cost_value_int, R.id.offer_cost_value_dec,
                R.id.offer_cost_currency, R.id.activation_costs_value, R.id.total_label, R.id.total_value, R.id.confirm); // the price on one row, Activate last
        assertEquals(offer.getString(R.string.free_alternative), text(offer, R.id.activation_costs_value)); // the turbo's activation cost, then the total
        assertEquals(offer.getString(R.string.ho_turbo_confirm_price, "2,99"), text(offer, R.id.total_value));
        tap(offer, R.id.confirm);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        String renewal = new java.text.SimpleDateFormat("dd/MM").format(new java.util.Date(backend.state().getAsJsonArray("lines").get(0).getAsJsonObject().get("nextRenewalDate").getAsLong()));
        assertTrue(((TextView) sheet.findViewById(R.id.alert_title)).getText().toString().contains(renewal));
        sheet.findViewById(R.id.cancel_button).performClick();
        waitFor(() -> !sheet.isShowing(), 2000);
        tap(offer, R.id.confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();

        assertTrue(waitFor(() -> backend.requests("manageRenewableService").size() == 1, 8000));
        assertTrue(backend.requests("manageRenewableService").get(0).toString().contains("\"productId\":602,\"operationId\":\"A\""));
        waitFor(() -> false, 2000);
        assertFalse(LoginScreens.shows(offer, R.string.ops));
        TextView sheetTitle = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals(offer.getString(R.string.scap_activation_success_title), sheetTitle.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.title_part_1).isShown()); // no "Your offer ... is active" beside it

        // the service is on: back in my offer, the turbo card opens its deactivation
        ActiveOfferActivity.start(offer);
        Activity again = open(nextScreen());
        waitFor(() -> false, 3000);
        tap(again, R.id.ho_turbo_layout);
        waitForView(again, R.id.confirm_button);
        assertTrue(AppScreens.texts(again).contains(again.getString(R.string.ho_scap_deactivation_title)));
        AppScreens.inReadingOrder(again, R.id.offer_description, R.id.turbo_price_value, R.id.turbo_price_value_dec, R.id.turbo_price_unit, R.id.confirm_button);
        assertEquals(again.getString(R.string.euro), ((TextView) LoginScreens.find(again, R.id.turbo_price_unit)).getText().toString()); // the turbo's price with its currency, the button after it
        assertEquals(again.getString(R.string.binding_deactivate_subscription_button), ((TextView) LoginScreens.find(again, R.id.confirm_button)).getText().toString()); // it says what it does
        AppScreens.tapWhereItStands(again, R.id.confirm_button);
        String asks = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
        assertTrue(asks, asks.startsWith(again.getString(R.string.scap_deactivation_title, "").replace("?", ""))); // the sheet asks to deactivate the turbo
    }

    /**
     * The convergence card shows the discounted price; the plus card opens the plus
     * subscription (its tutorial while it is off). Mistake:
     * the user opens the turbo card first and goes back to my offer.
     */
    @Test
    public void opensPlusSubscription() {
        backend.state().getAsJsonArray("offers").get(0).getAsJsonObject()
                .add("promoList", JsonParser.parseString("[{\"promoTypeId\": 1, \"promoRenewalValue\": 3.99}]"));
        Activity offer = myOffer();
        assertEquals("4", text(offer, R.id.price_first)); // the convergence card: 7,99 less 3,99, not 3 (float 3.9999998)
        List<String> card = AppScreens.texts(offer);
        int price = card.indexOf(offer.getString(R.string.ho_for_home_offer_dialog_price_label)); // the price under its word, each with €, the full price after its word
        assertEquals(List.of(card.get(price), "4", ",00", "€", offer.getString(R.string.ho_for_home_offer_dialog_price_no_offer_label), "7", ",99", "€"), card.subList(price, price + 8));
        tap(offer, R.id.ho_turbo_layout);
        tap(offer, R.id.toolbar_arrow_ic);
        tap(offer, R.id.ho_plus_layout);
        Intent plus = nextScreen();
        assertEquals("HoPlusTutorialActivity", plus.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    /**
     * An upselling message on the dashboard's ribbon opens its landing with the proposed
     * offer; accepting it changes the offer. Mistake: a double tap on accept; only one change is sent.
     */
    @Test
    public void acceptsUpsellingProposal() {
        JsonObject line = backend.state().getAsJsonArray("lines").get(0).getAsJsonObject();
        line.addProperty("credit", 20);
        line.add("pushMessages", JsonParser.parseString("[{\"title\": \"Passa a 150 Giga\", \"body\": \"Solo per te\", \"customData\": {\"entry\": ["
                + "{\"key\": \"eventId\", \"value\": \"9004\"}, {\"key\": \"typology\", \"value\": \"UPS\"},"
                + "{\"key\": \"targetProductId\", \"value\": \"502\"}, {\"key\": \"targetOfferCost\", \"value\": \"9.99\"}]}}]"));
        Activity dashboard = open(logIn(openLogin()));
        tap(dashboard, R.id.appCompatImageView);
        Activity landing = open(nextScreen());

        assertTrue(waitFor(() -> "150".equals(text(landing, R.id.giga_number)), 8000));
        assertTrue(AppScreens.texts(landing).containsAll(List.of(landing.getString(R.string.binding_activation_costs_label),
                landing.getString(R.string.offer_card_renewal_label), landing.getString(R.string.binding_total_label)))); // the price card's values under their words
        assertFalse(showsView(landing, R.id.bottom_card_text)); // nothing fills the text under the activation button
        // the offer's data with its unit, the renewal cost with its currency, the price on one row with €, all above Activate
        JsonObject offer = null;
        for (com.google.gson.JsonElement o : backend.state().getAsJsonArray("offers")) {
            if (o.getAsJsonObject().get("idOffer").getAsInt() == 502) offer = o.getAsJsonObject();
        }
        assertEquals(offer.get("dataUnit").getAsString(), text(landing, R.id.giga_text));
        assertEquals("9,99 " + offer.get("currency").getAsString(), text(landing, R.id.offer_card_total_value));
        assertEquals(List.of("9", ",99", landing.getString(R.string.euro)), row(landing, R.id.price_first));
        // "An offer for you" first, then the offer's data and its big price, then the amounts (Total), then Activate
        int[] reading = {R.id.logoTopTitle, R.id.ho_logo, R.id.giga_number, R.id.giga_text, R.id.price_first, R.id.price_second, R.id.price_currency,
                R.id.mins_and_sms_item_oval_text, R.id.activation_cost_item_text, R.id.offer_card_total_item, R.id.offer_card_total_value, R.id.activation_button};
        AppScreens.inReadingOrder(landing, reading);
        // a screen reader walks the view tree: the layout holds them in that same order
        assertEquals(names(landing, reading), inTreeOrder(landing, reading));
        tap(landing, R.id.activation_button);
        tap(landing, R.id.activation_button);
        assertTrue(waitFor(() -> backend.requests("changeOfferService").size() == 1, 8000));
        waitFor(() -> false, 1500);
        assertEquals(1, backend.requests("changeOfferService").size());
        assertEquals(502, line.get("productId").getAsInt());
    }

    /** Offer-change confirmation: credit short of the new offer's cost shows the balance and sends nothing. */
    @Test
    public void changeWithoutCreditShowsBalance() {
        Activity offer = myOffer();
        tap(offer, R.id.change_offer_layout);
        tap(offer, R.id.change_offer_button);
        tap(offer, R.id.confirm);
        assertTrue(waitFor(() -> LoginScreens.shows(offer, R.string.not_enough_credit_for_change_offer_title), 4000));
        assertTrue(AppScreens.texts(offer).toString().contains("7,50"));
        assertTrue(backend.requests("changeOfferService").isEmpty());
    }

    /** Autorecharge without a saved card: the payment page for the autorecharge opens first, nothing is switched on. */
    @Test
    public void autorechargeWithoutCardAsksForOne() {
        backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().add("card", com.google.gson.JsonNull.INSTANCE);
        Activity offer = myOffer();
        tap(offer, R.id.set_autorecharge_layout);
        tap(offer, R.id.button_enable);
        assertTrue(waitFor(() -> !backend.requests("getIframeParams").isEmpty(), 8000));
        assertTrue(backend.requests("getIframeParams").get(0).toString().contains("flow=autorecharge"));
        assertTrue(backend.requests("manageAutoRecharge").isEmpty());
    }

    /** Autorecharge for a line the card's autorecharge list leaves out: the landing tells of the top-up without an amount it lacks. */
    @Test
    public void autorechargeForALineTheListLeavesOut() {
        Activity offer = myOffer();
        backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("phoneNumbers").remove(0);
        tap(offer, R.id.set_autorecharge_layout);
        assertTrue(waitFor(() -> AppScreens.texts(offer).stream().anyMatch(t -> t.contains("we top up")), 8000));
        assertTrue(AppScreens.texts(offer).stream().anyMatch(t -> t.contains("we top up automatically")));
    }
}
