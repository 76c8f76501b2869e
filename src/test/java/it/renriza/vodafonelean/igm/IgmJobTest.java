package it.renriza.vodafonelean.igm;

import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;

/** Job 70: the invite-friends screen loads the campaign, the counters and the configuration, then shows its tabs. */
@RunWith(RobolectricTestRunner.class)
public class IgmJobTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void inviteScreenLoadsTheCampaign() {
        // As the menu's invite entry starts it once the tutorial has been seen (BaseActivity.openIgmScreen).
        Activity screen = open(new Intent(AppScreens.app(), IgmActivity.class).putExtra("ARG_IGM_ENUM", IgmEnum.MGM));
        assertTrue(waitFor(() -> showsView(screen, R.id.tablayout), 8000));
        assertTrue(waitFor(() -> !backend.requests("getIgmCounter").isEmpty(), 8000));
        assertFalse(backend.requests("getMgmCampaignDetail").isEmpty());
    }

    /** Job 72: the ambassador's read-more page opens from the landing's link, and the close icon leaves it unchanged. */
    @Test
    public void ambassadorReadMoreOpensAndCloses() {
        Activity screen = open(new Intent(AppScreens.app(), it.renriza.vodafonelean.igm.ambassador.AmbassadorActivity.class)
                .putExtra("ARG_AMBASSADOR_ENUM", it.renriza.vodafonelean.igm.ambassador.AmbassadorNavigationEnum.READ_MORE));
        android.view.ViewGroup container = screen.findViewById(R.id.ambassador_fragment_container);
        assertTrue(waitFor(() -> container.getChildCount() > 0, 8000));

        tap(screen, R.id.toolbar_close_ic);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
