/*
 * Drives the accept-conditions screen from a bare caller: an intro page showing the customer's
 * name, a swipe stack of condition cards that leave only once their clause is ticked, an OTP field
 * that is cleared when the code is too short, and an intent to login marked as coming from
 * activation.
 */
package it.renriza.vodafonelean.accept_conditions;

import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.data.model.AcceptCondition;
import it.renriza.vodafonelean.login.LoginActivity;
import link.fls.swipestack.SwipeStack;

/**
 * After the video identification, the customer requests the signature certificate,
 * accepts the contract conditions card by card (a card moves on only with every clause ticked),
 * confirms with the OTP and goes on to create the password.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptConditionsJobTest {

    @Test
    public void requestsCertificateAndAcceptsConditionsBySwipingCards() {
        // The first entry carries only a name and surname; the two titled entries are the cards
        // that are accepted below, in this order.
        AcceptConditionsActivity.launch(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get(), Arrays.asList(
                new AcceptCondition("A1", null, null, "Mario", "Rossi"),
                new AcceptCondition("C1", "Contratto", "Condizioni generali di contratto", null, null),
                new AcceptCondition("C2", "Privacy", "Trattamento dei dati personali", null, null)));
        // launch only issues an intent; open turns it into the running screen.
        Activity screen = open(shadowOf(AppScreens.app()).getNextStartedActivity());
        assertTrue(AppScreens.texts(screen).stream().anyMatch(t -> t.contains("Mario Rossi")));

        tap(screen, R.id.next_btn);
        waitForView(screen, R.id.swipeStack);
        SwipeStack stack = screen.findViewById(R.id.swipeStack);
        View first = top(stack);
        // Accept is pressed with no clause ticked; the half-second wait gives any dismissal time
        // to run before the same view is expected on top.
        press(first, R.id.accept_condition_textview);
        waitFor(() -> false, 500);
        assertSame("a card with an unticked clause stays", first, top(stack));
        acceptCard(stack, "Contratto");
        acceptCard(stack, "Privacy");

        waitForView(screen, R.id.txt_pin_entry);
        // Four digits and then next: the field must come back empty.
        type(screen, R.id.txt_pin_entry, "1234");
        tap(screen, R.id.next_btn);
        assertEquals("an incomplete OTP is cleared", "",
                ((TextView) screen.findViewById(R.id.txt_pin_entry)).getText().toString());
        // No tap follows, so the eight-digit code alone must move the flow on to login.
        type(screen, R.id.txt_pin_entry, "12345678");

        Intent next = nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("LOGIN_IS_FROM_ACTIVATION", false));
    }

    private static View top(SwipeStack stack) {
        // The top card is the last child; with no children the index is -1 and getChildAt returns
        // null.
        return stack.getChildAt(stack.getChildCount() - 1);
    }

    private static void press(View card, int id) {
        card.findViewById(id).performClick();
    }

    private static void acceptCard(SwipeStack stack, String title) {
        View card = top(stack);
        ViewGroup clauses = card.findViewById(R.id.layout_condition_container);
        // The first child of the first clause row is taken as the checkbox, and only it is ticked,
        // so this expects one clause per card.
        CheckBox clause = (CheckBox) ((ViewGroup) clauses.getChildAt(0)).getChildAt(0);
        assertEquals(title, clause.getText().toString());
        clause.performClick();
        press(card, R.id.accept_condition_textview);
        // Identity comparison: this passes once a different view, or none, sits on top, with up to
        // three seconds allowed.
        assertTrue(waitFor(() -> top(stack) != card, 3000));
    }
}
