package it.renriza.vodafonelean.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import java.util.concurrent.TimeUnit;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsActivityTest {

    /** Opens the app from its launcher, takes the consent screen it starts on a fresh install and lets the user read it for a while: taps right after start are throttled. */
    private static AnalyticsActivity open() {
        AppScreens.start(AppScreens.launcherIntent());
        AnalyticsActivity activity = (AnalyticsActivity) AppScreens.start(AppScreens.nextStarted(4000));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void acceptingAllStoresBothConsentsAndEndsOk() {
        assertFalse(AnalyticsTracker.INSTANCE.hasConsentStored());
        AnalyticsActivity activity = open();
        // "Before you start" heads the page, Decline after the choices it closes
        AppScreens.inReadingOrder(activity, R.id.subtitle, R.id.accept_button, R.id.consent_description, R.id.customize_button, R.id.decline_button);
        int[] at = new int[2]; // the page handles neither Back nor Menu: no empty bar stands above it
        activity.findViewById(R.id.subtitle).getLocationInWindow(at);
        assertEquals(0, at[1]);

        activity.findViewById(R.id.accept_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(AnalyticsTracker.INSTANCE.isPerformanceConsent());
        assertTrue(AnalyticsTracker.INSTANCE.isFunctionalConsent());
    }

    /** Customizing keeps the required category fixed and saves only the switches the user turned on. */
    @Test
    public void customizedChoiceSavesEachCategory() {
        AnalyticsActivity activity = open();
        AppScreens.tapWhereItStands(activity, R.id.customize_button);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppScreens.topBarInOneRow(activity, R.id.toolbar_arrow_ic, R.id.title); // Back beside the page's title

        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(3, list.getChildCount()); // each category its own row in the window
        // the page scrolls: the title and "Before you start" first, the categories, then Save within reach
        AppScreens.inReadingOrder(activity, R.id.title, R.id.subtitle, R.id.accept_button, R.id.consent_description, R.id.decline_button, R.id.list, R.id.save_button);
        // a row reads its category, its switch ("Always on" on the first), then the arrow that opens its details
        AppScreens.inReadingOrder(activity, R.id.data_label, R.id.data_required_label, R.id.arrow_button);
        for (int i = 0; i < 3; i++) { // each closed arrow offers to show its details; each switch says its category
            assertEquals("Show details", String.valueOf(list.getChildAt(i).findViewById(R.id.arrow_button).getContentDescription()));
        }
        assertEquals(activity.getString(R.string.analytics_consent_customization_category_performance), String.valueOf(list.getChildAt(1).findViewById(R.id.data_switch).getContentDescription()));
        assertEquals(activity.getString(R.string.analytics_consent_customization_category_functional), String.valueOf(list.getChildAt(2).findViewById(R.id.data_switch).getContentDescription()));
        View shaded = list.getChildAt(1); // the grey row's category reads on it
        int grey = ((ColorDrawable) shaded.getBackground()).getColor();
        double contrast = AppScreens.contrast(ColorUtils.compositeColors(((TextView) shaded.findViewById(R.id.data_label)).getCurrentTextColor(), grey), grey);
        assertTrue("the grey row's category reads at " + contrast, contrast >= 4.5);
        View first = list.getChildAt(0);
        assertEquals(R.drawable.ic_arrow_down, shadowOf(((ImageView) first.findViewById(R.id.arrow_button)).getDrawable()).getCreatedFromResId());
        first.findViewById(R.id.data_header).performClick(); // the details open: the arrow now hides them
        assertEquals("Hide details", first.findViewById(R.id.arrow_button).getContentDescription());
        ((CompoundButton) list.getChildAt(1).findViewById(R.id.data_switch)).setChecked(true);
        activity.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(AnalyticsTracker.INSTANCE.hasConsentStored());
        assertTrue(AnalyticsTracker.INSTANCE.isPerformanceConsent());
        assertFalse(AnalyticsTracker.INSTANCE.isFunctionalConsent());
    }
}
