/*
 * Robolectric tests of the signing rules, each with its own BackendStandIn stopped after the test.
 * signFor logs in, launches the signing screen with fixed porting data for the given line and
 * passes the contract page. It then hands its tick counts to signForMore, which on each card ticks
 * the first that many checkboxes and taps accept. A test may pass signFor fewer counts than there
 * are cards, inspect the stack, and carry on with signForMore on the same cards. After the SMS
 * code is typed, the tests check the submitted body or the screen that follows.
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

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.mnp_after_sign.ui.MnpCompletedActivity;
import it.renriza.vodafonelean.recharge.RechargeActivity;

import java.util.ArrayList;
import java.util.List;

import link.fls.swipestack.SwipeStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of signing: every condition ticked before a card goes, the credit transfer only when ticked, no credit no porting. */
@RunWith(RobolectricTestRunner.class)
public class MnpSignRulesTest {

    private final BackendStandIn backend = BackendStandIn.startForApp();

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Collects checkboxes depth first in view order, so the index signForMore uses is the box's
     * position in that walk of the card.
     */
    private static void boxes(View view, List<CheckBox> out) {
        if (view instanceof CheckBox) {
            out.add((CheckBox) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                boxes(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Opens the signing for the line; on each card ticks the first `ticks[card]` conditions and accepts. */
    private Activity signFor(String line, int... ticks) {
        Activity home = open(logIn(openLogin()));
        PortingData data = new PortingData();
        data.setSecondaryAccount(new PhoneAccount.PhoneAccountBuilder().withPhoneNumber(line).build());
        data.setPrimaryAccount(new PhoneAccount.PhoneAccountBuilder().withPhoneNumber("3331234567").build());
        data.setOperator(new OloOperatorModel.Builder().withOloId(1).withValue("OPERATORE_A").withDescription("Operatore A").build());
        data.setConfirmed(true);
        MnpSignActivity.launch(home, data);
        Activity sign = open(nextScreen());
        tap(sign, R.id.next_btn);
        waitForView(sign, R.id.swipeStack);
        signForMore(sign, ticks);
        return sign;
    }

    @Test
    public void aCardGoesOnlyWithItsConditionsTickedAndTheCreditTransferOnlyWhenTicked() {
        // With 0 ticks the first card is accepted with nothing ticked, and the stack must still
        // hold both cards.
        Activity sign = signFor("3510000001", 0);
        SwipeStack cards = (SwipeStack) find(sign, R.id.swipeStack);
        assertEquals(2, cards.getChildCount());
        // One tick per card: the first card goes, and on the second only its first box is ticked,
        // after which the submitted body must carry creditTransferAccept false.
        signForMore(sign, 1, 1);
        waitForView(sign, R.id.txt_pin_entry);
        // Exactly one OTP request must reach the backend within 8000 ms.
        assertTrue(waitFor(() -> backend.requests("sendMNPPostumaOtp").size() == 1, 8000));
        assertTrue(waitFor(() -> shows(sign, R.string.login_info_otpsended), 8000));
        type(sign, R.id.txt_pin_entry, "123456");
        assertEquals(MnpCompletedActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(backend.requests("submitMNPPostuma").get(0).body.contains("\"creditTransferAccept\":false"));
    }

    /** Goes on with the cards already shown: ticks and accepts as signFor does. */
    private static void signForMore(Activity sign, int... ticks) {
        SwipeStack cards = (SwipeStack) find(sign, R.id.swipeStack);
        for (int tick : ticks) {
            // The top card is the stack's last child.
            View top = cards.getChildAt(cards.getChildCount() - 1);
            List<CheckBox> conditions = new ArrayList<>();
            boxes(top, conditions);
            for (int i = 0; i < tick; i++) {
                // performClick toggles a box, and the list holds checked boxes too, so a box
                // already ticked would be unticked. A count above the card's box count throws
                // IndexOutOfBoundsException.
                conditions.get(i).performClick();
            }
            top.findViewById(R.id.accept_condition_textview).performClick();
            // Waits at most 1500 ms for the stack to empty or change its top. The result is not
            // checked, so if the card stays, the next pass works on it again.
            waitFor(() -> cards.getChildCount() == 0 || cards.getChildAt(cards.getChildCount() - 1) != top, 1500);
        }
    }

    @Test
    public void aLineInTheRedIsSentToRecharge() {
        // One tick on the first card and two on the second, for the line expected to lack credit.
        Activity sign = signFor("3510000002", 1, 2);
        waitForView(sign, R.id.txt_pin_entry);
        assertTrue(waitFor(() -> backend.requests("sendMNPPostumaOtp").size() == 1, 8000));
        assertTrue(waitFor(() -> shows(sign, R.string.login_info_otpsended), 8000));
        type(sign, R.id.txt_pin_entry, "123456");
        // The credit refusal shows only after the code is typed; the OTP was already sent above.
        assertTrue(waitFor(() -> shows(sign, R.string.not_enough_credit_for_operation), 8000));
        // The notice's button must start the recharge screen.
        tap(sign, R.id.button);
        assertEquals(RechargeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
