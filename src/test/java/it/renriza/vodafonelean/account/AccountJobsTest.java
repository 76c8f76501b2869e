package it.renriza.vodafonelean.account;

import static it.renriza.vodafonelean.login.LoginScreens.find;
import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openAccount;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.recharge.TopupJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user logs in, then opens the account screen from the side menu's "manage account",
 * and acts on it against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private BackendStandIn backend;
    private Activity account;

    @Before
    public void logInAndOpenAccount() {
        backend = BackendStandIn.startForApp();
        account = openAccount(open(logIn(openLogin())));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private boolean sent(String path, String text) {
        return waitFor(() -> backend.requests(path).stream().anyMatch(r -> r.body.contains(text)), 8000);
    }

    private void openFirstLine() {
        openLine(0);
    }

    /** The line's page, opened by a tap where its row (0 the first) stands on the list. */
    private void openLine(int row) {
        RecyclerView lines = account.findViewById(R.id.mynumber_list);
        waitFor(() -> lines.getChildCount() > row, 8000);
        AppScreens.tapWhereItStands(lines.getChildAt(row));
        waitForView(account, R.id.sim_state_txt);
    }

    /** On a line's page, its serial asked for: the SMS code is sent to the number and its answer has come. */
    private void askForTheSerialCode(String number) {
        AppScreens.tapWhereItStands(account, R.id.serial_layout);
        AppScreens.tapWhereItStands(account, R.id.show_sim_serial_cta);
        // the presenter ignores a code typed while the send is in flight: the send's answer comes first
        assertTrue(waitFor(() -> backend.requests("displayIccid/sendOtp").stream().anyMatch(r -> r.body.contains(number)) && BackendStandIn.callsInFlight() == 0, 8000));
        waitFor(() -> false, 500);
    }

    /** The profile lists the customer's lines. */
    @Test
    public void showsProfileAndLines() {
        waitForView(account, R.id.mynumber_list);
        assertTrue(waitFor(() -> AppScreens.texts(account).contains("351 0000001"), 8000));
        assertTrue(AppScreens.texts(account).contains("351 0000002"));
    }

    /** The new contact e-mail is saved only once its confirmation matches. */
    @Test
    public void changesContactEmail() {
        tap(account, R.id.change_email_layout);
        type(account, R.id.account_email_edit, "mario.rossi@mail.example");
        type(account, R.id.account_email_confirm_edit, "mario.new@mail.example");
        type(account, R.id.account_email_sec_confirm_edit, "mario.neww@mail.example");
        assertFalse(account.findViewById(R.id.next_btn).isEnabled());
        type(account, R.id.account_email_sec_confirm_edit, "mario.new@mail.example");
        assertTrue(account.findViewById(R.id.next_btn).isEnabled());
        tap(account, R.id.next_btn);

        assertTrue(sent("EndUserDataService/setEndUserData", "mario.new@mail.example"));
    }

    /** Save starts off and turns on once the fields are filled; the fields show dots for what is typed; a wrong current password is refused; the right one changes it. */
    @Test
    public void changesPassword() {
        tap(account, R.id.change_password_layout);
        waitForView(account, R.id.next_btn);
        assertFalse(account.findViewById(R.id.next_btn).isEnabled()); // Save starts off on three empty fields
        for (int rule : new int[] {R.id.password_has_number_textView, R.id.password_has_length_textView, R.id.password_has_char_textView}) { // each rule line in the app's book font from the start
            assertSame(((VodafoneLeanApp) account.getApplication()).getBookFont(), ((TextView) account.findViewById(rule)).getTypeface());
        }
        type(account, R.id.account_psw_confirm_edit, "mirtillo42"); // a number and no capital letter: only the number's rule ticks
        assertEquals(R.drawable.pwd_check_black, shadowOf(((ImageView) account.findViewById(R.id.password_has_number_imageView)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.pwd_dot_black, shadowOf(((ImageView) account.findViewById(R.id.password_has_char_imageView)).getDrawable()).getCreatedFromResId());
        type(account, R.id.account_psw_edit, "Wrong1pass");
        type(account, R.id.account_psw_confirm_edit, "NewPass88");
        type(account, R.id.account_psw_sec_confirm_edit, "NewPass88");
        assertTrue(account.findViewById(R.id.next_btn).isEnabled());
        for (int field : new int[] {R.id.account_psw_edit, R.id.account_psw_confirm_edit, R.id.account_psw_sec_confirm_edit}) {
            assertTrue(((TextView) LoginScreens.find(account, field)).getLayout().getText().toString().matches("\u2022+")); // dots, not what is typed
        }
        tap(account, R.id.next_btn);
        assertTrue(waitFor(() -> shows(account, R.string.change_password_wrong_current_password), 8000));

        waitFor(() -> false, 1100);
        type(account, R.id.account_psw_edit, "Password1!");
        tap(account, R.id.next_btn);
        assertTrue(waitFor(() -> shows(account, R.string.msg_confirm_change_pwd_message), 8000));
        assertEquals("NewPass88", backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("password").getAsString());
    }

    /** A consent switched on in the privacy page reaches the backend when saved. */
    @Test
    public void savesPrivacyConsents() {
        tap(account, R.id.terms_consitions_layout);
        waitForView(account, R.id.gps_switch_button);
        // reading order: the consents under their section title, each word above its switch, the cookies after them, Save last
        List<String> texts = AppScreens.texts(account);
        int consents = texts.indexOf(account.getString(R.string.binding_title_privacy));
        int thirdParties = texts.indexOf(account.getString(R.string.binding_third_parties_label));
        assertTrue(0 <= consents && consents < thirdParties && thirdParties < texts.indexOf(account.getString(R.string.binding_cookie_title)));
        assertEquals(account.getString(R.string.binding_save_btn), texts.get(texts.size() - 1));
        assertEquals(1, Collections.frequency(texts, account.getString(R.string.privacy_row)));
        assertTrue(top(R.id.netperform_title) < top(R.id.netperform_switch));
        assertTrue(top(R.id.functional_cookies_title) < top(R.id.functional_cookies_switch));
        tap(account, R.id.gps_switch_button);
        tap(account, R.id.save_btn);

        assertTrue(waitFor(() -> !backend.requests("setCustomerConsent").isEmpty(), 8000));
    }

    private int top(int id) {
        int[] at = new int[2];
        LoginScreens.find(account, id).getLocationOnScreen(at);
        return at[1];
    }

    /** A line's page shows its state, type and expiry, each beside its label, its PUK, and its parts' expand arrows. */
    @Test
    public void showsLineDetails() {
        openFirstLine();
        assertEquals("12345678", ((TextView) account.findViewById(R.id.puk_txt)).getText().toString());
        for (int arrow : new int[] {R.id.puk_accordion_icon, R.id.serial_accordion_icon, R.id.sim_change_accordion_icon}) {
            assertEquals(R.drawable.ic_arrow_down, shadowOf(((ImageView) account.findViewById(arrow)).getDrawable()).getCreatedFromResId());
        }
        List<String> texts = AppScreens.texts(account);
        int status = texts.indexOf(account.getString(R.string.account_sim_status));
        assertEquals(Arrays.asList(account.getString(R.string.account_sim_status), "ACTIVE", account.getString(R.string.account_sim_type), "USIM 128K",
                account.getString(R.string.account_sim_expiration), "16/05/33"), texts.subList(status, status + 6)); // the line's own SIM data
    }

    /** The SIM serial is shown after the SMS code; a wrong code shows nothing; each line's page shows its own serial after its own code. */
    @Test
    public void revealsSimSerialWithSmsCode() {
        // the second line's serial first, then back to the list for the first line's
        openLine(1);
        askForTheSerialCode("3510000002");
        type(account, R.id.txt_pin_entry, "123456");
        waitForView(account, R.id.serial_number_value);
        List<String> second = AppScreens.texts(account);
        assertEquals("8939100000000000029", second.get(second.indexOf(account.getString(R.string.account_serial)) + 1));
        AppScreens.tapWhereItStands(account, R.id.close_cta); // back on the line's page
        waitForView(account, R.id.sim_state_txt);
        // the "code sent" banner stands over the top bar, taking its taps, till its time (the app's, not the machine's) is up
        for (int step = 0; step < 100 && shows(account, R.string.account_sim_serial_otpsended); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        AppScreens.tapWhereItStands(account, R.id.toolbar_arrow_ic); // back on the list
        waitForView(account, R.id.mynumber_list);

        openFirstLine();
        askForTheSerialCode("3510000001");
        waitForView(account, R.id.txt_pin_entry);
        assertEquals("the code field is not labelled by its page's message", R.id.txt_pin_entry, find(account, R.id.login_otp_title).getLabelFor());
        type(account, R.id.txt_pin_entry, "000000");
        assertTrue(waitFor(() -> shows(account, R.string.login_error_title_otp), 8000));
        assertFalse(showsView(account, R.id.serial_number_value));

        type(account, R.id.txt_pin_entry, "");
        type(account, R.id.txt_pin_entry, "123456");
        waitForView(account, R.id.serial_number_value);
        assertEquals("the first line's page shows another line's serial", "8939100000000000011", ((TextView) account.findViewById(R.id.serial_number_value)).getText().toString());
        List<String> texts = AppScreens.texts(account);
        assertEquals(account.getString(R.string.account_serial), texts.get(texts.indexOf("8939100000000000011") - 1)); // its label
    }

    /** The new SIM's code typed by hand must be an ICCID of ours before it is sent. */
    @Test
    public void requestsAReplacementSimByTypingItsCode() {
        openFirstLine();
        tap(account, R.id.sim_change_layout);
        tap(account, R.id.sim_change_cta);
        tap(account, R.id.sim_change_cta);
        tap(account, R.id.barcode_manually_insert);
        // The operator's prefix 893910 stands fixed before the field; the user types the rest.
        type(account, R.id.manually_insert_barcode, "000000000010");
        assertFalse(account.findViewById(R.id.next_btn).isEnabled());
        type(account, R.id.manually_insert_barcode, "0000000000102");
        assertTrue(account.findViewById(R.id.next_btn).isEnabled());
        tap(account, R.id.next_btn);

        assertTrue(sent("replacementSim/checkSubstituteSim", "8939100000000000102"));
    }

    /**
     * The payment methods page shows the stored card with its last digits; edit opens the payment page, whose
     * return page sends the browser to the link the manifest gives this screen, which shows the new card (the line's
     * automatic top-up stays off; a refused card's error page stands over the page and goes on Back); delete asks, then deletes it.
     */
    @Test
    public void showsPaymentMethods() throws Exception {
        tap(account, R.id.payments_layout);
        assertTrue(waitFor(() -> AppScreens.texts(account).stream().anyMatch(t -> t.contains("12/2029")), 8000));
        assertTrue(AppScreens.texts(account).stream().anyMatch(t -> t.contains("1111")));
        List<String> texts = AppScreens.texts(account);
        assertEquals(account.getString(R.string.recharge_card_expires), texts.get(texts.indexOf("12/2029") - 1)); // the expiry beside its label
        assertEquals(account.getString(R.string.payments_methods_edit), LoginScreens.find(account, R.id.edit_icon).getContentDescription().toString());
        tap(account, R.id.edit_icon); // the card is refused first: the error page, whose Retry removes it
        tap(account, R.id.button);
        TopupJobsTest.returnTo(account, nextScreen().getDataString(), "homobile://payment_method/allKo?");
        assertTrue(waitFor(() -> shows(account, R.string.recharge_error_message), 8000));
        waitFor(() -> false, 500); // laid out
        // its parts one under another, over the card's page, which a tap on it no longer reaches
        assertTrue(top(R.id.error_icon) < top(R.id.error_title) && top(R.id.error_title) < top(R.id.error_subtitle) && top(R.id.error_subtitle) < top(R.id.retry));
        AppScreens.tapWhereItStands(account, R.id.edit_icon);
        waitFor(() -> false, 500);
        assertFalse(shows(account, R.string.payments_methods_edit_title));
        tap(account, R.id.toolbar_arrow_ic); // Back: on the account page, without it
        assertFalse(shows(account, R.string.recharge_error_message));
        backend.setPaymentsPaid(true);
        tap(account, R.id.payments_layout);
        tap(account, R.id.edit_icon);
        tap(account, R.id.button);
        assertTrue(sent("getIframeParams", "UPDT"));
        assertEquals(AccountActivity.class, account.getClass());
        ActivityInfo screen = TopupJobsTest.returnTo(account, nextScreen().getDataString(), "homobile://payment_method/allOk?");
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, screen.launchMode);
        assertTrue(waitFor(() -> AppScreens.texts(account).stream().anyMatch(t -> t.contains("4242")), 8000));
        assertFalse(shows(account, R.string.recharge_error_message));
        assertFalse(backend.state().getAsJsonArray("lines").get(0).getAsJsonObject().get("autoRecharge").getAsBoolean());
        tap(account, R.id.delete_icon);
        assertTrue(waitFor(() -> shows(account, R.string.payments_methods_delete_title), 8000));
        tap(account, R.id.button);
        assertTrue(waitFor(() -> backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("card").isJsonNull(), 8000));
    }

    /** Logging out asks for confirmation, ends the session and restarts the app. */
    @Test
    public void logsOut() {
        tap(account, R.id.logout_btn);
        assertTrue(waitFor(() -> shows(account, R.string.msg_confirm_logout), 8000));
        tap(account, R.id.button);

        assertTrue(waitFor(() -> !backend.requests("logout").isEmpty(), 8000));
        assertEquals("it.renriza.vodafonelean.splash.SplashActivity", nextScreen().getComponent().getClassName());
    }
}
