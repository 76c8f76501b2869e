package it.renriza.vodafonelean.data.source.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendStandIn;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.renriza.vodafonelean.VodafoneLeanApp;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A KO answer is reported to the tracing endpoint; an OK answer is not. */
@RunWith(RobolectricTestRunner.class)
public class ErrorRequestInterceptorTest {
    private BackendStandIn standIn;

    @Before
    public void start() {
        standIn = new BackendStandIn().start();
        System.setProperty("ho.backend.tracing.url", standIn.url());
    }

    @After
    public void stop() {
        standIn.stop();
        System.clearProperty("ho.backend.tracing.url");
    }

    private void login(OkHttpClient client, String body) throws Exception {
        Request request = new Request.Builder().url(standIn.url() + "leanfe/restAPI/LoginService/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = client.newCall(request).execute()) {
            // Reading the body to its end completes the exchange, and try-with-resources closes
            // the response even if reading throws.
            response.body().string();
        }
    }

    private List<BackendStandIn.Request> tracesAfter(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // This checks every 50 ms and returns as soon as a trace lands, or when the time runs out.
        // With 5000 it rarely waits long. With 500 and no trace it waits the full half second, and
        // that wait is how the test checks that nothing was sent.
        while (System.currentTimeMillis() < end && standIn.requests("app/tracing").isEmpty()) {
            Thread.sleep(50);
        }
        return standIn.requests("app/tracing");
    }

    @Test
    public void aKoAnswerIsTracedWithTheRequestAndTheAnswer() throws Exception {
        VodafoneLeanApp app = (VodafoneLeanApp) RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ErrorRequestInterceptor(new Gson(), app)).build();

        login(client, "{\"email\":\"nobody@nowhere.example\",\"password\":\"x\"}");

        List<BackendStandIn.Request> traces = tracesAfter(5000);
        // Exactly one, so a duplicated trace fails as surely as a missing one.
        assertEquals(1, traces.size());
        JsonObject payload = JsonParser.parseString(traces.get(0).body).getAsJsonObject();
        assertEquals("API_ERROR", payload.get("errorCode").getAsString());
        String message = payload.get("message").getAsString();
        assertTrue(message, message.contains("LoginService/login") && message.contains("PHONE_NUMBER_NOT_VALID")
                && message.contains("nobody@nowhere.example"));
        // the tracing client adds the app's headers through its own RequestInterceptor
        assertEquals("APP", traces.get(0).headers.get("idchannel"));
    }

    @Test
    public void anOkAnswerIsNotTraced() throws Exception {
        VodafoneLeanApp app = (VodafoneLeanApp) RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ErrorRequestInterceptor(new Gson(), app)).build();
        String password = standIn.state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("password").getAsString();
        String email = standIn.state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("email").getAsString();

        login(client, "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");

        // Only a trace arriving within half a second is seen here.
        assertTrue(tracesAfter(500).isEmpty());
    }
}
