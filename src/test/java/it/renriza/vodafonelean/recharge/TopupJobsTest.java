package it.renriza.vodafonelean.recharge;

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
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.BackendStandIn;
import com.google.gson.JsonNull;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.recharge.invitation_complete.RechargeInviteCompleteActivity;
import it.renriza.vodafonelean.recharge.recharge_completed.RechargeCompletedActivity;
import it.renriza.vodafonelean.recharge.recharge_completed.RechargeErrorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * After logging in, the user tops up from the screen the side menu opens, pays with the
 * saved card or on the payment page, invites a number that is not Ho, e-mails the receipt and deletes
 * the saved card, against the backend stand-in (payments stay unpaid unless a test sets them paid).
 */
@RunWith(RobolectricTestRunner.class)
public class TopupJobsTest {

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

    private ActivityController<RechargeActivity> recharge;

    /** The top-up screen as the side menu's TOPUP item opens it, with its amounts and saved card loaded. */
    private RechargeActivity openRecharge() {
        RechargeActivity.start(login);
        recharge = Robolectric.buildActivity(RechargeActivity.class, nextScreen()).setup();
        RechargeActivity screen = recharge.get();
        waitFor(() -> false, 1100);
        assertTrue(sent(backend, "checkOneClick", ""));
        ViewPager amounts = screen.findViewById(R.id.recharge_viewpager);
        assertTrue(waitFor(() -> amounts.getAdapter() != null, 8000));
        return screen;
    }

    private void topUp(Activity screen, String number) {
        type(screen, R.id.recharge_phone_edit, number);
        waitFor(() -> false, 1100);
        tap(screen, R.id.button_recharge);
        assertTrue(sent(backend, "checkLeanNumber", number.replace(" ", "")));
    }

    /** The number checked, Recharge tapped again (a double tap) and the payment with the saved card confirmed. */
    private void payWithTheSavedCard(Activity screen, String number) {
        topUp(screen, number);
        tap(screen, R.id.button_recharge);
        tap(screen, R.id.button);
    }

    /** The browser on the payment page: follows its redirects and gives the app link it lands on. */
    public static Uri browse(String address) throws Exception {
        while (address.startsWith("http")) {
            HttpURLConnection browser = (HttpURLConnection) new URL(address).openConnection();
            browser.setInstanceFollowRedirects(false);
            address = browser.getHeaderField("Location");
        }
        return Uri.parse(address);
    }

    /**
     * The browser on the payment page, then the app link it lands on (checked against the expected start), which the
     * package manager resolves to the open screen and hands to its onNewIntent. Gives the screen's entry it resolved to.
     */
    public static ActivityInfo returnTo(Activity screen, String paymentPage, String expectedLink) throws Exception {
        Uri landed = browse(paymentPage);
        assertTrue(landed.toString(), landed.toString().startsWith(expectedLink));
        Intent back = new Intent(Intent.ACTION_VIEW, landed).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo target = screen.getPackageManager().resolveActivity(back, 0).activityInfo;
        assertEquals(screen.getClass().getName(), target.name);
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(screen, back);
        return target;
    }

    /** The page's own icons with these ids (the side menu, if any, stands first in the content) are hidden. */
    private static void hides(Activity page, int... ids) {
        ViewGroup content = page.findViewById(android.R.id.content);
        for (int id : ids) assertFalse(content.getChildAt(content.getChildCount() - 1).findViewById(id).isShown());
    }

