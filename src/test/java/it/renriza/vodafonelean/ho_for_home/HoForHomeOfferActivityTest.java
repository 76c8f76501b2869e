package it.renriza.vodafonelean.ho_for_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * The home-offer message in the notification centre opens the offer the stand-in serves; it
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
        // from the icon, the login, the dashboard's bell, then the "ho. Casa" message
        HoForHomeOfferActivity activity = (HoForHomeOfferActivity) HoForHomeSpeedTestActivityTest.openTheOffer();

        List<String> page = AppScreens.texts(activity); // the title first, then each price with its word and €
        assertEquals(List.of("Internet at home", "100", "GB", activity.getString(R.string.ho_for_home_offer_dialog_price_label), "9", ",99", "€",
                activity.getString(R.string.ho_for_home_offer_dialog_price_no_offer_label), "14", ",99", "€"), page.subList(0, 11));
        assertEquals(activity.getString(R.string.ho_for_home_offer_dialog_second_info_description), page.get(page.indexOf("How it works") + 1));
        assertEquals(activity.getString(R.string.close), activity.findViewById(R.id.close_btn).getContentDescription().toString());
        assertEquals("100 GB every month", text(activity, R.id.first_bullet_text));
        assertEquals("Il router per ho. Casa costa meno a chi ha una SIM ho.: lasciaci il tuo numero e ti richiamiamo",
                page.get(page.indexOf("Want to know more?") + 1)); // the config's sentence under "Want to know more?"
        assertFalse(activity.findViewById(R.id.first_info_fourth_bullet_container).isShown()); // no fourth bullet: nothing fills it

        AppScreens.tapWhereItStands(activity, R.id.more_info_container);
        assertEquals(List.of("Internet at home", "First top-up 20€, then 9,99€ a month"), AppScreens.texts(activity).subList(0, 2));
        assertEquals(activity.getString(R.string.indietro), activity.findViewById(R.id.back_btn).getContentDescription().toString());
        assertTrue(AppScreens.texts(activity).containsAll(List.of(activity.getString(R.string.binding_activation_costs_label), activity.getString(R.string.ho_for_home_offer_detail_first_recharge_label),
                activity.getString(R.string.ho_for_home_offer_detail_sim_label), activity.getString(R.string.binding_total_label)))); // each price under its word
        assertEquals("Speed: 100 Mbps", text(activity, R.id.second_bullet_text));
        assertFalse(activity.findViewById(R.id.first_info_fourth_bullet_container).isShown());
        ViewGroup offer = activity.findViewById(R.id.get_offer_container); // the discounted offer's box: its heading alone, no empty bullets
        assertEquals(List.of(offer.findViewById(R.id.get_offer_title)), IntStream.range(0, offer.getChildCount()).mapToObj(offer::getChildAt).filter(View::isShown).collect(Collectors.toList()));
        assertEquals("Internet at home with ho.", text(activity, R.id.get_offer_title));

        AppScreens.tapWhereItStands(activity, R.id.start_sim_cta);
        assertEquals(HoForHomeSpeedTestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
