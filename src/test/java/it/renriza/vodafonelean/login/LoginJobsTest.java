package it.renriza.vodafonelean.login;

import static it.renriza.vodafonelean.login.LoginScreens.EMAIL;
import static it.renriza.vodafonelean.login.LoginScreens.PASSWORD;
import static it.renriza.vodafonelean.login.LoginScreens.find;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.BackendStandIn;
import com.google.gson.JsonArray;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test starts on the login screen as the splash opens it for a logged-out user and
 * talks to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private String last(String path, String field) {
        List<BackendStandIn.Request> sent = backend.requests(path);
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).json().get(field).getAsString();
    }

    /** A wrong password is refused on the screen; the right one leads to the dashboard. */
    @Test
    public void logsInWithEmailAndPassword() {
        Activity login = openLogin();
        assertTrue(shows(login, R.string.login_landing_subtitle)); // the landing says what it is for
        tap(login, R.id.next_btn);
        type(login, R.id.login_userid_edit, EMAIL);
        tap(login, R.id.next_btn);
        type(login, R.id.login_password_edit, "Password9!");
        assertEquals(login.getString(R.string.login_show_password), find(login, R.id.show_password_imageview).getContentDescription().toString()); // the eye says what it does
        tap(login, R.id.login_btn);

        assertTrue(waitFor(() -> shows(login, R.string.login_error_title_credentials), 8000));
        assertEquals(login.getString(R.string.close), find(login, R.id.close_image).getContentDescription().toString()); // the error's close icon, read as Close
        assertNull(shadowOf(AppScreens.app()).peekNextStartedActivity());

        waitFor(() -> false, 1100);
        type(login, R.id.login_password_edit, PASSWORD);
        tap(login, R.id.login_btn);
        waitFor(() -> showsView(login, R.id.login_accept_btn), 8000);
        tap(login, R.id.terms_image);
        tap(login, R.id.login_accept_btn);

        Intent next = nextScreen();
        assertEquals("it.renriza.vodafonelean.dashboard.DashBoardActivity", next.getComponent().getClassName());
        assertEquals(PASSWORD, last("LoginService/login", "password"));
    }

    /**
     * A number without a password gets an SMS code; a wrong code shows the code error and
     * clears the pin; the right one leads to a new password, the terms and the dashboard.
     */
    @Test
    public void logsInWithPhoneNumberAndSmsCode() {
        Activity login = openLogin();
        tap(login, R.id.next_btn);
        type(login, R.id.login_userid_edit, "3510000004");
        tap(login, R.id.next_btn);
        waitForView(login, R.id.txt_pin_entry);
        assertTrue(backend.requests("OtpService/sendOtp").stream().anyMatch(r -> r.body.contains("3510000004")));
        assertEquals("the code field is not labelled by its page's message", R.id.txt_pin_entry, find(login, R.id.login_otp_title).getLabelFor());

        type(login, R.id.txt_pin_entry, "000000");
        assertTrue(waitFor(() -> shows(login, R.string.login_error_desc_otp), 8000));
        assertEquals("", ((TextView) find(login, R.id.txt_pin_entry)).getText().toString());

        waitFor(() -> false, 1100);
        type(login, R.id.txt_pin_entry, "123456");
        type(login, R.id.login_password_edit, "NewPass77");
        tap(login, R.id.login_btn);
        tap(login, R.id.terms_image);
        tap(login, R.id.login_accept_btn);
        assertEquals("it.renriza.vodafonelean.dashboard.DashBoardActivity", nextScreen().getComponent().getClassName());
    }

    /**
     * A number that has to register passes the SMS code and gives a contact e-mail; e-mails
     * that don't match send nothing, matching ones are checked for availability; the new password
     * and the terms lead to the dashboard.
     */
    @Test
    public void registersWithMatchingEmails() {
        Activity login = openLogin();
        tap(login, R.id.next_btn);
        type(login, R.id.login_userid_edit, "3510000005");
        tap(login, R.id.next_btn);
        type(login, R.id.txt_pin_entry, "123456");
        waitForView(login, R.id.login_email_edit);

        type(login, R.id.login_email_edit, "luca.new@mail.example");
        type(login, R.id.login_email_confirm_edit, "luca.neww@mail.example");
        tap(login, R.id.next_btn);
        waitFor(() -> false, 1100);
        assertTrue(backend.requests("checkEmailAvailability").isEmpty());

        type(login, R.id.login_email_confirm_edit, "luca.new@mail.example");
        tap(login, R.id.next_btn);
        assertTrue(waitFor(() -> backend.requests("checkEmailAvailability").stream().anyMatch(r -> r.body.contains("luca.new@mail.example")), 8000));
        type(login, R.id.login_password_edit, "NewPass77");
        tap(login, R.id.login_btn);
        tap(login, R.id.terms_image);
        tap(login, R.id.login_accept_btn);
        assertEquals("it.renriza.vodafonelean.dashboard.DashBoardActivity", nextScreen().getComponent().getClassName());
    }

    /**
     * By fiscal code: a customer who verified a line by SMS code gives a new e-mail, a fiscal
     * code, a name, a surname, a password and accepts the terms; the owner is created with that
     * surname and the verified line, and the login that follows is the new owner's.
     */
    @Test
    public void registersByFiscalCode() {
        Activity login = openLogin();
        smsCodeForTheAccountsNumber(login);
        type(login, R.id.txt_pin_entry, "123456");
        type(login, R.id.login_email_edit, "paolo.neri@mail.example");
        tap(login, R.id.next_btn);
        type(login, R.id.login_email_confirm_edit, "paolo.neri@mail.example");
        waitFor(() -> false, 1100);
        tap(login, R.id.next_btn);
        type(login, R.id.login_fiscal_code_edit, "NRIPLA75C15H501K");
        tap(login, R.id.next_btn);
        type(login, R.id.login_name_edit, "Paolo");
        tap(login, R.id.next_btn);
        type(login, R.id.login_surname_edit, "Neri");
        tap(login, R.id.next_btn);
        type(login, R.id.login_password_edit, "NewPass77");
        tap(login, R.id.login_btn);

        tap(login, R.id.terms_image);
        tap(login, R.id.login_accept_btn);

        assertTrue(waitFor(() -> !backend.requests("createOwner").isEmpty(), 8000));
        assertEquals("Neri", backend.requests("createOwner").get(0).json().getAsJsonObject("customerData").get("surname").getAsString());
        assertEquals("3510000001", last("createOwner", "phoneNumber"));
        JsonArray accounts = backend.state().getAsJsonArray("accounts");
        String owner = accounts.get(accounts.size() - 1).getAsJsonObject().get("customerId").getAsString(); // the one created
        assertTrue(waitFor(() -> !backend.requests("LoginService/login").isEmpty(), 8000)); // the login that follows
        assertEquals(owner, last("LoginService/login", "customerId"));
    }

    /** The forgotten-password path up to the SMS code sent to the account's number. */
    private static void smsCodeForTheAccountsNumber(Activity login) {
        tap(login, R.id.next_btn);
        type(login, R.id.login_userid_edit, EMAIL);
        tap(login, R.id.next_btn);
        tap(login, R.id.password_forgot);
        waitFor(() -> shows(login, R.string.login_error_retrieve_password), 8000);
        tap(login, R.id.button);
        type(login, R.id.login_phone_edit, "3510000001");
        tap(login, R.id.next_btn);
    }

    /**
     * A forgotten password is replaced after an SMS code sent to the account's number and
     * the account's e-mail, then the terms lead to the dashboard; an incomplete code shows the code
     * error and a new password without an uppercase letter is not sent.
     */
    @Test
    public void recoversAForgottenPassword() {
        Activity login = openLogin();
        smsCodeForTheAccountsNumber(login);
        type(login, R.id.txt_pin_entry, "123");
        tap(login, R.id.next_btn);
        assertTrue(waitFor(() -> shows(login, R.string.login_error_desc_otp), 8000));
        waitFor(() -> false, 1100);
        type(login, R.id.txt_pin_entry, "123456");
        type(login, R.id.login_email_edit, EMAIL);
        tap(login, R.id.next_btn);
        waitForView(login, R.id.login_createpwd_title);
        assertEquals(login.getString(R.string.login_show_password), find(login, R.id.show_password_imageview).getContentDescription().toString());
        type(login, R.id.login_password_edit, "newpass77");
        tap(login, R.id.login_btn);
        waitFor(() -> false, 1100);
        assertTrue(backend.requests("PasswordManagementService/changePassword").isEmpty());

        type(login, R.id.login_password_edit, "NewPass77");
        tap(login, R.id.login_btn);

        assertTrue(waitFor(() -> !backend.requests("PasswordManagementService/changePassword").isEmpty(), 8000));
        assertEquals("NewPass77", last("PasswordManagementService/changePassword", "newPassword"));
        assertEquals("RESET_PASSWORD", last("OtpService/sendOtp", "reason"));
        tap(login, R.id.terms_image);
        tap(login, R.id.login_accept_btn);
        assertEquals("it.renriza.vodafonelean.dashboard.DashBoardActivity", nextScreen().getComponent().getClassName());
    }

    /** The SMS code's error path: a fourth code to one number within the hour is refused with the break screen. */
    @Test
    public void showsTheBreakScreenAfterTooManyCodes() {
        Activity login = openLogin();
        tap(login, R.id.next_btn);
        type(login, R.id.login_userid_edit, "3510000004");
        tap(login, R.id.next_btn);
        for (int sent = 1; sent <= 3; sent++) {
            int count = sent;
            assertTrue(waitFor(() -> backend.requests("OtpService/sendOtp").size() == count, 8000));
            waitFor(() -> false, 1100);
            tap(login, R.id.invia_text);
        }
        waitForView(login, R.id.time_required_textview);
        assertTrue(shows(login, R.string.return_one_hour));
    }

    /**
     * The password's error path: the second wrong password warns, the third locks the account; the SMS
     * code and a new password unlock it.
     */
    @Test
    public void unlocksTheAccountAThirdWrongPasswordLocked() {
        Activity login = openLogin();
        tap(login, R.id.next_btn);
        type(login, R.id.login_userid_edit, EMAIL);
        tap(login, R.id.next_btn);
        int[] messages = {R.string.login_error_title_credentials, R.string.login_error_title_last_chance, R.string.login_error_desc_userlocked};
        for (int message : messages) {
            type(login, R.id.login_password_edit, "Wrong1pass");
            tap(login, R.id.login_btn);
            assertTrue(waitFor(() -> shows(login, message), 8000));
            waitFor(() -> false, 1100);
        }
        tap(login, R.id.button);
        type(login, R.id.login_phone_edit, "3510000001");
        tap(login, R.id.next_btn);
        type(login, R.id.txt_pin_entry, "123456");
        type(login, R.id.login_password_edit, "NewPass77");
        tap(login, R.id.login_btn);

        assertTrue(waitFor(() -> !backend.requests("PasswordManagementService/changePassword").isEmpty(), 8000));
        assertEquals("UNLOCK_ACCOUNT", last("PasswordManagementService/changePassword", "reason"));
        assertEquals("LOGGABLE", backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("accountStatus").getAsString());
    }

    /** The user id page's "activate a new SIM" link opens SIM activation. */
    @Test
    public void startsSimActivationFromLogin() {
        Activity login = openLogin();
        tap(login, R.id.next_btn);
        tap(login, R.id.login_sim_activation_link);

        Intent next = nextScreen();
        assertEquals("it.renriza.vodafonelean.sim_activation.SimActivationActivity", next.getComponent().getClassName());
    }
}
