package it.renriza.vodafonelean.ho_for_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 61: the home offer shows its prices, its detail, and leads to the speed test. */
@RunWith(RobolectricTestRunner.class)
public class HoForHomeOfferActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String text(HoForHomeOfferActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theOfferShowsItsPricesThenItsDetailThenStartsTheSpeedTest() {
        Activity offer = Robolectric.buildActivity(Activity.class).setup().get();
        HoForHomeOfferActivity.Companion.start(offer, new HoForHomeModel(9.99f, 14.99f, "100", 0f, 20f, 0f, "60 Mbps", null));
        Intent intent = shadowOf(offer).getNextStartedActivity();
        HoForHomeOfferActivity activity = Robolectric.buildActivity(HoForHomeOfferActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("100", text(activity, R.id.giga_number));
        assertEquals("9", text(activity, R.id.price_first));
        assertEquals(",99", text(activity, R.id.price_second));
        assertEquals("14", text(activity, R.id.price_first_no_offer));
        assertEquals("100 GB every month", text(activity, R.id.first_bullet_text));

        activity.findViewById(R.id.more_info_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First top-up 20€, then 9,99€ a month", text(activity, R.id.offer_price_description));

        activity.findViewById(R.id.start_sim_cta).performClick();
        assertEquals(HoForHomeSpeedTestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
