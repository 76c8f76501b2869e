package it.renriza.vodafonelean.data.source.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import backend.BackendStandIn;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.exception.PhoneNumberNotValidException;
import it.renriza.vodafonelean.data.source.account.LeanApi;
import it.renriza.vodafonelean.data.source.account.dto.request.UserLoginRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.converter.deserializer.DateDeserializer;
import it.renriza.vodafonelean.data.source.customer.mapper.UserLoginResponseMapper;
import it.renriza.vodafonelean.data.source.interceptor.ErrorInterceptor;

import java.util.Date;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The login and line calls against the stand-in, on a client set up as NetworkModule sets up the
 * REST one: the session cookie carries over, DTOs map to the models, KO and 403 answers fail.
 */
@RunWith(RobolectricTestRunner.class)
public class SimDataSourceTest {
    private BackendStandIn standIn;
    private LeanApi leanApi;
    private SimDataSource lines;

    @Before
    public void start() {
        standIn = new BackendStandIn().start();
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Date.class, new DateDeserializer()).create();
        // The cookie jar stores the session cookie from the login answer and adds it to later
        // requests; this is what lets the line calls run as the logged-in customer.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ErrorInterceptor(gson))
                .cookieJar(new PersistentCookieJar(new SetCookieCache(),
                        new SharedPrefsCookiePersistor(RuntimeEnvironment.getApplication())))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(standIn.url() + "leanfe/restAPI/")
                .client(client)
                .build();
        leanApi = retrofit.create(LeanApi.class);
        lines = new SimDataSource(retrofit.create(SimService.class), null, leanApi, null, null);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private AccountInfo login() {
        UserLoginRequestDTO request = new UserLoginRequestDTO.Builder()
                .email("mario.rossi@mail.example").password("Password1!").build();
        // blockingFirst waits for the Observable's first item and rethrows its error, so a failed
        // login fails the test at this point. The mapper then turns the DTO into the AccountInfo
        // model.
        return new UserLoginResponseMapper().dto2Model(leanApi.login(request).blockingFirst());
    }

    private PhoneAccount line(String number) {
        // The PhoneAccount carries only a phone number, which is all these line calls are given.
        PhoneAccount.PhoneAccountBuilder builder = new PhoneAccount.PhoneAccountBuilder();
        builder.withPhoneNumber(number);
        return builder.build();
    }

    @Test
    public void loginMapsTheCustomerAndItsSessionServesTheLineCalls() {
        AccountInfo account = login();
        assertEquals(Long.valueOf(1001), account.getCustomerId());
        assertEquals(2, account.getPhoneNumbers().size());
        assertTrue(standIn.requests("LoginService/login").get(0).body.contains("\"email\":\"mario.rossi@mail.example\""));

        PhoneAccount line = lines.fetchResidualCredit(line("3510000001")).blockingFirst();
        assertEquals(7.5f, line.getCredit(), 0.001f);
        // The regex keeps only the digits of the "phoneNumber" field in the recorded body, so this
        // proves the number went out exactly as given.
        assertEquals("3510000001", standIn.requests("getResidualCredit").get(0).body
                .replaceAll(".*\"phoneNumber\":\"(\\d+)\".*", "$1"));
    }

    @Test
    public void aKoAnswerAndAnExpiredSessionFailTheCall() {
        login();
        try {
            // blockingFirst rethrows the stream's error, so the typed exception is caught directly
            // and its error code can be checked.
            lines.fetchResidualCredit(line("3519999999")).blockingFirst();
            fail("an unknown number must fail");
        } catch (PhoneNumberNotValidException e) {
            assertEquals("PHONE_NUMBER_NOT_VALID", e.getErrorCode());
        }
        // The client still holds the old cookie after this, so the next call is refused with 403.
        // Retrofit's RxJava adapter reports a non-2xx answer as HttpException.
        standIn.expireSessions();
        try {
            lines.getAccountBalance(line("3510000001")).blockingFirst();
            fail("an expired session must fail");
        } catch (HttpException e) {
            assertEquals(403, e.code());
        }
    }
}
