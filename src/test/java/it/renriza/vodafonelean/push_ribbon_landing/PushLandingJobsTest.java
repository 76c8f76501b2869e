package it.renriza.vodafonelean.push_ribbon_landing;

import static it.renriza.vodafonelean.login.LoginScreens.find;
import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.sent;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.convergenza.ConvergenzaActivity;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.sms_bank.SmsBankActivity;
import it.renriza.vodafonelean.sms_bank.SmsBankDeactivateSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * From the launcher (whose splash loads the config, the texts of these pages): after logging in, the user
 * reads a notification and opens its landing, whose button leads to switching off the SMS bank service; a convergence
 * push tapped before logging in opens its landing, whose link reads the convergence page. Against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLandingJobsTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.startForApp();
    }

    /** From the icon (the config, then the login), the user logs in and opens the line's SMS bank message from the dashboard's bell: its landing. */
    private Intent smsBankLanding() {
        List<Activity> screens = AppScreens.follow(AppScreens.start(AppScreens.launcherIntent()), AppScreens::sayYes);
        Activity dash = open(logIn(screens.get(screens.size() - 1)));
        assertTrue(waitFor(() -> ((android.widget.TextView) dash.findViewById(R.id.white_bell)).getText().length() > 0, 8000)); // the line's messages counted
        waitFor(() -> false, 1100); // the page's taps are taken once a second
        tap(dash, R.id.white_bell);
        return LoginScreens.openMessage(open(nextScreen()), "SMS bancari");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The SMS bank service is switched off once, however often the button is tapped, and the success page follows. */
    @Test
    public void deactivatesSmsBank() {
        tap(open(smsBankLanding()), R.id.cta);
        Activity smsBank = open(nextScreen());
        // Back and the title on one row (no toolbar's own title), then the page and its button
        AppScreens.topBarInOneRow(smsBank);
        AppScreens.inReadingOrder(smsBank, R.id.toolbar_arrow_ic, R.id.page_title, R.id.description, R.id.sms_bank_item_list, R.id.cta);
        // the banks stand under their heading, one under the other
        List<String> shown = AppScreens.texts(smsBank);
        int heading = shown.indexOf(backend.state().getAsJsonObject("config").getAsJsonObject("sms_bank").get("sms_bank_description").getAsString());
        assertTrue(shown.toString(), heading >= 0 && heading < shown.indexOf("Bank A"));
        ViewGroup banks = (ViewGroup) find(smsBank, R.id.sms_bank_item_list);
        assertTrue(banks.getChildAt(0).getBottom() > 0 && banks.getChildAt(1).getTop() >= banks.getChildAt(0).getBottom());
        tap(smsBank, R.id.cta);
        tap(smsBank, R.id.cta);
        Intent success = nextScreen();
        assertEquals(SmsBankDeactivateSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(1, backend.requests("manageActivateDeactivate").size());
        assertEquals("D", backend.state().getAsJsonArray("lines").get(0).getAsJsonObject()
                .getAsJsonObject("renewable").get("41").getAsString());
        Activity done = open(success);
        assertEquals(List.of(done.getString(R.string.binding_title_sms_bank_deactivated), done.getString(R.string.binding_linktosmsbanksettings),
                done.getString(R.string.binding_btn_close)), AppScreens.texts(done));
        assertEquals(done.getString(R.string.close), find(done, R.id.ic_close).getContentDescription());
        assertEquals(R.drawable.ico_ok, shadowOf(((ImageView) find(done, R.id.iconOk)).getDrawable()).getCreatedFromResId());
        tap(done, R.id.ic_close);
        assertEquals(DashBoardActivity.class.getName(), nextScreen().getComponent().getClassName());
        PushRibbonLandingActivity.Companion.setFinishOnResumeSecondary(false);
    }

    /** The line's SMS bank message, opened from the bell, is read and opens its landing, whose button (tapped twice) opens the SMS bank screen once. */
    @Test
    public void opensNotificationAndItsLanding() {
        Intent landing = smsBankLanding();
        assertEquals(PushRibbonLandingActivity.class.getName(), landing.getComponent().getClassName());
        assertTrue(sent(backend, "readNotification", "9003"));

        Activity ribbon = open(landing);
        List<String> texts = AppScreens.texts(ribbon); // the landing's heading stands above its message
        int heading = texts.indexOf(ribbon.getString(R.string.tutorial_title_sms_bank_push));
        assertTrue(texts.toString(), heading >= 0 && heading < texts.indexOf(ribbon.getString(R.string.tutorial_message_sms_bank_push)));
        assertTrue(AppScreens.texts(ribbon).contains(ribbon.getString(R.string.tutorial_cta_sms_bank_push)));
        assertFalse(AppScreens.texts(ribbon).contains(ribbon.getString(R.string.binding_activation_button)));
        AppScreens.inReadingOrder(ribbon, R.id.imageView, R.id.message, R.id.cta); // the button after the logo and the message it acts on
        tap(ribbon, R.id.cta);
        tap(ribbon, R.id.cta);
        assertEquals(SmsBankActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(null, AppScreens.nextStarted(500));
    }

    /**
     * A convergence push tapped before logging in opens its landing (over the login), whose link opens the
     * convergence page; it shows its text with the configured days, and closing it ends the page.
     */
    @Test
    public void readsConvergenceInfo() {
        List<Activity> screens = AppScreens.follow(AppScreens.start(AppScreens.launcherIntent()
                .putExtra("google.message_id", "m-4").putExtra("typology", "CONV_CB").putExtra("eventId", "9004").putExtra("targetProductId", "701")
                .putExtra("targetRenewalCost", "14.99").putExtra("targetDiscountRenewalCost", "9.99").putExtra("promoRenewalValue", "5")), AppScreens::sayYes);
        Activity landing = screens.get(screens.size() - 1);
        assertEquals(PushRibbonLandingActivity.class, landing.getClass());
        tap(landing, R.id.more_info);
        Intent next = nextScreen();
        assertEquals(ConvergenzaActivity.class.getName(), next.getComponent().getClassName());
        Activity info = open(next);
        AppScreens.topBarInOneRow(info, R.id.page_title, R.id.toolbar_close_ic); // the title, Close beside it
        assertFalse(LoginScreens.showsView(info, R.id.toolbar_arrow_ic)); // Back, which nothing handles here, doesn't show
        assertTrue(waitFor(() -> AppScreens.texts(info).contains(info.getString(R.string.more_info)), 8000));
        // the days of negative credit allowed come from the config the splash loaded
        assertTrue(AppScreens.texts(info).contains(info.getString(R.string.convergenza_fragment_description_3, 30)));
        tap(info, R.id.cta);
        assertTrue(info.isFinishing());
        PushRibbonLandingActivity.Companion.setFinishOnResume(false);
    }
}
