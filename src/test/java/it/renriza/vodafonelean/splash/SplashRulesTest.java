package it.renriza.vodafonelean.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;
import io.reactivex.Observable;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.config.ConfigApi;
import it.renriza.vodafonelean.data.source.config.UpdateConfig;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The rules the splash rests on: the config's minimum Android version blocks the app when it is
 * above the app's version code (4332), an equal one lets it go on to the token login (which
 * without a stored session ends on the login screen); a config error shows maintenance only with
 * its flag, title and text; a push opens the offer its kind points to.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRulesTest {

    private BackendStandIn backend;
    /**
     * Labels recorded by the view, in call order; shared by every helper and cleared before each
     * presenter run.
     */
    private final List<String> shown = new ArrayList<>();

    private final SplashView view = new SplashView() {
        @Override
        public void onResult(SplashPresenter data) {
        }

        @Override
        public void showBlockedVersion(String title, String description) {
            shown.add("blocked: " + title);
        }

        @Override
        public void showLoginScreen() {
            shown.add("login");
        }

        @Override
        public void showHome() {
            shown.add("home");
        }

        @Override
        public void showHomeWithoutCounter() {
            shown.add("terms");
        }

        @Override
        public void showOfferDetail(BasePushDTO pushMessage, Offer offerData) {
            shown.add("offer");
        }

        @Override
        public void showMaintenance(String description, String expectedTime) {
            shown.add("maintenance");
        }
    };

    @Before
    public void startBackend() {
        backend = new BackendStandIn().start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** An account source with no stored session: the token login fails. */
    @SuppressWarnings("unchecked")
    private static <T> T noSession(Class<T> type) {
        // The proxy answers by method name only: fetchAccountDetails emits an error,
        // isSessionValid and isOnline answer false, and any other method throws
        // UnsupportedOperationException naming it, so an unexpected call by the presenter surfaces
        // as a failure.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "fetchAccountDetails":
                    return Observable.error(new IOException("no stored token"));
                case "isSessionValid":
                case "isOnline":
                    return false;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    private List<String> waitForScreen() {
        // Polling stops at the first recorded label or after five seconds of wall time, whichever
        // comes first.
        long end = System.currentTimeMillis() + 5000;
        while (shown.isEmpty() && System.currentTimeMillis() < end) {
            // Advancing the paused main looper by 20 ms lets work the presenter posts to the main
            // thread, delayed tasks included, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A copy is returned, so the next clear does not empty a list already handed to an
        // assertion.
        return new ArrayList<>(shown);
    }

    private List<String> startWithConfigError(Boolean maintenance, String title, String text) {
        LeanRestException error = new LeanRestException("config");
        error.setMaintenanceMode(maintenance);
        error.setErrorMaintenanceTitle(title);
        error.setErrorMaintenanceText(text);
        ConfigLoader failing = new ConfigLoader() {
            @Override
            public Observable<UpdateConfig> loadConfig() {
                return Observable.error(error);
            }

            @Override
            public int getTaskId() {
                return 4332;
            }
        };
        // Cleared before start, so waitForScreen waits for this run's label and not a leftover
        // one.
        shown.clear();
        new SplashPresenterImpl(failing, noSession(OfferDataSource.class), noSession(CustomerDataSource.class), view).start();
        return waitForScreen();
    }

    private List<String> startWithMinimumVersion(int minimum) {
        backend.state().getAsJsonObject("config").getAsJsonObject("blockedVersion").addProperty("minVersionAndroid", minimum);
        ConfigApi api = new Retrofit.Builder()
                .baseUrl(backend.url())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ConfigApi.class);
        shown.clear();
        new SplashPresenterImpl(new RemoteConfigLoader(api), noSession(OfferDataSource.class), noSession(CustomerDataSource.class), view).start();
        return waitForScreen();
    }

    @Test
    public void minimumAboveTheAppsVersionBlocksAndAnEqualOneLetsItIn() {
        // 4333 is one above 4332 and blocks, recorded as the prefix plus the title Aggiornamento;
        // 4332 equals it and goes on to the token login, which fails through noSession and ends on
        // login.
        assertEquals(List.of("blocked: Aggiornamento"), startWithMinimumVersion(4333));
        assertEquals(List.of("login"), startWithMinimumVersion(4332));
    }

    @Test
    public void maintenanceNeedsItsFlagTitleAndText() {
        assertEquals(List.of("maintenance"), startWithConfigError(true, "Lavori in corso", "Torniamo presto"));
        // A null title, or a false flag, each fall back to login even with the text present.
        assertEquals(List.of("login"), startWithConfigError(true, null, "Torniamo presto"));
        assertEquals(List.of("login"), startWithConfigError(false, "Lavori in corso", "Torniamo presto"));
    }

    /** MM4M pushes open their target offer, upselling and convergence ones their target product. */
    @Test
    public void pushOpensTheOfferItsKindPointsTo() {
        List<Long> fetched = new ArrayList<>();
        // Whatever method is called, its first argument is recorded as a Long and an empty Offer
        // is emitted.
        OfferDataSource offers = (OfferDataSource) Proxy.newProxyInstance(OfferDataSource.class.getClassLoader(),
                new Class<?>[]{OfferDataSource.class}, (proxy, method, args) -> {
                    fetched.add((Long) args[0]);
                    return Observable.just(new Offer.Builder().build());
                });
        // RemoteConfigLoader gets a null api; start is never called here, only
        // handlePushNotification.
        SplashPresenterImpl presenter = new SplashPresenterImpl(new RemoteConfigLoader(null), offers, noSession(CustomerDataSource.class), view);
        // Every push carries both ids, 11 and 22, so the recorded id shows which one its typology
        // picked.
        for (String typology : new String[]{"MM4M", "UPS", "CONV_CB", "RECHARGE"}) {
            Map<String, String> data = new HashMap<>();
            data.put("typology", typology);
            data.put("targetOfferId", "11");
            data.put("targetProductId", "22");
            presenter.handlePushNotification(BasePushDTO.buildBasePushDTO(data));
        }
        waitForScreen();

        // Traced: MM4M fetches 11, UPS and CONV_CB fetch 22 each, RECHARGE fetches nothing, giving
        // 11, 22, 22 in push order.
        assertEquals(List.of(11L, 22L, 22L), fetched);
    }
}
