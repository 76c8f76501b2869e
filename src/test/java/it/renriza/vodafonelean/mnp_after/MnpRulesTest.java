/*
 * Robolectric tests that drive the porting screen against a BackendStandIn, one per test instance,
 * which is stopped after each test. A test may edit the backend state before logging in.
 * portingFor logs in, starts the porting for a line and passes its first page. operatorPage goes
 * further: it types an accepted old number and picks a donor operator row. The tests then type,
 * tap and wait for strings or views, and assert on whether Next is enabled, on texts and on
 * reading order.
 */
package it.renriza.vodafonelean.mnp_after;

import static it.renriza.vodafonelean.login.LoginScreens.find;
import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.data.account.PhoneAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the porting steps rest on: the old number's length by its prefix, the identity
 * document on file, the blocked donor operators and the operation's cost against the credit. The
 * porting screen is opened with the starter the account's line detail uses.
 */
@RunWith(RobolectricTestRunner.class)
public class MnpRulesTest {

    private final BackendStandIn backend = BackendStandIn.startForApp();

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Builds an account that holds only the given number, starts the porting from the home screen,
     * opens the started screen and taps Next past its first page. The caller keeps driving the
     * returned activity.
     */
    private Activity portingFor(String line) {
        Activity home = open(logIn(openLogin()));
        MnpActivity.startWithLeanNumber(home, new PhoneAccount.PhoneAccountBuilder().withPhoneNumber(line).build());
        Activity mnp = open(nextScreen());
        tap(mnp, R.id.next_btn);
        return mnp;
    }

    /** Types the text key by key, as the keyboard does. */
    private static String typeKeys(Activity screen, String text) {
        // Each pass sets the field to its current text plus one more character, so whatever the
        // field does as its text changes sees the input grow one key at a time.
        for (int i = 1; i <= text.length(); i++) {
            type(screen, R.id.login_phone_edit, ((TextView) find(screen, R.id.login_phone_edit)).getText() + text.substring(i - 1, i));
        }
        // Returns what the field kept, which the tests compare with what was typed to see where
        // input stopped.
        return ((TextView) find(screen, R.id.login_phone_edit)).getText().toString();
    }

    /** Row 0 of the operator spinner is its hint: row 1 is Operatore A, row 2 Operatore B. */
    private Activity operatorPage(String line, int row) {
        // This old number is one the prefix test accepts, so Next is on and leads to the operator
        // page.
        Activity mnp = portingFor(line);
        type(mnp, R.id.login_phone_edit, "3331234567");
        tap(mnp, R.id.next_btn);
        waitForView(mnp, R.id.telephone_operator);
        ((Spinner) find(mnp, R.id.telephone_operator)).setSelection(row);
        // A condition that never holds makes waitFor just let 1100 ms pass before the next tap.
        waitFor(() -> false, 1100);
        tap(mnp, R.id.next_btn);
        return mnp;
    }

    @Test
    public void theOldNumbersLengthFollowsItsPrefix() {
        Activity mnp = portingFor("3510000001");
        waitForView(mnp, R.id.login_phone_edit);
        // Eleven digits are typed and ten are kept. With +39 the kept text is thirteen characters
        // out of fourteen, and with 0039 fourteen out of fifteen, so the limit adds the prefix's
        // length to the ten digits.
        assertEquals("3331234567", typeKeys(mnp, "33312345678"));
        // Clearing between cases keeps each typed prefix from adding to the number left by the
        // previous case.
        type(mnp, R.id.login_phone_edit, "");
        assertEquals("+393331234567", typeKeys(mnp, "+3933312345678"));
        type(mnp, R.id.login_phone_edit, "");
        assertEquals("00393331234567", typeKeys(mnp, "003933312345678"));
        assertTrue(find(mnp, R.id.next_btn).isEnabled());
        // A space after the first three digits still leaves Next on, while a space right after
        // 0039 turns it off.
        type(mnp, R.id.login_phone_edit, "0039333 123456");
        assertTrue(find(mnp, R.id.next_btn).isEnabled());
        type(mnp, R.id.login_phone_edit, "0039 333123456");
        assertFalse(find(mnp, R.id.next_btn).isEnabled());
    }

