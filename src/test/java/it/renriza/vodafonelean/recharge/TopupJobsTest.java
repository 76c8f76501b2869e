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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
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
import it.renriza.vodafonelean.data.apn.DeviceEnum;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.recharge.CreditCardTypeEnum;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.notification_center.NotificationCenterActivity;
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity;
import it.renriza.vodafonelean.recharge.delete_credit_card.RechargeDeleteCardActivity;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.recharge.invitation_complete.RechargeInviteCompleteActivity;
import it.renriza.vodafonelean.recharge.recharge_completed.RechargeCompletedActivity;
import it.renriza.vodafonelean.recharge.send_bill.SendBillActivity;
import it.renriza.vodafonelean.sms_bank.SmsBankActivity;
import it.renriza.vodafonelean.sms_bank.SmsBankDeactivateSuccessActivity;
import it.renriza.vodafonelean.support.SupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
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
        // the splash loads the remote config (texts of the SMS bank and convergence pages) first
        java.util.concurrent.atomic.AtomicBoolean loaded = new java.util.concurrent.atomic.AtomicBoolean();
        it.renriza.vodafonelean.VodafoneLeanApp.get(login).getDataComponent().getSplashRepository().loadConfig()
                .subscribe(config -> loaded.set(true));
        assertTrue(waitFor(loaded::get, 8000));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private boolean sent(String path, String text) {
        return waitFor(() -> backend.requests(path).stream().anyMatch(r -> (r.body + r.query).contains(text)), 8000);
    }

    private ActivityController<RechargeActivity> recharge;

    /** The top-up screen as the side menu's TOPUP item opens it, with its amounts and saved card loaded. */
    private RechargeActivity openRecharge() {
        RechargeActivity.start(login);
        recharge = Robolectric.buildActivity(RechargeActivity.class, nextScreen()).setup();
        RechargeActivity screen = recharge.get();
        waitFor(() -> false, 1100);
        assertTrue(sent("checkOneClick", ""));
        ViewPager amounts = screen.findViewById(R.id.recharge_viewpager);
        assertTrue(waitFor(() -> amounts.getAdapter() != null, 8000));
        return screen;
    }

    private void topUp(Activity screen, String number) {
        type(screen, R.id.recharge_phone_edit, number);
        waitFor(() -> false, 1100);
        tap(screen, R.id.button_recharge);
        assertTrue(sent("checkLeanNumber", number.replace(" ", "")));
    }

    private double credit(int line) {
        return backend.state().getAsJsonArray("lines").get(line).getAsJsonObject().get("credit").getAsDouble();
    }

    /** Job 38: my number is topped up with the saved card once confirmed; a double tap checks the number once. */
    @Test
    public void topsUpWithTheSavedCard() {
        backend.setPaymentsPaid(true);
        Activity screen = openRecharge();
        topUp(screen, "351 0000001");
        tap(screen, R.id.button_recharge);
        tap(screen, R.id.button);
        assertTrue(sent("oneClickPayment", "3510000001"));
        assertEquals(RechargeCompletedActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(12.5, credit(0), 0.001);
        assertEquals(1, backend.requests("checkLeanNumber").size());
    }

    /** Job 39: the chosen amount is paid with another card on the payment page; the page's OK link counts once. */
    @Test
    public void topsUpOnThePaymentPage() throws Exception {
        backend.setPaymentsPaid(true);
        Activity screen = openRecharge();
        ((ViewPager) screen.findViewById(R.id.recharge_viewpager)).setCurrentItem(1);
        topUp(screen, "351 0000001");
        waitForView(screen, R.id.payment_method_value);
        TextView method = (TextView) LoginScreens.find(screen, R.id.payment_method_value);
        method.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, method.getWidth() - 1, 1, 0));
        tap(screen, R.id.button_left);
        assertTrue(sent("getIframeParams", "\"amount\":10"));
        Intent page = nextScreen();
        assertEquals(Intent.ACTION_VIEW, page.getAction());

        // the browser opens the page, which sends back to the app's link
        HttpURLConnection browser = (HttpURLConnection) new URL(page.getDataString()).openConnection();
        browser.setInstanceFollowRedirects(false);
        assertTrue(browser.getHeaderField("Location").contains("applink.html"));
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://recharge/allOk?esito=OK&codiceEsito=0"));
        recharge.newIntent(back);
        assertEquals(RechargeCompletedActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(17.5, credit(0), 0.001);
        assertTrue(sent("tracePaymentMdc", ""));

        int checks = backend.requests("checkOneClick").size();
        recharge.newIntent(back);
        waitFor(() -> false, 1000);
        assertEquals(checks, backend.requests("checkOneClick").size());
    }

    /** Job 40: a number that is not Ho gets an invitation SMS instead of a top-up. */
    @Test
    public void invitesANumberThatIsNotHo() {
        Activity screen = openRecharge();
        topUp(screen, "347 9999999");
        tap(screen, R.id.invite);
        tap(screen, R.id.button);
        assertEquals("3479999999", org.robolectric.Shadows.shadowOf(SmsManager.getDefault())
                .getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(RechargeInviteCompleteActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(backend.requests("oneClickPayment").isEmpty());
    }

    /** Job 42: the saved card is shown with its expiry and deleted once, however often the button is tapped. */
    @Test
    public void deletesTheSavedCard() {
        Calendar expiry = Calendar.getInstance();
        expiry.set(2029, Calendar.DECEMBER, 1);
        CreditCardInfo card = new CreditCardInfo.Builder().setCardNumber("1111").setHolderName("1111")
                .setExpiryDate(expiry.getTime()).setCardType(CreditCardTypeEnum.VISA).build();
        Activity delete = open(new Intent(login, RechargeDeleteCardActivity.class).putExtra("ARG_CREDIT_CARD", card));
        assertTrue(AppScreens.texts(delete).contains("12/2029"));
        tap(delete, R.id.btn_delete_card);
        tap(delete, R.id.btn_delete_card);
        assertTrue(waitFor(() -> backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("card").isJsonNull(), 8000));
        waitFor(() -> false, 1000);
        assertEquals(1, backend.requests("deleteOneClick").size());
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

    /** Jobs 43/45: costs open on the last movements of my line; the traffic list loads its calls and data. */
    @Test
    public void showsLastMovementsAndTraffic() {
        CostDetailsActivity.start9(login);
        Activity costs = open(nextScreen());
        assertTrue(sent("getLastActivities", "3510000001"));
        RecyclerView movements = costs.findViewById(R.id.cost_details_recyclerview);
        assertTrue(waitFor(() -> movements.getAdapter() != null && movements.getAdapter().getItemCount() == 2, 8000));
        tap(costs, R.id.traffic_details_layout);
        assertTrue(sent("getCallDetail", "3510000001"));
        assertTrue(waitFor(() -> traffic(costs) == 2, 8000));
    }

    /** Job 44: from the traffic list, a filter that changes nothing cannot be applied; dropping data leaves the calls. */
    @Test
    public void filtersTrafficByType() {
        CostDetailsActivity.start9(login);
        Activity costs = open(nextScreen());
        tap(costs, R.id.traffic_details_layout);
        assertTrue(waitFor(() -> traffic(costs) == 2, 8000));
        tap(costs, R.id.filter_button);
        Activity filter = open(nextScreen());
        tap(filter, R.id.data_image);
        tap(filter, R.id.data_image);
        assertFalse(filter.findViewById(R.id.apply_btn).isEnabled());
        tap(filter, R.id.data_image);
        tap(filter, R.id.apply_btn);
        assertTrue(filter.isFinishing());
        shadowOf(costs).receiveResult(shadowOf(costs).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> traffic(costs) == 1, 8000);
        assertTrue(waitFor(() -> traffic(costs) == 1, 8000));
    }

    private static int traffic(Activity costs) {
        RecyclerView list = (RecyclerView) LoginScreens.find(costs, R.id.traffic_details_recyclerview);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Job 46: the APN page lists the phone brands; calling care first asks for the permission, then dials. */
    @Test
    public void showsApnSettingsAndCallsCare() {
        ApnActivity.start(login);
        Activity apn = open(nextScreen());
        waitForView(apn, R.id.layout_devices);
        assertEquals(DeviceEnum.values().length, ((ViewGroup) apn.findViewById(R.id.layout_devices)).getChildCount());
        assertTrue(AppScreens.texts(apn).contains("Apple"));
        tap(apn, R.id.title);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextScreen().getAction());
        assertTrue(AppScreens.allowRequestedPermissions(apn));
        Intent call = nextScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555013", call.getDataString());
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

    /** Job 51: the SMS bank service is switched off once, however often the button is tapped, and the success page follows. */
    @Test
    public void deactivatesSmsBank() {
        SmsBankActivity.Launcher.start(login);
        Activity smsBank = open(nextScreen());
        tap(smsBank, R.id.cta);
        tap(smsBank, R.id.cta);
        assertEquals(SmsBankDeactivateSuccessActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(1, backend.requests("manageActivateDeactivate").size());
        assertEquals("D", backend.state().getAsJsonArray("lines").get(0).getAsJsonObject()
                .getAsJsonObject("renewable").get("41").getAsString());
        PushRibbonLandingActivity.Companion.setFinishOnResumeSecondary(false);
    }

    /** Jobs 48/49: a notification is read and opens its landing, whose button (tapped twice) opens the SMS bank screen once. */
    @Test
    public void opensNotificationAndItsLanding() {
        PushMessageBean push = new Gson().fromJson("{\"title\":\"SMS bancari\",\"body\":\"Sblocca gli SMS\","
                + "\"customData\":{\"entry\":[{\"key\":\"eventId\",\"value\":\"9003\"},{\"key\":\"typology\",\"value\":\"BANK_SMS\"}]}}", PushMessageBean.class);
        NotificationCenterActivity.start(login, Collections.singletonList(push));
        Activity center = open(nextScreen());
        assertTrue(waitFor(() -> AppScreens.texts(center).contains("SMS bancari"), 8000));
        RecyclerView list = center.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getChildCount() > 0, 8000));
        list.getChildAt(0).findViewById(R.id.container).performClick();
        Intent landing = nextScreen();
        assertEquals(PushRibbonLandingActivity.class.getName(), landing.getComponent().getClassName());
        assertTrue(sent("readNotification", "9003"));

        Activity ribbon = open(landing);
        tap(ribbon, R.id.cta);
        tap(ribbon, R.id.cta);
        assertEquals(SmsBankActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(null, AppScreens.nextStarted(500));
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
