package it.renriza.vodafonelean.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import it.a.a.f;
import it.homobile.ho.R;
import it.renriza.vodafonelean.data.sim_activation.WaitingTime;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;
import it.renriza.vodafonelean.videocall.ui.IdentificationFailedFragment;
import it.renriza.vodafonelean.videocall.ui.IdentificationSuccessFragment;

/** Job 90: identification by video call, waiting → connected → ended, through the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {

    private VideoCallActivity open() {
        VideoCallActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), WaitingTime.ONEMINUTE);
        Intent started = Shadows.shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment current(VideoCallActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.videocall_fragment_container);
    }

    @Test
    public void operatorAnswersAndIdentificationSucceeds() {
        // The waiting screen's first animation tick (posted on resume) asks for the call.
        VideoCallActivity activity = open();
        assertTrue(current(activity) instanceof IdentificationSuccessFragment);
        f sdk = (f) activity.getSupportFragmentManager().findFragmentById(R.id.videocall_topsdk_fragment_container);
        assertEquals(f.STATE_ENDED, sdk.getState());

        activity.onNextClicked();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SimActivationActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A session the SDK refuses shows the failure page; its link starts a new identification. */
    @Test
    public void failedSessionCanBeRetried() {
        VideoCallActivity activity = open();
        activity.startTopSdk("", "client");
        assertTrue(current(activity) instanceof IdentificationFailedFragment);

        activity.onLinkClicked();
        assertTrue(current(activity) instanceof IdentificationSuccessFragment);
    }
}
