package it.renriza.vodafonelean.ho_for_home;

import static com.tm.monitoring.NetPerformTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ixvoza.netperform.NetPerformContext;
import com.ixvoza.netperform.speedtest.SpeedTestListener;
import com.ixvoza.netperform.speedtest.FinishedSpeedTest;
import com.tm.monitoring.NetPerformTestSupport;

import it.renriza.vodafonelean.commons.database.entity.LocalSpeedTest;
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeLocation;
import it.renriza.vodafonelean.ho_for_home.util.SpeedTestRunState;
import it.renriza.vodafonelean.util.NetPerformHelper;

import backend.BackendStandIn;
import backend.SpeedTestServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A room's speed test runs against the local server, is saved, and shows in the history. */
@RunWith(RobolectricTestRunner.class)
public class HoForHomeSpeedTestViewModelTest {

    private BackendStandIn backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.startForApp();
        SpeedTestServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Called before the helper is initialized, so every test begins from the reset support
        // state.
        NetPerformTestSupport.reset();
        NetPerformHelper helper = NetPerformHelper.obtain();
        helper.initialize(app);
        // A bare Activity, built and set up by Robolectric, serves as the host for starting the
        // helper.
        helper.start(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // Polls until NetPerformContext::isActive is true; the tests run only once monitoring is
        // up.
        await("monitoring", NetPerformContext::isActive);
    }

    @After
    public void tearDown() {
        SpeedTestServer.stop();
        backend.stop();
    }

    /**
     * Reads the flow's current value directly, without collecting it.
     */
    private SpeedTestRunState state(HoForHomeSpeedTestViewModel viewModel) {
        return viewModel.getUiStateFlow().getValue().getRunState();
    }

    @Test
    public void aRoomTestMeasuresTheServerAndLandsInTheHistory() throws Exception {
        HoForHomeSpeedTestViewModel viewModel = new HoForHomeSpeedTestViewModel();
        viewModel.start(app, HoForHomeLocation.KITCHEN);
        // Checked right after start with no await, so Running must be set at once.
        assertEquals(SpeedTestRunState.Running.INSTANCE, state(viewModel));
        await("result", () -> state(viewModel) instanceof SpeedTestRunState.Finished);

        FinishedSpeedTest result = ((SpeedTestRunState.Finished) state(viewModel)).getResult();
        assertTrue(result.getDownlinkThroughput() > 0 && result.getUplinkThroughput() > 0 && result.getHttpPingMin() >= 0);
        // The history is read only after this call, taken as the first element of the summary
        // flow's value.
        viewModel.getAllSpeedTest();
        List<LocalSpeedTest> history = viewModel.getSummaryFlow().getValue().getFirst();
        // The saved row's id is a string, so it is matched against the result's numeric id; get()
        // fails the test if no row matches.
        LocalSpeedTest saved = history.stream().filter(t -> t.getId().equals(Long.toString(result.getId()))).findFirst().get();
        assertEquals(HoForHomeLocation.KITCHEN, saved.getTestLocation());
        assertEquals(Integer.valueOf(result.getDownlinkThroughput()), saved.getDownlinkThroughput());
        assertEquals(Integer.valueOf(result.getUplinkThroughput()), saved.getUplinkThroughput());
    }

    @Test
    public void aStoppedTestGoesBackToIdleAndOneWithoutNetworkIsSkipped() throws Exception {
        HoForHomeSpeedTestViewModel viewModel = new HoForHomeSpeedTestViewModel();
        viewModel.start(app, HoForHomeLocation.STUDY);
        // Stop follows start with no await, so the state must fall back to Idle at once.
        viewModel.stop();
        assertEquals(SpeedTestRunState.Idle.INSTANCE, state(viewModel));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the second start is expected to end in Error, carrying the
        // skip reason rather than a result.
        shadowOf(cm).setActiveNetworkInfo(null);
        viewModel.start(app, HoForHomeLocation.STUDY);
        await("skip", () -> state(viewModel) instanceof SpeedTestRunState.Error);
        assertEquals(SpeedTestListener.SkipReason.NETWORK_NOT_CONNECTED,
                ((SpeedTestRunState.Error) state(viewModel)).getError());
    }
}
