package it.renriza.vodafonelean.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import it.a.a.f;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;
import it.renriza.vodafonelean.sim_activation.SimActivationFlow;
import it.renriza.vodafonelean.sim_activation.ui.VideoCallStartingFragment;
import it.renriza.vodafonelean.videocall.ui.IdentificationFailedFragment;
import it.renriza.vodafonelean.videocall.ui.IdentificationSuccessFragment;

/** A SIM whose identification is by video call, from the activation's start: waiting → connected → ended, through the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Fragment current(FragmentActivity activity, int container) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** As the login's "Activate a new SIM" starts the activation: the video SIM's ICCID typed, then the video call started. */
    private VideoCallActivity open() {
        Activity login = LoginScreens.openLogin();
        LoginScreens.tap(login, R.id.btn_activate_sim);
        SimActivationActivity activation = (SimActivationActivity) LoginScreens.open(LoginScreens.nextScreen());
        LoginScreens.tap(activation, R.id.barcode_manually_insert);
        LoginScreens.type(activation, R.id.manually_insert_barcode, "0000000000136");
        LoginScreens.tap(activation, R.id.next_btn);
        SimActivationFlow.waitForBackend();
        assertTrue(current(activation, R.id.login_fragment_container) instanceof VideoCallStartingFragment);
        assertTrue(LoginScreens.shows(activation, R.string.videocall_starting_title));

        Shadows.shadowOf(AppScreens.app()).clearNextStartedActivities(); // the scanner's camera permission, asked at the start
        current(activation, R.id.login_fragment_container).requireView().findViewById(R.id.next_btn).performClick();
        Intent started = AppScreens.nextStarted(3000);
        assertEquals(VideoCallActivity.class.getName(), started.getComponent().getClassName());
        return (VideoCallActivity) AppScreens.start(started);
    }

    @Test
    public void operatorAnswersAndIdentificationSucceeds() {
        // The waiting screen's first animation tick (posted on resume) asks for the call.
        VideoCallActivity activity = open();
        assertTrue(current(activity, R.id.videocall_fragment_container) instanceof IdentificationSuccessFragment);
        assertTrue(LoginScreens.shows(activity, R.string.videocall_success_title));
        f sdk = (f) activity.getSupportFragmentManager().findFragmentById(R.id.videocall_topsdk_fragment_container);
        assertEquals(f.STATE_ENDED, sdk.getState());
        assertFalse(activity.findViewById(R.id.toolbar_menu_ic).isShown()); // no side menu on the call: its icon, which nothing opens, doesn't show

        AppScreens.tapWhereItStands(activity, R.id.next_btn);
        Intent next = AppScreens.nextStarted(3000);
        assertEquals(SimActivationActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A session the SDK refuses shows the failure page; its link starts a new identification. */
    @Test
    public void failedSessionCanBeRetried() {
        f.refuseNextSession();
        VideoCallActivity activity = open();
        assertTrue(current(activity, R.id.videocall_fragment_container) instanceof IdentificationFailedFragment);

        assertTrue(AppScreens.texts(activity).contains(activity.getString(R.string.identification_failed_retry_link)));
        current(activity, R.id.videocall_fragment_container).requireView().findViewById(R.id.subtitle_msg).performClick();
        assertTrue(current(activity, R.id.videocall_fragment_container) instanceof IdentificationSuccessFragment);
    }
}
