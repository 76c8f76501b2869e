/*
 * A single Robolectric test edits the backend state before login to give a line a failed porting
 * with one reason. It reaches the line's status page through the side menu and the porting
 * screen's list of numbers. It checks the title, the reason's additional description, and the
 * order of Back, title and Retry. It then taps Retry and walks the porting again, and its last
 * check reads the getOlo request to see that the retry concerns the same line. The backend is
 * stopped in finally.
 */
package it.renriza.vodafonelean.mnp_status;

import static it.renriza.vodafonelean.login.LoginScreens.find;
import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.mnp_after.MnpActivity;
import it.renriza.vodafonelean.mnp_after.MnpJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The side menu's porting entry, on a line whose porting failed, shows the status with its
 * reason; the retry starts the porting again for that line.
 */
@RunWith(RobolectricTestRunner.class)
public class MnpStatusJobTest {

    @Test
    public void showsTheFailedPortingAndRetriesIt() {
        BackendStandIn backend = BackendStandIn.startForApp();
        try {
            // The reason's additionalDescription is the text the status page must show. The state
            // is changed before logIn, so the change is in place when the app first reads the
            // line.
            MnpJobTest.line(backend, "3510000001").add("mnp", JsonParser.parseString("{\"statusMNP\": \"KO\", \"creditTransfer\": \"Y\", \"oloIn\": \"OPERATORE_A\","
                    + " \"mnpReasonsList\": [{\"reasonId\": 7, \"description\": \"KO\", \"additionalDescription\": \"Codice seriale SIM non corrispondente\", \"priority\": 1}]}"));
            Activity home = open(logIn(openLogin()));
            tap(home, R.id.toolbar_menu_ic);
            tap(home, R.id.activate_sim_layout);
            Activity mnp = open(nextScreen());
            tap(mnp, R.id.next_btn);
            waitForView(mnp, R.id.recycler_view_numbers);
            // MnpJobTest.layOut is applied to the list before its row is tapped.
            MnpJobTest.layOut(find(mnp, R.id.recycler_view_numbers));
            // Tapping the line's row must start MnpStatusActivity, as the next assertion checks.
            tap(mnp, R.id.container_item);

            Intent statusScreen = nextScreen();
            assertEquals(MnpStatusActivity.class.getName(), statusScreen.getComponent().getClassName());
            Activity status = open(statusScreen);
            assertTrue(shows(status, R.string.mnp_status_title_ko));
            assertTrue(AppScreens.texts(status).contains("Codice seriale SIM non corrispondente"));

            assertEquals(status.getString(R.string.indietro), find(status, R.id.back_btn_mnp_status).getContentDescription()); // several lines: Back draws its arrow, and says Back
            AppScreens.inReadingOrder(status, R.id.back_btn_mnp_status, R.id.title, R.id.resubmit_button); // Back on top; the page scrolls down to Retry
            AppScreens.tapWhereItStands(status, R.id.resubmit_button);
            Intent retry = nextScreen();
            assertEquals(MnpActivity.class.getName(), retry.getComponent().getClassName());
            Activity again = open(retry);
            tap(again, R.id.next_btn);
            // the mistake: the number typed with spaces; Next stays off until it is typed whole
            type(again, R.id.login_phone_edit, "+39 333 1234567");
            assertFalse(find(again, R.id.next_btn).isEnabled());
            type(again, R.id.login_phone_edit, "+393331234567");
            assertTrue(find(again, R.id.next_btn).isEnabled());
            tap(again, R.id.next_btn);
            waitForView(again, R.id.telephone_operator);
            // The first operator list request names the line whose porting failed, so the retry
            // kept that line.
            assertTrue(backend.requests("CatalogService/getOlo").get(0).body.contains("3510000001"));
        } finally {
            backend.stop();
        }
    }
}
