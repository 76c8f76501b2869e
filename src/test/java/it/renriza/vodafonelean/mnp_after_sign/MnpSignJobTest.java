/*
 * One Robolectric test signs a porting request end to end, against a BackendStandIn it starts
 * itself and stops in finally. It logs in and launches the signing screen with PortingData naming
 * the line to port, the old number and a donor operator. It then passes the contract page, ticks
 * and accepts two condition cards and enters the SMS code. A wrong code is tried first, so the
 * backend gets two submit requests and the checks read the second one, then the line's porting
 * status in the backend state.
 */
package it.renriza.vodafonelean.mnp_after_sign;

import static it.renriza.vodafonelean.login.LoginScreens.find;
import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.mnp_after_sign.ui.MnpCompletedActivity;

import link.fls.swipestack.SwipeStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign the porting request (conditions cards, then the SMS code) and send it. The screen
 * is started with the summary's own call, with the data the porting steps gather.
 */
@RunWith(RobolectricTestRunner.class)
public class MnpSignJobTest {

    /**
     * Walks the view tree depth first and clicks each checkbox not yet checked, so boxes already
     * checked stay checked; other leaf views are skipped.
     */
    private static void tickAll(View view) {
        if (view instanceof CheckBox && !((CheckBox) view).isChecked()) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tickAll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void signsAndSendsThePortingRequestWithTheSmsCode() {
        // The backend is started inside the test, so the finally block stops it even when an
        // assertion fails.
        BackendStandIn backend = BackendStandIn.startForApp();
        try {
            Activity home = open(logIn(openLogin()));
            PortingData data = new PortingData();
            data.setSecondaryAccount(new PhoneAccount.PhoneAccountBuilder().withPhoneNumber("3510000001").build());
            data.setPrimaryAccount(new PhoneAccount.PhoneAccountBuilder().withPhoneNumber("3331234567").build());
            data.setOperator(new OloOperatorModel.Builder().withOloId(1).withValue("OPERATORE_A").withDescription("Operatore A").build());
            data.setConfirmed(true);
            MnpSignActivity.launch(home, data);
            Activity sign = open(nextScreen());

            AppScreens.inReadingOrder(sign, R.id.link_fea_contract, R.id.next_btn); // the contract, then Next
            AppScreens.tapWhereItStands(sign, R.id.next_btn); // Next, where a finger finds it
            waitForView(sign, R.id.swipeStack);
            SwipeStack cards = (SwipeStack) find(sign, R.id.swipeStack);
            // Two cards are shown, and each pass works on the top card, which the stack holds as
            // its last child.
            for (int card = 0; card < 2; card++) {
                View top = cards.getChildAt(cards.getChildCount() - 1);
                tickAll(top);
                top.findViewById(R.id.accept_condition_textview).performClick();
                // The next card counts as shown once the stack is empty or its last child is no
                // longer the accepted card. The result is not checked, so after 3000 ms the loop
                // goes on regardless.
                waitFor(() -> cards.getChildCount() == 0 || cards.getChildAt(cards.getChildCount() - 1) != top, 3000);
            }
            waitForView(sign, R.id.txt_pin_entry);
            // The OTP request must carry the number being ported, the secondary account's.
            assertTrue(waitFor(() -> backend.requests("sendMNPPostumaOtp").stream().anyMatch(r -> r.body.contains("3510000001")), 8000));
            assertTrue(waitFor(() -> shows(sign, R.string.login_info_otpsended), 8000));
            AppScreens.inReadingOrder(sign, R.id.storeMessage, R.id.txt_pin_entry, R.id.invia_text, R.id.next_btn); // the code's label, its field, Send again, then Next
            // The label is bound to the code field, so accessibility services read them together.
            assertEquals(R.id.txt_pin_entry, find(sign, R.id.storeMessage).getLabelFor());
            assertEquals(sign.getString(R.string.login_otp_resend), ((TextView) find(sign, R.id.invia_text)).getText().toString());

            // the mistake: a wrong code; the request is refused, the code cleared and the reason shown
            type(sign, R.id.txt_pin_entry, "654321");
            assertTrue(waitFor(() -> shows(sign, R.string.login_error_title_otp), 8000));
            // After the refusal the code field is left empty.
            assertEquals("", ((TextView) find(sign, R.id.txt_pin_entry)).getText().toString());

            // Lets 1100 ms pass before the right code is typed.
            waitFor(() -> false, 1100);
            type(sign, R.id.txt_pin_entry, "123456");
            assertEquals(MnpCompletedActivity.class.getName(), nextScreen().getComponent().getClassName());
            // Index 1 is used because the first submit carried the wrong code, so the accepted
            // request is the second.
            String submitted = backend.requests("submitMNPPostuma").get(1).body;
            // creditTransferAccept is true because tickAll ticked every condition, and msisdnMNP
            // is the primary account's number. The body is the failure message.
            assertTrue(submitted, submitted.contains("\"creditTransferAccept\":true") && submitted.contains("\"msisdnMNP\":\"3331234567\""));
            // The first line in the backend state now records the porting as in progress.
            assertEquals("IN_PROGRESS", backend.state().getAsJsonArray("lines").get(0).getAsJsonObject().getAsJsonObject("mnp").get("statusMNP").getAsString());
        } finally {
            backend.stop();
        }
    }
}
