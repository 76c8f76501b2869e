package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in's rules that the app's jobs rest on. */
public class BackendStandInTest {

    private BackendStandIn standIn;
    private String cookie;
    private int lastStatus;
    private String lastLocation;

    @Before
    public void setUp() {
        standIn = new BackendStandIn().start();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void wrongPasswordIsRefusedAndLocksTheAccountAtTheLimit() throws IOException {
        String wrong = "{\"email\":\"mario.rossi@mail.example\",\"password\":\"nope\"}";
        assertEquals("INVALID_CREDENTIALS", code(post("leanfe/restAPI/LoginService/login", wrong)));
        assertEquals("USER_LAST_CHANCE", code(post("leanfe/restAPI/LoginService/login", wrong)));
        assertEquals("USER_LOCKED", code(post("leanfe/restAPI/LoginService/login", wrong)));
        // Locked now: even the right password is refused until an OTP unlocks the account.
        assertEquals("USER_LOCKED", code(post("leanfe/restAPI/LoginService/login",
                "{\"email\":\"mario.rossi@mail.example\",\"password\":\"Password1!\"}")));
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndTheNewOneLogsIn() throws IOException {
        login();
        String change = "{\"customerId\":1001,\"reason\":\"CHANGE_PASSWORD\",\"newPassword\":\"Nuova123!\",\"oldPassword\":";
        assertEquals("OLD_PASSWORD_ERROR", code(post("leanfe/restAPI/PasswordManagementService/changePassword",
                change + "\"wrong\"}")));
        assertEquals("OK", status(post("leanfe/restAPI/PasswordManagementService/changePassword",
                change + "\"Password1!\"}")));
        assertEquals("OK", status(post("leanfe/restAPI/LoginService/login",
                "{\"email\":\"mario.rossi@mail.example\",\"password\":\"Nuova123!\"}")));
        // A cached-token login (no password) still works after the change.
        assertEquals("OK", status(post("leanfe/restAPI/LoginService/login",
                "{\"email\":\"mario.rossi@mail.example\",\"permanentToken\":\"perm-1001\"}")));
    }

    @Test
    public void otpMustMatchTheOneSentToThatNumber() throws IOException {
        String check = "{\"phoneNumber\":\"3510000003\",\"otp\":\"123456\",\"reason\":\"UNLOCK_ACCOUNT\"}";
        assertEquals(false, post("leanfe/restAPI/OtpService/checkOtp", check).get("isOtpConfirmed").getAsBoolean());
        post("leanfe/restAPI/OtpService/sendOtp", "{\"phoneNumber\":\"3510000003\",\"reason\":\"UNLOCK_ACCOUNT\"}");
        assertEquals(false, post("leanfe/restAPI/OtpService/checkOtp",
                check.replace("123456", "654321")).get("isOtpConfirmed").getAsBoolean());
        assertEquals(true, post("leanfe/restAPI/OtpService/checkOtp", check).get("isOtpConfirmed").getAsBoolean());
        // The confirmed OTP unlocked the account, so its password now logs in.
        assertEquals("OK", status(post("leanfe/restAPI/LoginService/login",
                "{\"email\":\"anna.bianchi@mail.example\",\"password\":\"Secret22!\"}")));
    }

    @Test
    public void loggedCallsNeedASessionAndGet403WhenItExpires() throws IOException {
        String counters = "{\"phoneNumber\":\"3510000001\"}";
        post("leanfe/restAPI/CountersService/getCounters", counters);
        assertEquals(403, lastStatus);
        login();
        assertEquals("OK", status(post("leanfe/restAPI/CountersService/getCounters", counters)));
        // Another customer's number is refused within this session.
        assertEquals("PHONE_NUMBER_NOT_VALID", code(post("leanfe/restAPI/CountersService/getCounters",
                "{\"phoneNumber\":\"3510000003\"}")));
        standIn.expireSessions();
        post("leanfe/restAPI/CountersService/getCounters", counters);
        assertEquals(403, lastStatus);
    }

    @Test
    public void offerChangeAndConsentsPersist() throws IOException {
        login();
        assertEquals("OK", status(post("leanfe/restAPI/ChangeOfferService/changeOfferService",
                "{\"phoneNumber\":\"3510000001\",\"activeProductId\":501,\"newProductId\":502}")));
        JsonObject info = post("leanfe/restAPI/CatalogInfoactivationService/getCatalogInfoactivation",
                "{\"phoneNumber\":\"3510000001\"}");
        assertEquals(502, info.getAsJsonObject("activeOffer").getAsJsonArray("productList").get(0)
                .getAsJsonObject().get("productId").getAsInt());
        // The old active product no longer matches.
        assertEquals("OPERATION_NOT_ALLOWED", code(post("leanfe/restAPI/ChangeOfferService/changeOfferService",
                "{\"phoneNumber\":\"3510000001\",\"activeProductId\":501,\"newProductId\":502}")));

        post("leanfe/restAPI/CustomerDataService/setCustomerConsent",
                "{\"phoneNumber\":\"3510000001\",\"customerId\":1001,\"customerGpsAssent\":true}");
        JsonObject user = post("leanfe/restAPI/EndUserDataService/getEndUserData", "{\"customerId\":1001}");
        assertTrue(user.getAsJsonArray("endUserGetPhoneNumberInfoList").get(0).getAsJsonObject()
                .get("phoneNumberGpsAssent").getAsBoolean());
    }

    @Test
    public void paymentIsUnpaidUnlessTheTestSetsItPaid() throws IOException {
        login();
        String recharge = "{\"phoneNumber\":\"3510000001\",\"amount\":10,\"orderType\":\"RIC\","
                + "\"redirectUrlOk\":\"exampleapp://allOk\",\"redirectUrlKo\":\"exampleapp://allKo\"}";
        String page = post("leanfe/paymentAPI/getIframeParams", recharge).get("iframeFullUrl").getAsString();
        get(page);
        assertEquals("exampleapp://allKo?codTrans=1&esito=KO", lastLocation);
        assertEquals(7.5, credit(), 0.001);

        standIn.setPaymentsPaid(true);
        page = post("leanfe/paymentAPI/getIframeParams", recharge).get("iframeFullUrl").getAsString();
        get(page);
        assertEquals("exampleapp://allOk?codTrans=2&esito=OK", lastLocation);
        assertEquals(17.5, credit(), 0.001);
    }

    @Test
    public void simActivationChecksIccidFiscalCodeDocumentsAndPayment() throws IOException {
        assertEquals("ICCID_NOT_VALID", code(post("leanfe/custom/restAPI/activation/recoverSimInfoV4",
                "{\"iccid\":\"8939000000000000000\"}")));
        assertEquals("OK", status(post("leanfe/custom/restAPI/activation/recoverSimInfoV4",
                "{\"iccid\":\"8939100000000000102\"}")));
        assertEquals("FISCAL_CODE_ERROR", code(post("leanfe/custom/restAPI/checkEndUserByFiscalcode",
                "{\"fiscalCode\":\"RSSMRA80\",\"surname\":\"Rossi\"}")));
        JsonObject user = post("leanfe/custom/restAPI/checkEndUserByFiscalcode",
                "{\"fiscalCode\":\"RSSMRA80A01H501U\",\"surname\":\"Rossi\"}");
        assertEquals("CUSTOMER_FOUND", user.getAsJsonObject("operationStatus").get("errorCode").getAsString());

        String submit = "{\"iccid\":\"8939100000000000102\",\"customerId\":1001}";
        assertEquals("OPERATION_NOT_ALLOWED", code(post("leanfe/custom/restAPI/submit", submit)));
        post("leanfe/custom/restAPI/uploadDocumentToSession", "--b\r\nContent-Disposition: form-data; "
                + "name=\"image\"; filename=\"front.jpg\"\r\n\r\nJPEG\r\n--b--");
        // Without the activation session the calls get 403; recovering the SIM info reopens it, steps kept.
        standIn.expireSessions();
        post("leanfe/custom/restAPI/storeDocuments", "{\"customerId\":1001}");
        assertEquals(403, lastStatus);
        post("leanfe/custom/restAPI/activation/recoverSimInfoV4", "{\"iccid\":\"8939100000000000102\"}");
        assertEquals("OK", status(post("leanfe/custom/restAPI/storeDocuments", "{\"customerId\":1001}")));
        standIn.setPaymentsPaid(true);
        get(post("leanfe/paymentAPI/getIframeParams", "{\"flowId\":1,\"customerId\":1001,\"amount\":10}")
                .get("iframeFullUrl").getAsString());
        assertEquals("3510000010", post("leanfe/custom/restAPI/submit", submit).get("phoneNumber").getAsString());
        assertEquals("OPERATION_NOT_ALLOWED", code(post("leanfe/custom/restAPI/activation/recoverSimInfoV4",
                "{\"iccid\":\"8939100000000000102\"}")));
    }

    // ---- helpers ----

    private void login() throws IOException {
        assertEquals("OK", status(post("leanfe/restAPI/LoginService/login",
                "{\"email\":\"mario.rossi@mail.example\",\"password\":\"Password1!\"}")));
    }

    private double credit() throws IOException {
        return post("leanfe/custom/restAPI/getResidualCredit", "{\"phoneNumber\":\"3510000001\"}")
                .get("balance").getAsDouble();
    }

    private static String status(JsonObject response) {
        return response.getAsJsonObject("operationStatus").get("status").getAsString();
    }

    private static String code(JsonObject response) {
        assertEquals("KO", status(response));
        return response.getAsJsonObject("operationStatus").get("errorCode").getAsString();
    }

    private JsonObject post(String path, String body) throws IOException {
        HttpURLConnection c = open(standIn.url() + path);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", body.startsWith("--") ? "multipart/form-data; boundary=b" : "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private JsonObject get(String url) throws IOException {
        return read(open(url));
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        return c;
    }

    private JsonObject read(HttpURLConnection c) throws IOException {
        lastStatus = c.getResponseCode();
        lastLocation = c.getHeaderField("Location");
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) cookie = set.split(";")[0];
        InputStream in = lastStatus >= 400 ? c.getErrorStream() : c.getInputStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }
}