    /** The texts a screen reader announces under the view: the shown texts important for accessibility, in view-tree order. */
    private static List<String> announced(View view, List<String> out) {
        if (!view.isShown()) return out;
        if (view instanceof TextView && view.isImportantForAccessibility() && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) announced(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private double credit(int line) {
        return backend.state().getAsJsonArray("lines").get(line).getAsJsonObject().get("credit").getAsDouble();
    }

    /** Another customer's Ho line is topped up with my saved card once confirmed; a double tap checks the number once. */
    @Test
    public void topsUpWithTheSavedCard() {
        backend.setPaymentsPaid(true);
        Activity screen = openRecharge();
        // the bar's Back, title and Menu on one row, then the number, the amounts, the saved card and "Top up"
        AppScreens.inReadingOrder(screen, R.id.toolbar_arrow_ic, R.id.page_title, R.id.toolbar_menu_ic);
        assertTrue(screen.findViewById(R.id.toolbar_menu_ic).getTop() < screen.findViewById(R.id.toolbar_arrow_ic).getBottom());
        AppScreens.inReadingOrder(screen, R.id.app_bar, R.id.recharge_phone_edit, R.id.recharge_viewpager, R.id.swipe_credit_card, R.id.button_recharge);
        // the amount whose page stands whole in the window reads once: "5 EUR" on one row, its gradient copy over it
        ViewGroup amounts = screen.findViewById(R.id.recharge_viewpager);
        View page = null;
        for (int i = 0; i < amounts.getChildCount(); i++) {
            Rect seen = new Rect();
            if (amounts.getChildAt(i).getGlobalVisibleRect(seen) && seen.width() == amounts.getChildAt(i).getWidth()) page = amounts.getChildAt(i);
        }
        TextView value = page.findViewById(R.id.recharge_value), euro = page.findViewById(R.id.recharge_euro);
        View gradient = page.findViewById(R.id.recharge_value_gradient);
        assertEquals("5 EUR", value.getText() + " " + euro.getText());
        assertTrue(euro.getTop() < value.getBottom() && euro.getLeft() >= value.getRight());
        assertEquals(Arrays.asList(value.getLeft(), value.getTop()), Arrays.asList(gradient.getLeft(), gradient.getTop()));
        assertEquals(Arrays.asList("5", "EUR"), announced(page, new ArrayList<>())); // a screen reader reads the amount once, not its copy
        // the saved card's row: its front, titled, covers the swipe control behind it
        View back = LoginScreens.find(screen, R.id.relativelayout_pay_with_other), front = LoginScreens.find(screen, R.id.framelayout_autorecharge);
        assertTrue(front.getBackground() != null && front.getBackground().getOpacity() == PixelFormat.OPAQUE && front.getBottom() >= back.getBottom());
        assertEquals(screen.getString(R.string.autorecharge_activated_status_fragment_title), ((TextView) LoginScreens.find(screen, R.id.txt_recharge_title)).getText().toString());
        // the saved card's swipe control says what it opens: that card's autorecharge status page, on My offer
        assertTrue(LoginScreens.shows(screen, R.string.recharge_pay_with_other));
        assertEquals(screen.getString(R.string.indietro), screen.findViewById(R.id.toolbar_arrow_ic).getContentDescription().toString());
        hides(screen, R.id.close_menu_ic); // the side menu has its own Close
        tap(screen, R.id.relativelayout_pay_with_other);
        Intent withCard = nextScreen();
        assertEquals(ActiveOfferActivity.class.getName(), withCard.getComponent().getClassName());
        assertTrue(withCard.hasExtra("EXTRA_IS_OPENED_BY_AUTORECHARGE_CREDIT_CARD_OBJ"));
        Activity status = open(withCard);
        assertTrue(LoginScreens.shows(status, R.string.autorecharge_activated_status_fragment_title));
        assertFalse(screen.getString(R.string.recharge_pay_with_other).contains(status.getString(R.string.news_autorecharge_title))); // not the set-up page
        payWithTheSavedCard(screen, "351 0000003");
        assertTrue(sent(backend, "oneClickPayment", "3510000003"));
        Intent completed = nextScreen();
        assertEquals(RechargeCompletedActivity.class.getName(), completed.getComponent().getClassName());
        assertEquals(8.0, credit(2), 0.001);
        assertEquals(1, backend.requests("checkLeanNumber").size());

        // the completed page: amount and number, no automatic top-up for another customer's line; close leads home
        Activity done = open(completed);
        hides(done, R.id.toolbar_menu_ic, R.id.close_menu_ic); // no side menu to open or close
        List<String> texts = AppScreens.texts(done);
        int amount = texts.indexOf("5"); // the page says the top-up is done, then the amount and, after its label, the number
        assertEquals(Arrays.asList(done.getString(R.string.recharge_completed_message), "5", done.getString(R.string.euro),
                done.getString(R.string.on_phone_number), "351 0000003"), texts.subList(amount - 1, amount + 4));
        assertFalse(LoginScreens.shows(done, R.string.thank_you_page_cell_autoricarica_title));
        tap(done, R.id.imageViewClose);
        assertEquals(DashBoardActivity.class.getName(), nextScreen().getComponent().getClassName());

        // my own line topped up with the saved card is offered the automatic top-up, whose tap opens it on My offer
        screen = openRecharge();
        payWithTheSavedCard(screen, "351 0000001");
        done = open(nextScreen());
        assertTrue(LoginScreens.shows(done, R.string.thank_you_page_cell_autoricarica_title));
        tap(done, R.id.activate_autorecharge_cell);
        Intent autorecharge = nextScreen();
        assertEquals(ActiveOfferActivity.class.getName(), autorecharge.getComponent().getClassName());
        assertTrue(autorecharge.getBooleanExtra("EXTRA_IS_OPENED_BY_AUTORECHARGE", false));

        // home, then Cost details from the side menu: the top-up reads first among my line's latest movements, today, 5 €
        tap(done, R.id.imageViewClose);
        Activity costs = LoginScreens.openFromMenu(open(nextScreen()), R.string.menu_item_costdetail);
        ViewGroup movements = costs.findViewById(R.id.cost_details_recyclerview);
        waitFor(() -> movements.getChildCount() == 3, 8000); // the data's two and the new one
        View newest = movements.getChildAt(0);
        assertEquals(Arrays.asList(3, costs.getString(R.string.recharge), new SimpleDateFormat("dd MMMM yyyy", Locale.ITALY).format(new Date()), "5,00"), Arrays.asList(movements.getChildCount(),
                ((TextView) newest.findViewById(R.id.cost_details_moviments_text)).getText().toString(), ((TextView) newest.findViewById(R.id.cost_details_moviments_subtext)).getText().toString(),
                ((TextView) newest.findViewById(R.id.cost_details_moviments_value)).getText().toString()));
    }

    /**
     * The chosen amount is paid with another card on the payment page, whose return page sends the browser
     * to the app's OK link, which counts once; with no card on file the page opens too, and its KO link shows the
     * error page; a card kept there is offered for the next top-up and listed in Account, Payment methods.
     */
    @Test
    public void topsUpOnThePaymentPage() throws Exception {
        backend.setPaymentsPaid(true);
        Activity screen = openRecharge();
        ((ViewPager) screen.findViewById(R.id.recharge_viewpager)).setCurrentItem(1);
        topUp(screen, "351 0000001");
        waitForView(screen, R.id.payment_method_value);
        TextView method = (TextView) LoginScreens.find(screen, R.id.payment_method_value);
        method.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, method.getWidth() - 1, 1, 0));
        tap(screen, R.id.button_left);
        assertTrue(sent(backend, "getIframeParams", "\"amount\":10"));
        Intent page = nextScreen();
        assertEquals(Intent.ACTION_VIEW, page.getAction());

        // the browser opens the page, whose return page sends it on to the app's link
        Uri landed = browse(page.getDataString());
        assertTrue(landed.toString().startsWith("exampleapp://recharge/allOk?"));
        assertEquals("OK", landed.getQueryParameter("esito"));
        Intent back = new Intent(Intent.ACTION_VIEW, landed);
        recharge.newIntent(back);
        Intent completed = nextScreen();
        assertEquals(RechargeCompletedActivity.class.getName(), completed.getComponent().getClassName());
        Activity done = open(completed); // a card not kept: no automatic top-up offered
        assertTrue(AppScreens.texts(done).containsAll(Arrays.asList("10", "351 0000001")));
        assertFalse(LoginScreens.shows(done, R.string.thank_you_page_cell_autoricarica_title));
        assertEquals(17.5, credit(0), 0.001);
        assertTrue(sent(backend, "tracePaymentMdc", ""));

        int checks = backend.requests("checkOneClick").size();
        recharge.newIntent(back);
        waitFor(() -> false, 1000);
        assertEquals(checks, backend.requests("checkOneClick").size());

        // with no card on file the page opens too, once asked whether to keep the card; its KO link shows the error page
        backend.setPaymentsPaid(false);
        backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().add("card", JsonNull.INSTANCE);
        screen = openRecharge();
        topUp(screen, "351 0000001");
        tap(screen, R.id.button_top); // keep the card
        assertTrue(sent(backend, "getIframeParams", "PRIMO_PAGAMENTO"));
        landed = browse(nextScreen().getDataString());
        assertTrue(landed.toString().startsWith("exampleapp://recharge/allKo?"));
        recharge.newIntent(new Intent(Intent.ACTION_VIEW, landed));
        Activity error = open(nextScreen());
        assertEquals(RechargeErrorActivity.class, error.getClass());
        hides(error, R.id.toolbar_menu_ic, R.id.close_menu_ic);
        assertTrue(LoginScreens.shows(error, R.string.recharge_error_message));
        assertEquals(17.5, credit(0), 0.001);

        // a card kept while topping up another customer's line is the paying customer's
        backend.setPaymentsPaid(true);
        screen = openRecharge();
        topUp(screen, "351 0000003");
        tap(screen, R.id.button_top);
        recharge.newIntent(new Intent(Intent.ACTION_VIEW, browse(nextScreen().getDataString())));
        assertEquals(RechargeCompletedActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertFalse(backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("card").isJsonNull());
        assertTrue(backend.state().getAsJsonArray("accounts").get(1).getAsJsonObject().get("card").isJsonNull());

        // the kept card is offered for one-click top-up, and the account's payment methods list it with its expiry
        screen = openRecharge();
        payWithTheSavedCard(screen, "351 0000001");
        assertTrue(sent(backend, "oneClickPayment", "3510000001"));
        Activity account = LoginScreens.openAccount(screen);
        tap(account, R.id.payments_layout);
        String expiry = backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("card").get("expirationDate").getAsString();
        assertTrue(waitFor(() -> AppScreens.texts(account).stream().anyMatch(t -> t.contains(expiry)), 8000));
        assertTrue(AppScreens.texts(account).stream().anyMatch(t -> t.contains("4242")));
    }

    /** A number that is not Ho gets an invitation SMS instead of a top-up. */
    @Test
    public void invitesANumberThatIsNotHo() {
        Activity screen = openRecharge();
        topUp(screen, "347 9999999");
        assertTrue(waitFor(() -> LoginScreens.shows(screen, R.string.recharge_invite_button), 8000));
        assertTrue(LoginScreens.shows(screen, R.string.recharge_invite_message)); // the page says why it offers an invitation
        tap(screen, R.id.invite);
        tap(screen, R.id.button);
        assertEquals("3479999999", Shadows.shadowOf(SmsManager.getDefault())
                .getLastSentTextMessageParams().getDestinationAddress());
        Activity complete = open(nextScreen());
        assertEquals(RechargeInviteCompleteActivity.class, complete.getClass());
        hides(complete, R.id.toolbar_menu_ic, R.id.close_menu_ic);
        assertTrue(AppScreens.texts(complete).toString(), AppScreens.texts(complete).containsAll(Arrays.asList(
                complete.getString(R.string.recharge_invite_complete_message), "347 9999999"))); // the page says the invitation went, and to whom
        assertTrue(backend.requests("oneClickPayment").isEmpty());
    }

    /**
     * On the top-up screen, the saved card's sheet shows its last digits; its edit icon
     * offers to delete it, and the delete sheet asks before the card goes.
     */
    @Test
    public void deletesTheSavedCard() {
        Activity screen = openRecharge();
        topUp(screen, "351 0000001");
        waitForView(screen, R.id.payment_method_value);
        TextView method = (TextView) LoginScreens.find(screen, R.id.payment_method_value);
        assertTrue(method.getText().toString().contains("1111"));
        method.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, method.getWidth() - 1, 1, 0));
        tap(screen, R.id.button_right);
        assertTrue(waitFor(() -> LoginScreens.shows(screen, R.string.payments_methods_delete_title), 8000));
        tap(screen, R.id.button);
        assertTrue(waitFor(() -> backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("card").isJsonNull(), 8000));
        assertEquals(1, backend.requests("deleteOneClick").size());
    }

    /** From the completed top-up, the receipt goes out only to a valid e-mail. */
    @Test
    public void emailsTheReceipt() {
        RechargeTarget target = new RechargeTarget.Builder().setFallbackValue("3510000001").build();
        RechargeItem amount = new RechargeItem.Builder().setName("EUR").setQuantity(10).build();
        Activity done = open(new Intent(login, RechargeCompletedActivity.class)
                .putExtra("ARG_CONTACT_MODEL", target).putExtra("ARG_RECHARGE_MODEL", amount).putExtra("ARG_PAYMENT_SAVED", true));
        tap(done, R.id.button_send);
        Activity bill = open(nextScreen());
        assertEquals(bill.getString(R.string.login_email_hint), ((TextView) LoginScreens.find(bill, R.id.email_edit)).getHint().toString());
        type(bill, R.id.email_edit, "mario.rossi@");
        assertFalse(bill.findViewById(R.id.button_send).isEnabled());
        type(bill, R.id.email_edit, "mario.rossi@mail.example");
        assertTrue(bill.findViewById(R.id.button_send).isEnabled());
        tap(bill, R.id.button_send);
        assertTrue(sent(backend, "sendReceipt", "mario.rossi@mail.example"));
    }
}