    @Test
    public void withNoIdentityDocumentOnFileTheExpiredDocumentPageShows() {
        // The first account loses its document entry before login, and the test then expects the
        // expired document page instead of the porting steps.
        backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().remove("document");
        Activity mnp = portingFor("3510000001");
        // waitFor returns whether the title showed within 8000 ms, and the assertion fails if it
        // did not.
        assertTrue(waitFor(() -> shows(mnp, R.string.mnp_expired_document_title), 8000));
    }

    @Test
    public void aBlockedDonorOperatorShowsItsPageAndLeadsBack() {
        // the last row, Operatore B, is the one the stand-in blocks
        Activity mnp = operatorPage("3510000001", 2);
        assertTrue(waitFor(() -> shows(mnp, R.string.mnp_selected_blocked_olo_title), 8000));
        AppScreens.inReadingOrder(mnp, R.id.mnp_after_error_title, R.id.mnp_after_error_message, R.id.close_btn); // the title over its message, then Close
        // Close is tapped at its position on screen, and the operator choice must show again
        // within 4000 ms.
        AppScreens.tapWhereItStands(mnp, R.id.close_btn);
        assertTrue(waitFor(() -> showsView(mnp, R.id.telephone_operator), 4000));
    }

    @Test
    public void aCostToPayIsShownAndTheUserGoesOnFromIt() {
        // A cost of 2.5 is put in the catalog before login, and the euro value then reads "2", as
        // the next assertion checks.
        backend.state().getAsJsonObject("catalog").add("mnpOperationCost", new JsonPrimitive(2.5));
        Activity mnp = operatorPage("3510000001", 1);
        waitForView(mnp, R.id.verify_operation_cost_btn);
        assertEquals("2", ((TextView) find(mnp, R.id.euro_value_text_view)).getText().toString());
        // the cost under its label, with its unit beside it
        AppScreens.inReadingOrder(mnp, R.id.total_cost_text_view, R.id.euro_value_text_view, R.id.euro_label_text_view, R.id.cost_from_credit_text_view, R.id.cost_advise_text_view);
        // The expected side is label, " 2 € ", credit text. The actual side joins the same views
        // with the euro label in between, so this holds only if that label reads "€".
        assertEquals(mnp.getString(R.string.mnp_total_cost_label) + " 2 € " + mnp.getString(R.string.mnp_cost_from_credit), ((TextView) find(mnp, R.id.total_cost_text_view)).getText() + " 2 "
                + ((TextView) find(mnp, R.id.euro_label_text_view)).getText() + " " + ((TextView) find(mnp, R.id.cost_from_credit_text_view)).getText());
        // On the cost page Next is hidden, so the user goes on only through the verify button.
        assertFalse(showsView(mnp, R.id.next_btn));
        waitFor(() -> false, 1100);
        tap(mnp, R.id.verify_operation_cost_btn);
        waitForView(mnp, R.id.rechargebale_layout);
        // the contract type page lets the user on only once a type is chosen
        assertFalse(find(mnp, R.id.next_btn).isEnabled());
        tap(mnp, R.id.not_rechargebale_layout);
        assertTrue(find(mnp, R.id.next_btn).isEnabled());
    }

    @Test
    public void aLineInTheRedIsToldToRecharge() {
        Activity mnp = operatorPage("3510000002", 1);
        // The second line's account is expected to lack credit: the not-enough-credit notice
        // shows, and the contract type page never does.
        assertTrue(waitFor(() -> shows(mnp, R.string.not_enough_credit_for_operation), 8000));
        assertFalse(showsView(mnp, R.id.rechargebale_layout));
    }
}
