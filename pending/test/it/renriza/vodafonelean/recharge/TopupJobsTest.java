package it.renriza.vodafonelean.recharge;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.apn.ApnActivity;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.convergenza.ConvergenzaActivity;
import it.renriza.vodafonelean.cost_details.CostDetailsActivity;
import it.renriza.vodafonelean.cost_details.ui.filter.FilterActivity;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.notification_center.NotificationCenterActivity;
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity;
import it.renriza.vodafonelean.recharge.delete_credit_card.RechargeDeleteCardActivity;
import it.renriza.vodafonelean.recharge.invitation_complete.RechargeInviteCompleteActivity;
import it.renriza.vodafonelean.recharge.send_bill.SendBillActivity;
import it.renriza.vodafonelean.sms_bank.SmsBankActivity;
import it.renriza.vodafonelean.sms_bank.SmsBankDeactivateSuccessActivity;
import it.renriza.vodafonelean.support.SupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Jobs 38–52: the user logs in, then opens each screen with the call the side menu, the recharge
 * result or the push landing makes, and acts on it against the backend stand-in.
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

    private boolean sent(String path, String text) {
        return waitFor(() -> backend.requests(path).stream().anyMatch(r -> (r.body + r.query).contains(text)), 8000);
    }

    private Activity openRecharge() {
        RechargeActivity.start(login);
        Activity recharge = open(nextScreen());
        waitForView(recharge, R.id.recharge_phone_edit);
        // the cuts and the saved card are loaded together when the screen starts
        assertTrue(sent("phoneChargingCuts.json", ""));
        assertTrue(sent("checkOneClick", ""));
        ViewPager amounts = recharge.findViewById(R.id.recharge_viewpager);
        assertTrue(waitFor(() -> amounts.getAdapter() != null, 8000));
        return recharge;
    }

    /** Jobs 38/39: a typed Ho number is checked, then paid; an empty number pays nothing. */
    @Test
    public void topsUpTypedNumber() {
        Activity recharge = openRecharge();
        type(recharge, R.id.recharge_phone_edit, "");
        tap(recharge, R.id.button_recharge);
        waitFor(() -> false, 1500);
        assertTrue(backend.requests("oneClickPayment").isEmpty());
        assertTrue(backend.requests("getIframeParams").isEmpty());

        type(recharge, R.id.recharge_phone_edit, "351 0000001");
        waitFor(() -> false, 1100);
        tap(recharge, R.id.button_recharge);
        assertTrue(sent("checkLeanNumber", "3510000001"));
        // then paid with the saved card (one click) or on the payment page
        assertTrue(waitFor(() -> backend.requests("oneClickPayment").size() + backend.requests("getIframeParams").size() > 0, 8000));
    }

    /** Job 40: a number that is not Ho gets an invitation SMS instead of a top-up. */
    @Test
    public void invitesANumberThatIsNotHo() {
        Activity recharge = openRecharge();
        type(recharge, R.id.recharge_phone_edit, "347 9999999");
        waitFor(() -> false, 1100);
        tap(recharge, R.id.button_recharge);
        assertTrue(sent("checkLeanNumber", "3479999999"));
        tap(recharge, R.id.invite);
        tap(recharge, R.id.button);
        assertEquals("3479999999", org.robolectric.Shadows.shadowOf(SmsManager.getDefault())
                .getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(RechargeInviteCompleteActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(backend.requests("oneClickPayment").isEmpty());
    }

    /** Job 42: the saved card is deleted on the backend. */
    @Test
    public void deletesTheSavedCard() {
        CreditCardInfo card = new CreditCardInfo.Builder().setCardNumber("1111").setHolderName("1111").build();
        Activity delete = open(new Intent(login, RechargeDeleteCardActivity.class).putExtra("ARG_CREDIT_CARD", card));
        tap(delete, R.id.btn_delete_card);
        assertTrue(sent("deleteOneClick", ""));
        assertTrue(waitFor(() -> backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("card").isJsonNull(), 8000));
    }

    /** Job 41: the receipt goes out only to a valid e-mail. */
    @Test
    public void emailsTheReceipt() {
        Activity bill = open(new Intent(login, SendBillActivity.class));
        type(bill, R.id.email_edit, "mario.rossi@");
        assertFalse(bill.findViewById(R.id.button_send).isEnabled());
        type(bill, R.id.email_edit, "mario.rossi@mail.example");
        assertTrue(bill.findViewById(R.id.button_send).isEnabled());
        tap(bill, R.id.button_send);
        assertTrue(sent("sendReceipt", "mario.rossi@mail.example"));
    }

    /** Job 43/45: costs open on the last movements of the selected line. */
    @Test
    public void showsCostsAndLastMovements() {
        CostDetailsActivity.start9(login);
        Activity costs = open(nextScreen());
        assertTrue(sent("getLastActivities", "351"));
        waitForView(costs, R.id.cost_details_fragment_container);
        RecyclerView list = costs.findViewById(R.id.cost_details_recyclerview);
        assertTrue(list == null || waitFor(() -> list.getAdapter() != null, 8000));
    }

    /** Job 44: the filter's apply button follows whether the chosen types differ from the applied ones. */
    @Test
    public void filtersCostsByType() {
        CostDetailsActivity.start9(login);
        Activity costs = open(nextScreen());
        FilterActivity.startForResult((BaseActivity) costs);
        Activity filter = open(nextScreen());
        tap(filter, R.id.data_image);
        assertTrue(filter.findViewById(R.id.apply_btn).isEnabled());
        tap(filter, R.id.data_image);
        assertFalse(filter.findViewById(R.id.apply_btn).isEnabled());
    }

    /** Job 46: the APN page shows its title and calls nothing. */
    @Test
    public void showsApnSettings() {
        int before = backend.requests().size();
        ApnActivity.start(login);
        Activity apn = open(nextScreen());
        waitForView(apn, R.id.apn_fragment_container);
        assertTrue(AppScreens.texts(apn).contains(apn.getString(R.string.menu_item_apn)));
        assertEquals(before, backend.requests().size());
    }

    /** Job 47: search asks the community SSO link only for a non-empty text. */
    @Test
    public void searchesTheCommunity() {
        SupportActivity.start30(login);
        Activity support = open(nextScreen());
        tap(support, R.id.search_icon);
        waitFor(() -> false, 1000);
        assertTrue(backend.requests("getLithiumCookie").isEmpty());
        type(support, R.id.support_search_edit, "apn");
        tap(support, R.id.search_icon);
        assertTrue(sent("getLithiumCookie", "apn"));
    }

    /** Job 51: the SMS bank service is switched off and the success page follows. */
    @Test
    public void deactivatesSmsBank() {
        SmsBankActivity.Launcher.start(login);
        Activity smsBank = open(nextScreen());
        waitFor(() -> showsView(smsBank, R.id.cta), 8000);
        tap(smsBank, R.id.cta);
        assertTrue(sent("manageActivateDeactivate", ""));
        Intent next = nextScreen();
        assertEquals(SmsBankDeactivateSuccessActivity.class.getName(), next.getComponent().getClassName());
        PushRibbonLandingActivity.Companion.setFinishOnResumeSecondary(false);
    }

    /** Jobs 48/49: a notification opens its landing, whose button leads to the SMS bank screen. */
    @Test
    public void opensNotificationAndItsLanding() {
        PushMessageBean push = new Gson().fromJson("{\"title\":\"SMS bancari\",\"body\":\"Sblocca gli SMS\","
                + "\"customData\":{\"entry\":[{\"key\":\"typology\",\"value\":\"BANK_SMS\"}]}}", PushMessageBean.class);
        NotificationCenterActivity.start(login, Collections.singletonList(push));
        Activity center = open(nextScreen());
        assertTrue(waitFor(() -> AppScreens.texts(center).contains("SMS bancari"), 8000));
        RecyclerView list = center.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getChildCount() > 0, 8000));
        list.getChildAt(0).findViewById(R.id.container).performClick();
        Intent landing = nextScreen();
        assertEquals(PushRibbonLandingActivity.class.getName(), landing.getComponent().getClassName());

        Activity ribbon = open(landing);
        tap(ribbon, R.id.cta);
        assertEquals(SmsBankActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Job 52: the convergence page shows its text, and closing it ends the page. */
    @Test
    public void readsConvergenceInfo() {
        ConvergenzaActivity.start(login);
        Activity info = open(nextScreen());
        assertTrue(waitFor(() -> AppScreens.texts(info).contains(info.getString(R.string.more_info)), 8000));
        tap(info, R.id.cta);
        assertTrue(info.isFinishing());
        PushRibbonLandingActivity.Companion.setFinishOnResume(false);
    }
}
