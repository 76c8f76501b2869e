package it.renriza.vodafonelean.mgm;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.login.LoginScreens;

/** The older invite screen loads the campaign, and the invite asks for the link and opens the share sheet; back then only closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class MgmJobTest {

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
    public void inviteOpensTheShareSheet() {
        Activity login = openLogin();
        logIn(login);
        MgmActivity.start(login);
        Activity screen = open(nextScreen());
        assertTrue(waitFor(() -> showsView(screen, R.id.button_invita), 8000));
        assertFalse(backend.requests("getMgmCampaignDetail").isEmpty());
        // a valid campaign with no friends yet: the first header with its step text, invite on, no invalid-campaign or suspended panel
        assertEquals(screen.getString(R.string.mgm_step1_message, "5", screen.getString(R.string.euro)),
                ((TextView) LoginScreens.find(screen, R.id.title_from0_to8)).getText().toString());
        assertTrue(showsView(screen, R.id.title_from0_to8) && screen.findViewById(R.id.button_invita).isEnabled());
        assertFalse(showsView(screen, R.id.header_invalid_campaign_cardview) || showsView(screen, R.id.suspended_container));
        // the headers for 7 and 10 friends stay hidden with their titles
        assertFalse(showsView(screen, R.id.title_from8_to10) || showsView(screen, R.id.title_10));
        // the friends count and each earned amount under its label
        String shown = String.join(" ", AppScreens.texts(screen));
        assertTrue(shown, shown.contains("Friends 0 / 10") && shown.contains("Top-up bonuses 0€ Activation bonuses 0€ Donated to charity 0€"));

        tap(screen, R.id.button_invita);
        View sheetBackground = screen.findViewById(R.id.bottomsheet_background);
        assertTrue(waitFor(() -> sheetBackground.getVisibility() == View.VISIBLE, 8000));
        assertFalse(backend.requests("generateMgmInvitation").isEmpty());

        screen.onBackPressed();
        assertEquals(View.INVISIBLE, sheetBackground.getVisibility());
        assertFalse(screen.isFinishing());
    }

    /** A campaign the backend gives no id shows the invalid-campaign card and keeps the invite off. */
    @Test
    public void campaignWithoutIdKeepsInviteOff() {
        backend.state().getAsJsonObject("catalog").getAsJsonObject("mgmCampaign").remove("mgmCampaignId");
        Activity login = openLogin();
        logIn(login);
        MgmActivity.start(login);
        Activity screen = open(nextScreen());
        assertTrue(waitFor(() -> showsView(screen, R.id.header_invalid_campaign_cardview), 8000));
        assertTrue(LoginScreens.shows(screen, R.string.mgm_invalid_campaign));
        assertFalse(screen.findViewById(R.id.button_invita).isEnabled());
    }
}
