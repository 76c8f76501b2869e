/*
 * Runs a JDK HttpServer on a free local port. Its handler answers every path with status 200 and a
 * JSON body chosen by the path, and records each request's Cookie header in order. Each test
 * builds clients from ErrorInterceptor and a PersistentCookieJar over the application's shared
 * preferences. A KO operation status must then surface as an exception, while OK bodies pass
 * through unchanged. A new jar over the same preferences acts as a restarted process, which
 * separates session cookies from cookies that have a lifetime.
 */
package it.renriza.vodafonelean.data.source.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.exception.UserLockedException;
import it.renriza.vodafonelean.data.source.ApiErrorEnum;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The error mapping of 200 bodies and the session cookie the clients keep, against a JDK server. */
@RunWith(RobolectricTestRunner.class)
public class ErrorInterceptorTest {
    private HttpServer server;
    /**
     * Holds one entry per request in arrival order, or null when no Cookie header was sent. JUnit
     * makes a new instance for each test, so the indexes start at zero in every test.
     */
    private final List<String> cookiesSeen = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            cookiesSeen.add(exchange.getRequestHeaders().getFirst("Cookie"));
            String body;
            // Besides the error code, the locked body carries hyphenated maintenance keys that the
            // exception must expose.
            if (path.equals("/locked")) {
                body = "{\"operationStatus\":{\"status\":\"KO\",\"errorCode\":\"USER_LOCKED\",\"diagnostic\":\"locked\"},"
                        + "\"maintenance-mode\":true,\"maintenance-text\":\"t\",\"maintenance-title\":\"m\"}";
            } else if (path.equals("/unknown")) {
                // This error code has no mapping, so it exercises the fallback.
                body = "{\"operationStatus\":{\"status\":\"KO\",\"errorCode\":\"SOMETHING_NEW\"}}";
            } else if (path.equals("/remember")) {
                // Max-Age gives this cookie a lifetime, so the jar persists it.
                exchange.getResponseHeaders().add("Set-Cookie", "REMEMBER=r1; Path=/; Max-Age=3600");
                body = "{\"operationStatus\":{\"status\":\"OK\"}}";
            } else {
                // With no expiry this is a session cookie, kept only in the jar's memory.
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=s1; Path=/");
                body = "{\"operationStatus\":{\"status\":\"OK\"},\"value\":1}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Every answer is HTTP 200, so any exception can only come from the operationStatus in
            // the body.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // Stops with no delay, so the next test starts its own server.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private OkHttpClient client(PersistentCookieJar jar) {
        // The interceptor gets a plain Gson. Each call builds a separate client around the jar it
        // is given.
        return new OkHttpClient.Builder().addInterceptor(new ErrorInterceptor(new Gson())).cookieJar(jar).build();
    }

    /**
     * Each call creates a new jar and cache over the same preferences, so only what the persistor
     * saved carries over.
     */
    private PersistentCookieJar jar() {
        return new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void koBodiesBecomeTheMappedExceptionAndOkBodiesStayReadable() throws Exception {
        OkHttpClient client = client(jar());
        try {
            client.newCall(new Request.Builder().url(url("/locked")).build()).execute();
            fail("a KO status must throw");
        } catch (UserLockedException e) {
            // USER_LOCKED maps to the UserLockedException subclass, with the maintenance flag and
            // title read from the body.
            assertEquals("USER_LOCKED", e.getErrorCode());
            assertEquals(ApiErrorEnum.USER_LOCKED, e.getErrorEnum());
            assertEquals(Boolean.TRUE, e.getMaintenanceMode());
            assertEquals("m", e.getErrorMaintenanceTitle());
        }
        try {
            client.newCall(new Request.Builder().url(url("/unknown")).build()).execute();
            fail("an unmapped KO code must still throw");
        } catch (LeanRestException e) {
            // The exact class is checked. An unknown code gives the base exception with GENERIC,
            // and the absent maintenance keys read as FALSE rather than null.
            assertEquals(LeanRestException.class, e.getClass());
            assertEquals(ApiErrorEnum.GENERIC, e.getErrorEnum());
            assertEquals(Boolean.FALSE, e.getMaintenanceMode());
        }
        // The OK body must still be readable in full after the interceptor has looked at it.
        // Try-with-resources closes the response.
        try (Response ok = client.newCall(new Request.Builder().url(url("/ok")).build()).execute()) {
            assertTrue(ok.body().string().contains("\"value\":1"));
        }
    }

    @Test
    public void theCookieJarSendsTheSessionCookieBackAndForgetsItWithTheProcess() throws Exception {
        OkHttpClient client = client(jar());
        client.newCall(new Request.Builder().url(url("/ok")).build()).execute().close();
        client.newCall(new Request.Builder().url(url("/ok")).build()).execute().close();
        // The first call has no cookie yet. The second sends back the JSESSIONID set by the first,
        // without its attributes.
        assertNull(cookiesSeen.get(0));
        assertEquals("JSESSIONID=s1", cookiesSeen.get(1));
        // a session cookie is not persisted: a new jar over the same preferences starts empty
        client(jar()).newCall(new Request.Builder().url(url("/ok")).build()).execute().close();
        // The third request's entry is still null, because the new jar found nothing saved.
        assertNull(cookiesSeen.get(2));
    }

    @Test
    public void aPersistentCookieOutlivesTheJar() throws Exception {
        client(jar()).newCall(new Request.Builder().url(url("/remember")).build()).execute().close();
        client(jar()).newCall(new Request.Builder().url(url("/remember")).build()).execute().close();
        // The first jar saved the REMEMBER cookie, and a second, fresh jar sends it on the next
        // request.
        assertEquals("REMEMBER=r1", cookiesSeen.get(1));
    }
}
