package it.renriza.vodafonelean.igm;

import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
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
}
