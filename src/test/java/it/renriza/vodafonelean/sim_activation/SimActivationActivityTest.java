package it.renriza.vodafonelean.sim_activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.sim_activation.ui.BarCodeInsertFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMnpOrNewNumberFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfOperatorSelectionFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepsFiveLandingFragment;

/** Job 78 (identify the SIM by typed ICCID) and the step order of the off-shelf flow. */
@RunWith(RobolectricTestRunner.class)
public class SimActivationActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** As the menu header's "activate SIM" starts it. */
    private SimActivationActivity open() {
        SimActivationActivity.startFromLoggedIn(ApplicationProvider.getApplicationContext(), false);
        Intent started = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        SimActivationActivity activity = Robolectric.buildActivity(SimActivationActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment current(SimActivationActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    private void waitForBackend() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void typedIccidFindsTheSimAndOpensTheFiveSteps() {
        SimActivationActivity activity = open();
        activity.onManualInsertRequested();
        assertTrue(current(activity) instanceof BarCodeInsertFragment);

        // a malformed ICCID (one digit short) never reaches the backend
        activity.onBarcodeSubmitted("893910000000000011");
        waitForBackend();
        assertTrue(backend.requests("activation/recoverSimInfoV4").isEmpty());

        activity.onBarcodeSubmitted("8939100000000000110");
        waitForBackend();
        assertEquals(1, backend.requests("activation/recoverSimInfoV4").size());
        assertTrue(current(activity) instanceof OffShelfStepsFiveLandingFragment);
    }

    @Test
    public void keepingTheNumberLeadsToTheDonorOperator() {
        SimActivationActivity activity = open();
        activity.onNext(false);
        assertTrue(current(activity) instanceof OffShelfMnpOrNewNumberFragment);

        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withActivationType(ActivationTypeEnum.MNP).build(), OffShelfMnpOrNewNumberFragment.landingFragmentTag, 1);

        assertTrue(current(activity) instanceof OffShelfOperatorSelectionFragment);
        assertEquals(ActivationTypeEnum.MNP, activity.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, activity.getFlowKey()).getActivationType());
        assertEquals("MNP", activity.getActivationType2());
    }

    @Test
    public void laterSavesKeepEarlierValuesOfTheSameStep() {
        SimActivationActivity activity = open();
        String tag = "OFF_SHELF_OPERATOR_SELECTION_FRAG";
        assertNull(activity.getSaveData(tag, activity.getFlowKey()));

        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withOloId(3).build(), tag, 1);
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withOloValue("TIM").build(), tag, 1);

        OffShelfSaveDataModel saved = activity.getSaveData(tag, activity.getFlowKey());
        assertNotNull(saved);
        assertEquals(Integer.valueOf(3), saved.getOloId());
        assertEquals("TIM", saved.getOloValue());
    }
}
