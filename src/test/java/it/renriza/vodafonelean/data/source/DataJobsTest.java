/*
 * Drives the app's real repositories, as VodafoneLeanApp builds them, against a local
 * BackendStandIn server that records each request by path, then checks what the calls sent and how
 * often. Each test starts from a fresh server and an account logged in by start(). Asynchronous
 * work is awaited by polling either the recorded requests or a result list. The session test calls
 * setPremiumFlag before expiring the sessions, and the polling test sets the AppConstants fields
 * before calling clearCache.
 */
package it.renriza.vodafonelean.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendStandIn;

import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.EmailModel;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.source.account.AccountInteractor;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.data.source.remote.SimDataSource;
import it.renriza.vodafonelean.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device token, notifications, session renewal and polling through the repositories VodafoneLeanApp wires, against the stand-in
 * (the KO report: interceptor/ErrorRequestInterceptorTest).
 */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    private BackendStandIn standIn;
    private DataComponent data;
    private CustomerDataSource customers;
    private AccountInfo account;

    @Before
    public void start() {
        standIn = BackendStandIn.startForApp();
        // the repositories as the app wires them (VodafoneLeanApp.onCreate builds the component;
        // its providers create the clients on first use, after the stand-in set the URLs)
        data = VodafoneLeanApp.getInstance(RuntimeEnvironment.getApplication()).getDataSource();
        customers = data.getCustomerRepository();
        AccountInfo.AccountInfoBuilder builder = new AccountInfo.AccountInfoBuilder();
        builder.withEmail(new EmailModel("mario.rossi@mail.example"));
        AccountInfo credentials = builder.build();
        credentials.setPassword("Password1!");
        // Logs in by e-mail and password and blocks for the first emission, so every test runs
        // with the returned account and its server session.
        account = ((AccountInteractor) customers).loginByAccountInfo(credentials).blockingFirst();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Polls up to 50 times at 100 ms, about five seconds, and idles the main looper each round so
     * results delivered on the main thread reach the list. On timeout it returns quietly, and the
     * caller's assertion then fails.
     */
    private static void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 50 && list.size() < size; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Uses the same five-second limit but does not idle the looper, because it only counts the
     * requests the server has recorded for the path.
     */
    private void waitForRequests(String path, int count) throws InterruptedException {
        for (int i = 0; i < 50 && standIn.requests(path).size() < count; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void theDeviceTokenReachesTheLine() throws Exception {
        // The token is sent asynchronously, so the test waits for the server to record the call
        // before reading its body.
        customers.saveRegistrationToken("push-token-1");
        waitForRequests("app/updateDeviceToken", 1);
        String body = standIn.requests("app/updateDeviceToken").get(0).body;
        // The body must carry both the token and the number of the logged-in line, and the body
        // itself is the failure message.
        assertTrue(body, body.contains("\"deviceToken\":\"push-token-1\"") && body.contains("\"phoneNumber\":\"3510000001\""));
    }

    @Test
    public void notificationsLoadAndOneIsMarkedRead() throws Exception {
        PhoneAccount line = account.getPhoneNumbers().get(0);
        final List<List<PushMessageBean>> loaded = new ArrayList<>();
        customers.getPushMessages(line).subscribe(loaded::add);
        waitFor(loaded, 1);
        List<PushMessageBean> messages = loaded.get(0);
        assertTrue(!messages.isEmpty());

        // Builds the read receipt from the first message's custom data. The server's read request
        // must then contain that receipt's event id.
        BasePushDTO push = BasePushDTO.buildBasePushDTOFromPushMessageBean(messages.get(0).getCustomData().getEntry());
        customers.sendPush(push);
        waitForRequests("PusherService/readNotification", 1);
        assertTrue(standIn.requests("PusherService/readNotification").get(0).body.contains(String.valueOf(push.getEventId())));
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheCallRetried() {
        customers.setPremiumFlag(true); // remember me: the session may be renewed with the permanent token
        // After this, the next counters call is rejected for its session, which forces a new login
        // before the retry.
        standIn.expireSessions();

        PhoneAccount line = ((SimDataSource) data.getActivationRepository())
                .fetchCounters(account.getPhoneNumbers().get(0)).blockingFirst();

        // The counts require two logins, the one in start() and the renewal, and two counter
        // calls, the rejected one and the retry. The line still comes back as the result.
        assertEquals("3510000001", line.getPhoneNumber());
        assertEquals(2, standIn.requests("LoginService/login").size());
        assertEquals(2, standIn.requests("CountersService/getCounters").size());
    }

    @Test
    public void pollingStartsKeepsAndEnds() throws Exception {
        String url = standIn.url();
        // Points the three fields at the start, keep and end paths. The 100 ms timeout makes keep
        // calls arrive well within the wait below.
        AppConstants.baseUrl = url + "leanfe/status/start";
        AppConstants.cacheKey = url + "leanfe/status/keep";
        AppConstants.language = url + "leanfe/status/end";
        AppConstants.timeoutMillis = 100L;

        // Clearing the cache begins the cycle and clearing the session ends it. The assertions
        // require exactly one start, at least one keep and exactly one end.
        customers.clearCache();
        waitForRequests("status/keep", 1);
        customers.clearSession();
        waitForRequests("status/end", 1);

        assertEquals(1, standIn.requests("status/start").size());
        assertTrue(standIn.requests("status/keep").size() >= 1);
        assertEquals(1, standIn.requests("status/end").size());
    }
}
