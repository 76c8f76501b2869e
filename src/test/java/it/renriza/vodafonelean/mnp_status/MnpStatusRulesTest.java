/*
 * One Robolectric test opens the porting status page three times from the home screen, each time
 * for a line built in memory. statusOf gives that line a request with the given state and credit
 * transfer flag, no reasons and a fixed request date, then starts and opens the status page.
 * Executed and in-progress requests must hide Retry. A validation failure shows Retry, the refused
 * credit transfer and the fixed failure text.
 */
package it.renriza.vodafonelean.mnp_status;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.data.account.MnpRequestInfo;
import it.renriza.vodafonelean.data.account.MnpStatusEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the porting status page shows for each state of the request: the title, the failure
 * reason (or the fixed text when the backend gives none), the refused credit transfer, and the
 * retry only on a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class MnpStatusRulesTest {

    private static Activity statusOf(Activity from, MnpStatusEnum status, String creditTransfer) {
        PhoneAccount line = new PhoneAccount.PhoneAccountBuilder().withPhoneNumber("3510000001").build();
        // The reasons list is empty, so the failed request has no backend reason and the page must
        // fall back to mnp_status_message_ko. The date built here is the one the in-progress page
        // must print in day/month/year form.
        line.setPhoneLine(new MnpRequestInfo(new ArrayList<>(), creditTransfer, status, false, 0, new GregorianCalendar(2026, Calendar.DECEMBER, 25, 12, 0).getTime(), null, null, null, "OPERATORE_A", false));
        MnpStatusActivity.start(from, line);
        return open(nextScreen());
    }

    @Test
    public void eachStateShowsItsTitleAndOnlyAFailureOffersTheRetry() {
        BackendStandIn backend = BackendStandIn.startForApp();
        try {
            Activity home = open(logIn(openLogin()));

            Activity done = statusOf(home, MnpStatusEnum.EXECUTED, "Y");
            assertTrue(shows(done, R.string.mnp_status_title_ok));
            assertFalse(showsView(done, R.id.resubmit_button));

            Activity running = statusOf(home, MnpStatusEnum.IN_PROGRESS, "Y");
            assertTrue(shows(running, R.string.mnp_status_title_progress));
            assertTrue(AppScreens.texts(running).contains("25/12/2026"));
            assertFalse(showsView(running, R.id.resubmit_button));

            Activity refused = statusOf(home, MnpStatusEnum.VALIDATION_FAILED, "N");
            assertTrue(shows(refused, R.string.mnp_status_title_ko));
            // The creditTransfer value "N" passed above is what this refused-transfer text stands
            // for.
            assertTrue(shows(refused, R.string.mnp_status_bottom_right_value));
            assertTrue(shows(refused, R.string.mnp_status_message_ko));
            assertTrue(showsView(refused, R.id.resubmit_button));
        } finally {
            backend.stop();
        }
    }
}
