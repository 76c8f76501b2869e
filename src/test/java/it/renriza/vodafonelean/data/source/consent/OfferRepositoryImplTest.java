/*
 * Builds the offer repository by hand on two Retrofit clients that share one OkHttp client, then
 * checks that one fetch for a line merges the catalog answer with the offer's detail file. The
 * login in start() runs first on that shared client, so its cookie jar already holds the session
 * when the repository's calls go out. The test inspects both the mapped Offer and the requests
 * BackendStandIn recorded.
 */
package it.renriza.vodafonelean.data.source.consent;

import static org.junit.Assert.assertEquals;

import backend.BackendStandIn;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.ProductStatusEnum;
import it.renriza.vodafonelean.data.source.account.LeanApi;
import it.renriza.vodafonelean.data.source.account.dto.request.UserLoginRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.converter.deserializer.DateDeserializer;
import it.renriza.vodafonelean.data.source.interceptor.ErrorInterceptor;
import it.renriza.vodafonelean.data.source.offer.mapper.ActiveOfferMapper;
import it.renriza.vodafonelean.data.source.offer.mapper.OfferDetailMapper;

import java.util.Date;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The line's offer: the catalog call names it, its detail file describes it, the catalog's terms stay on it. */
@RunWith(RobolectricTestRunner.class)
public class OfferRepositoryImplTest {
    private BackendStandIn standIn;
    private OfferRepositoryImpl offers;

    /**
     * Both clients use the RxJava 2 call adapter, so API methods return observables, and Gson for
     * the bodies. Only the base URL differs between them.
     */
    private Retrofit retrofit(Gson gson, OkHttpClient client, String base) {
        return new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(base).client(client).build();
    }

    @Before
    public void start() {
        standIn = new BackendStandIn().start();
        // The underscore naming policy maps Java field names to snake_case JSON keys, and Date
        // fields are read through DateDeserializer.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Date.class, new DateDeserializer()).create();
        // One client serves both APIs. ErrorInterceptor turns KO bodies into exceptions, and the
        // persistent cookie jar keeps the login session for the calls that follow.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ErrorInterceptor(gson))
                .cookieJar(new PersistentCookieJar(new SetCookieCache(),
                        new SharedPrefsCookiePersistor(RuntimeEnvironment.getApplication()))).build();
        Retrofit rest = retrofit(gson, client, standIn.url() + "leanfe/restAPI/");
        Retrofit config = retrofit(gson, client, standIn.url() + "lean-app-configurations/");
        // Logs in through the REST client and blocks for the answer, so the session cookie is
        // stored before the repository is used.
        rest.create(LeanApi.class).login(new UserLoginRequestDTO.Builder()
                .email("mario.rossi@mail.example").password("Password1!").build()).blockingFirst();
        // The configuration client serves OfferApi and the REST client serves OfferManagementApi.
        // The last constructor argument is left null.
        offers = new OfferRepositoryImpl(config.create(OfferApi.class), rest.create(OfferManagementApi.class),
                new OfferDetailMapper(), new ActiveOfferMapper(), null);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theActiveOfferJoinsItsDetailWithTheCatalogTerms() {
        // A single fetch by the line's number triggers both the catalog call and the download of
        // the detail file.
        OfferGroup group = offers.fetchOfferByName("3510000001").blockingFirst();

        Offer charge = group.getCharge();
        // The id 501 comes from the catalog, and the detail file requested at the end,
        // offer_501.json, carries the same number.
        assertEquals(Long.valueOf(501), charge.getOfferId());
        // from the catalog entry: renewal cost, status, renewal frequency, next renewal date
        assertEquals(7.99f, charge.getBaseRate(), 0.001f);
        assertEquals(ProductStatusEnum.ACTIVE, charge.getStatus());
        assertEquals(Integer.valueOf(30), charge.getExtra());
        // The expiry must equal this exact epoch-millisecond value, so any shift introduced by
        // date parsing fails the test.
        assertEquals(1798761600000L, charge.getExpiryDate().getTime());
        // The regex keeps only the digits of phoneNumber from the recorded catalog request. If the
        // key is missing, replaceAll returns the body whole and the comparison fails.
        assertEquals("3510000001", standIn.requests("getCatalogInfoactivation").get(0).body
                .replaceAll(".*\"phoneNumber\":\"(\\d+)\".*", "$1"));
        // The detail file is downloaded exactly once for the one fetch.
        assertEquals(1, standIn.requests("offer_501.json").size());
    }
}
