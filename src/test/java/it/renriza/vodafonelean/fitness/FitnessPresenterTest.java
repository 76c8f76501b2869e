package it.renriza.vodafonelean.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.data.source.dto.AwardResponse;

/** The step count goes to the period request and the award comes back; the history link opens. */
@RunWith(RobolectricTestRunner.class)
public class FitnessPresenterTest {

    private BackendStandIn backend;
    private FitnessPresenterImpl presenter;
    private AwardResponse award;
    private String historyUrl;
    /**
     * The error flag also ends each wait, so a failure stops the test early instead of running out
     * the ten seconds.
     */
    private boolean error;

    @Before
    public void setUp() {
        backend = BackendStandIn.startForApp();
        FitnessHelper view = new FitnessHelper() {
            @Override public void setPresenter(FitnessPresenterImpl p) { }
            @Override public void setLoading(boolean loading) { }
            @Override public void showError() { error = true; }
            @Override public void showHistoryUrl(String url) { historyUrl = url; }
            @Override public void showPeriod(AwardResponse response) { award = response; }
            @Override public void showCounters(float gbDataVolume, boolean openPeriodOutdated) { }
            @Override public void onTokenSet() { }
        };
        // This app instance supplies both the repository the presenter uses and the public key the
        // steps test encrypts with.
        VodafoneLeanApp app = VodafoneLeanApp.getInstance(RuntimeEnvironment.getApplication());
        presenter = new FitnessPresenterImpl(app.getDataSource().getCustomerRepository(), view);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Robolectric's main looper does not run by itself. Idling it on every 20 ms pass lets
            // results posted to the main thread reach the stub. The assertion below fails with a
            // message if nothing came back in time.
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue("no answer from the presenter", done.getAsBoolean());
    }

    @Test
    public void stepsAreConvertedIntoAnAward() throws Exception {
        // the counter screen sends the count encrypted with the app's public key
        VodafoneLeanApp app = VodafoneLeanApp.getInstance(RuntimeEnvironment.getApplication());
        // "12000" is encrypted with the app's public key, decoded as UTF-8 and stripped of
        // newlines, so setPeriod receives a single line.
        presenter.setPeriod(new String(it.renriza.vodafonelean.util.RsaUtils.encryptWithPublicKey(app.getPublicKeyBytes(), "12000"), java.nio.charset.StandardCharsets.UTF_8).replace("\n", ""));
        await(() -> award != null || error);
        assertFalse(error);
        assertTrue(award.isAwarded());
        assertTrue(award.getGbDataVolume() > 0);
        // Exactly one period request was sent for the single setPeriod call.
        assertEquals(1, backend.requests("sportGiga/setPeriod").size());
    }

    @Test
    public void zeroStepsThatCouldNotBeEncryptedGiveNoAward() {
        // The counter screen sends "" when the steps cannot be encrypted.
        presenter.setPeriod("");
        // The empty count must still come back through showPeriod, as an award marked not awarded.
        await(() -> award != null || error);
        assertFalse(award.isAwarded());
    }

    @Test
    public void theHistoryLinkComesFromTheBackend() {
        presenter.fetchHistoryUrl();
        await(() -> historyUrl != null || error);
        assertNotNull(historyUrl);
        assertTrue(historyUrl.endsWith("sportGiga/history"));
    }
}
