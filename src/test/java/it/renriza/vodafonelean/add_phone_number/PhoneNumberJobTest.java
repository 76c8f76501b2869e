package it.renriza.vodafonelean.add_phone_number;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A logged-in user adds another number with the SMS code sent to it. Nothing in the app
 * opens this screen, so the test opens it as its manifest entry allows.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberJobTest {

    @Test
    public void addsAnotherNumberWithSmsCode() {
        BackendStandIn backend = BackendStandIn.startForApp();
        // The try and finally stop the backend even when an assertion fails.
        try {
            logIn(openLogin());
            Activity screen = open(new Intent(AppScreens.app(), PhoneNumberActivity.class));
            assertFalse(screen.findViewById(R.id.next_btn).isEnabled()); // off until the number is valid

            type(screen, R.id.phone_number_edit, "35100");
            assertFalse(screen.findViewById(R.id.next_btn).isEnabled());
            type(screen, R.id.phone_number_edit, "3510000003");
            assertTrue(screen.findViewById(R.id.next_btn).isEnabled());
            tap(screen, R.id.next_btn);
            // The request is recorded only after the tap, so the test polls for up to 8000 ms
            // until a sendOtp body contains the number.
            assertTrue(waitFor(() -> backend.requests("OtpService/sendOtp").stream().anyMatch(r -> r.body.contains("3510000003")), 8000));

            waitForView(screen, R.id.txt_pin_entry);
            assertFalse(screen.findViewById(R.id.next_btn).isEnabled()); // off until the code is complete
            type(screen, R.id.txt_pin_entry, "123456");
            // No Next tap follows the six digits: typing the complete code alone must send
            // checkOtp.
            assertTrue(waitFor(() -> backend.requests("OtpService/checkOtp").stream().anyMatch(r -> r.body.contains("123456")), 8000));
            waitForView(screen, R.id.my_phone_number);
            // Either form is accepted, since the number may show grouped with a space.
            assertTrue(AppScreens.texts(screen).stream().anyMatch(t -> t.contains("3510000003") || t.contains("351 0000003")));
        } finally {
            backend.stop();
        }
    }
}
