package it.renriza.vodafonelean.ho_for_home;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.notification_center.NotificationCenterActivity;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 61: the home-offer message in the notification centre opens the offer the stand-in serves; it
 * shows its prices, its detail, and leads to the speed test.
 */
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
        List<Activity> screens = AppScreens.follow(AppScreens.start(AppScreens.launcherIntent()), AppScreens::sayYes); // from the icon: the config, then the login
        Activity login = screens.get(screens.size() - 1);
        logIn(login);
        // the line's messages, as the dashboard's bell hands them to the notification centre
        List<PushMessageBean> messages = new Gson().fromJson(backend.state().getAsJsonArray("lines").get(0).getAsJsonObject()
                .get("pushMessages"), new TypeToken<List<PushMessageBean>>() { }.getType());
        NotificationCenterActivity.start(login, messages);
        Activity center = open(nextScreen());
        RecyclerView list = center.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> AppScreens.texts(center).contains("ho. Casa") && list.getChildCount() == messages.size(), 8000));
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if ("ho. Casa".contentEquals(((TextView) item.findViewById(R.id.title)).getText())) {
                item.findViewById(R.id.container).performClick();
            }
        }
        Intent intent = nextScreen();
        HoForHomeOfferActivity activity = Robolectric.buildActivity(HoForHomeOfferActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("100", text(activity, R.id.giga_number));
        assertEquals("9", text(activity, R.id.price_first));
        assertEquals(",99", text(activity, R.id.price_second));
        assertEquals("14", text(activity, R.id.price_first_no_offer));
        assertEquals("100 GB every month", text(activity, R.id.first_bullet_text));
        assertEquals("Il router per ho. Casa costa meno a chi ha una SIM ho.: lasciaci il tuo numero e ti richiamiamo",
                text(activity, R.id.third_info_description)); // the config's sentence under "Want to know more?"

        activity.findViewById(R.id.more_info_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First top-up 20€, then 9,99€ a month", text(activity, R.id.offer_price_description));
        assertTrue(AppScreens.texts(activity).containsAll(List.of(activity.getString(R.string.binding_activation_costs_label), activity.getString(R.string.ho_for_home_offer_detail_first_recharge_label),
                activity.getString(R.string.ho_for_home_offer_detail_sim_label), activity.getString(R.string.binding_total_label)))); // each price under its word
        assertEquals("Speed: 100 Mbps", text(activity, R.id.second_bullet_text));

        activity.findViewById(R.id.start_sim_cta).performClick();
        assertEquals(HoForHomeSpeedTestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
