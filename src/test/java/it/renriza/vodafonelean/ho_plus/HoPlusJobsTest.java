package it.renriza.vodafonelean.ho_plus;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.ho_plus.tutorial.HoPlusTutorialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The plus service after login, opened as its user does: the dashboard's Ho+ entry, my offer's Ho+ row. */
@RunWith(RobolectricTestRunner.class)
public class HoPlusJobsTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private BaseActivity home(boolean plusActive) {
        if (plusActive) {
            JsonObject line = backend.state().getAsJsonArray("lines").get(0).getAsJsonObject();
            JsonObject renewable = new JsonObject();
            renewable.addProperty("601", "A");
            line.add("renewable", renewable);
        }
        return (BaseActivity) open(logIn(openLogin()));
    }

    /** Taps the view of the sheet on show. */
    private static void tapOnSheet(int id) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        sheet.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the sheet on show holds a text view with the string resource's text. */
    private static boolean sheetShows(int stringRes) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        return sheet != null && sheet.isShowing() && holds(sheet.getWindow().getDecorView(), sheet.getContext().getString(stringRes));
    }

    private static boolean holds(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts the sheet on show holds, in reading order. */
    private static List<String> sheetTexts() {
        List<String> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0 && view.isShown()) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A customer without the service gets the tutorial with its price; a double tap on its call to action opens the activation once. */
    @Test
    public void tutorialLeadsToActivation() {
        BaseActivity home = home(false);
        AppScreens.tapWhereItStands(home, R.id.ho_plus_tv); // the dashboard's Ho+ entry
        Intent next = nextScreen();
        assertEquals(HoPlusTutorialActivity.class.getName(), next.getComponent().getClassName());
        Activity tutorial = open(next);
        assertTrue(waitFor(() -> AppScreens.texts(tutorial).toString().contains("1,99"), 8000));
        // the title and the page (its title, then its message) first, then Next and the way to the plus service
        AppScreens.inReadingOrder(tutorial, R.id.close_btn, R.id.navbar_title, R.id.title, R.id.message, R.id.cta_next, R.id.ctaGoToHoPlus);
        AppScreens.tapWhereItStands(tutorial, R.id.ctaGoToHoPlus);
        AppScreens.tapWhereItStands(tutorial, R.id.ctaGoToHoPlus);
        assertEquals(HoPlusActivationActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertNull(AppScreens.nextStarted(1500));
        assertTrue(tutorial.isFinishing());
    }

    /** The phone turned on the tutorial: its first page comes back with its price. */
    @Test
    public void tutorialKeepsItsPageWhenThePhoneTurns() {
        BaseActivity home = home(false);
        AppScreens.tapWhereItStands(home, R.id.ho_plus_tv); // the dashboard's Ho+ entry
        ActivityController<?> tutorial = Robolectric.buildActivity(HoPlusTutorialActivity.class, nextScreen()).setup();
        assertTrue(waitFor(() -> AppScreens.texts(tutorial.get()).toString().contains("1,99"), 8000));
        Activity turned = tutorial.recreate().get();
        assertTrue(AppScreens.texts(turned).toString(), waitFor(() -> AppScreens.texts(turned).toString().contains("1,99"), 8000));
    }

    /**
     * The first confirm sheet is cancelled (nothing sent); with no credit the charge fails and
     * the payment-failed sheet shows; once topped up, the confirm activates the service.
     */
    @Test
    public void activatesThePlusService() {
        JsonObject line = backend.state().getAsJsonArray("lines").get(0).getAsJsonObject();
        line.addProperty("credit", 0);
        BaseActivity home = home(false);
        AppScreens.tapWhereItStands(home, R.id.ho_plus_tv); // the dashboard's Ho+ entry, then the tutorial's way to the service
        Activity tutorial = open(nextScreen());
        AppScreens.tapWhereItStands(tutorial, R.id.ctaGoToHoPlus);
        Activity activation = open(nextScreen());
        LoginScreens.waitForView(activation, R.id.activation_button);
        AppScreens.inReadingOrder(activation, R.id.offer_card_total_value, R.id.price_first, R.id.activation_button); // Activate last, after the price it acts on
        List<String> shown = AppScreens.texts(activation);
        int faq = shown.indexOf(activation.getString(R.string.binding_faq_title));
        assertEquals(List.of("Cosa offre il servizio?", "Quando si rinnova il servizio?", "Come lo disattivo?"), shown.subList(faq + 1, faq + 4)); // the plus service's questions under their heading, by priority
        AppScreens.tapWhereItStands(activation, R.id.activation_button);
        assertEquals(activation.getString(R.string.close), ShadowDialog.getLatestDialog().findViewById(R.id.close_button).getContentDescription().toString()); // the close icon, read as Close
        assertTrue(AppScreens.texts(activation).containsAll(List.of(activation.getString(R.string.binding_activation_costs_label),
                activation.getString(R.string.offer_card_renewal_label), activation.getString(R.string.binding_total_label)))); // the price card's values under their words
        tapOnSheet(R.id.cancel_button);
        waitFor(() -> false, 1100);
        tap(activation, R.id.activation_button);
        tapOnSheet(R.id.ok_button);
        assertTrue(waitFor(() -> sheetShows(R.string.plus_activation_ko_payment_title), 8000));
        assertEquals(activation.getString(R.string.plus_activation_ko_payment_title), sheetTexts().get(0)); // the title reads first, before the button
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.title_part_1).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        line.addProperty("credit", 5); // topped up elsewhere
        waitFor(() -> false, 1100);
        tap(activation, R.id.activation_button);
        tapOnSheet(R.id.ok_button);
        assertTrue(waitFor(() -> backend.requests("manageRenewableService").size() == 2, 8000));
        assertEquals("A", backend.requests("manageRenewableService").get(1).json().get("operationId").getAsString());
        assertTrue(waitFor(() -> sheetShows(R.string.plus_activation_success_description), 8000));
    }

    /** The speed card opens its sheet; "more details" shows the details and opens the sheet whole. */
    @Test
    public void moreDetailsOpensTheSpeedSheetWhole() {
        BaseActivity home = home(false);
        AppScreens.tapWhereItStands(home, R.id.ho_plus_tv); // the dashboard's Ho+ entry, then the tutorial's way to the service
        AppScreens.tapWhereItStands(open(nextScreen()), R.id.ctaGoToHoPlus);
        Activity activation = open(nextScreen());
        LoginScreens.waitForView(activation, R.id.activation_button);
        RecyclerView cards = activation.findViewById(R.id.cards);
        AppScreens.tapWhereItStands(cards.getChildAt(0).findViewById(R.id.card_background)); // the speed card, first
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        tapOnSheet(R.id.bottomsheet_speed_more_details);
        assertTrue(sheet.findViewById(R.id.bottomsheet_speed_description).isShown());
        assertTrue("the sheet stays at its peek", waitFor(() -> sheet.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED, 2000));
    }

    /** A partner voucher is redeemed and its code shown; back on the service the other voucher's card shows; tapping the redeemed voucher again shows the code without a second redeem. */
    @Test
    public void redeemsAPartnerVoucher() {
        BaseActivity home = home(true);
        AppScreens.tapWhereItStands(home, R.id.ho_plus_tv); // the dashboard's Ho+ entry
        Activity plus = open(nextScreen());
        assertFalse(AppScreens.texts(plus).contains(plus.getString(R.string.app_name))); // Back and Menu make the bar: no toolbar title of its own
        assertFalse(LoginScreens.showsView(plus, R.id.activation_button));
        LoginScreens.waitForView(plus, R.id.redeem_voucher_button);
        AppScreens.inReadingOrder(plus, R.id.tv_our_partners, R.id.partners); // "Discounts for you" heads the partners
        tap(plus, R.id.redeem_voucher_button);
        assertFalse(holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "VC-71-1001")); // no code before it is redeemed
        assertEquals(Arrays.asList("Partner", "Valido nei negozi Partner", "OK"), sheetTexts()); // the partner heads the sheet, its button ends it
        tapOnSheet(R.id.bottomsheet_button);
        assertTrue(waitFor(() -> AppScreens.texts(plus).toString().contains("VC-71-1001"), 8000));
        assertTrue(LoginScreens.shows(plus, R.string.ho_plus_your_code_label)); // the code sits in its box under its label
        assertTrue(AppScreens.texts(plus).toString().contains("The code is for the line 351 0000001.")); // the how-to names the line the number is
        plus.onBackPressed();
        // back on the service, the partner voucher still to redeem has its card
        assertTrue(waitFor(() -> AppScreens.texts(plus).toString().contains("Cinema"), 8000));
        AppScreens.tapWhereItStands(plus, R.id.redeem_voucher_button); // the second partner's, below the window's first height: the page scrolls to it
        assertEquals("Cinema", sheetTexts().get(0));
        ShadowDialog.getLatestDialog().dismiss();
        tap(plus, R.id.show_voucher_button);
        assertTrue(waitFor(() -> AppScreens.texts(plus).toString().contains("VC-71-1001"), 8000));
        assertEquals(1, backend.requests("redeemVoucher").size());
    }

    /** The phone turned on a voucher just redeemed reloads the service; Back from it shows the voucher's code again. */
    @Test
    public void keepsTheVoucherCodeWhenThePhoneTurns() {
        BaseActivity home = home(true);
        AppScreens.tapWhereItStands(home, R.id.ho_plus_tv); // the dashboard's Ho+ entry
        ActivityController<HoPlusActivationActivity> plus = Robolectric.buildActivity(HoPlusActivationActivity.class, nextScreen()).setup();
        LoginScreens.waitForView(plus.get(), R.id.redeem_voucher_button);
        tap(plus.get(), R.id.redeem_voucher_button);
        tapOnSheet(R.id.bottomsheet_button);
        assertTrue(waitFor(() -> AppScreens.texts(plus.get()).toString().contains("VC-71-1001"), 8000));

        Activity turned = plus.recreate().get();
        LoginScreens.waitForView(turned, R.id.redeem_voucher_button); // the reload brings the service page back on top
        turned.onBackPressed();
        assertTrue(waitFor(() -> AppScreens.texts(turned).toString().contains("VC-71-1001"), 8000));
    }

    /** A subscriber's history of advantages, the phone turned: back on it, its card still speaks to a subscriber. */
    @Test
    public void historyKeepsTheSubscriberCardWhenThePhoneTurns() {
        BaseActivity home = home(false); // the service off ("D"), with a voucher redeemed earlier: the history link shows
        JsonObject used = backend.state().getAsJsonArray("lines").get(0).getAsJsonObject().getAsJsonArray("vouchers").get(0).getAsJsonObject();
        used.addProperty("status", "REDEEMED");
        used.add("voucherEndValidityDate", used.get("endValidityDate"));
        used.addProperty("voucherRedemptionDate", System.currentTimeMillis());
        AppScreens.tapWhereItStands(home, R.id.ho_plus_tv); // the dashboard's Ho+ entry
        ActivityController<?> plus = Robolectric.buildActivity(HoPlusActivationActivity.class, nextScreen()).setup();
        LoginScreens.waitForView(plus.get(), R.id.see_histories);
        AppScreens.tapWhereItStands(plus.get(), R.id.see_histories);
        assertTrue(waitFor(() -> LoginScreens.shows(plus.get(), R.string.hoplus_history_advantage_card_description_subscribed), 8000));
        Activity turned = plus.recreate().get();
        assertTrue(waitFor(() -> LoginScreens.shows(turned, R.string.ho_plus_card_show_history), 8000)); // the reload brings the service page back on top
        turned.onBackPressed();
        assertTrue(AppScreens.texts(turned).toString(), waitFor(() -> LoginScreens.shows(turned, R.string.hoplus_history_advantage_card_description_subscribed), 8000));
    }

    /** Renewal cancelled from the subscription screen (as my offer opens it); the first sheet is dismissed, the second confirmed. */
    @Test
    public void cancelsTheRenewal() {
        BaseActivity home = home(true);
        Activity offer = LoginScreens.openFromMenu(home, R.string.menu_item_myoffer);
        assertTrue(waitFor(() -> LoginScreens.showsView(offer, R.id.ho_plus_layout), 8000));
        AppScreens.tapWhereItStands(offer, R.id.ho_plus_layout);
        Activity subscription = open(nextScreen());
        AppScreens.topBarInOneRow(subscription);
        assertFalse(LoginScreens.showsView(subscription, R.id.toolbar_close_ic)); // nothing handles Close: Back leaves the page
        assertTrue(AppScreens.texts(subscription).contains(subscription.getString(R.string.ho_plus_subscription_speed_advantage, "300 Mbps"))); // the plus speed
        List<String> shown = AppScreens.texts(subscription);
        assertEquals(subscription.getString(R.string.euro), shown.get(shown.indexOf(",99") + 1)); // the price with its currency after it
        // the renewal date, the price on one row, then Deactivate, last
        AppScreens.inReadingOrder(subscription, R.id.it_will_renew, R.id.price_first, R.id.price_second, R.id.price_currency, R.id.deactivate_subscription_button);
        AppScreens.onOneRow(subscription, R.id.price_first, R.id.price_second, R.id.price_currency);
        AppScreens.tapWhereItStands(subscription, R.id.deactivate_subscription_button);
        assertEquals(subscription.getString(R.string.close), ShadowDialog.getLatestDialog().findViewById(R.id.close_button).getContentDescription().toString()); // the close icon, read as Close
        tapOnSheet(R.id.cancel_button);
        waitFor(() -> false, 1100);
        tap(subscription, R.id.deactivate_subscription_button);
        tapOnSheet(R.id.ok_button);
        assertTrue(waitFor(() -> backend.requests("manageRenewableService").size() == 1, 8000));
        assertEquals("DR", backend.requests("manageRenewableService").get(0).json().get("operationId").getAsString());
        assertTrue(waitFor(() -> sheetShows(R.string.plus_deactivation_success_title), 8000));
        assertEquals(subscription.getString(R.string.plus_deactivation_success_title), sheetTexts().get(0));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.title_part_1).isShown());
    }
}
