/*
 * A Robolectric test follows an invite push from the launcher to its FAQ, with a BackendStandIn
 * started before and stopped after. After logging in, it starts the launcher with push extras and
 * takes the last screen followed as the landing. It taps the landing's button and checks that
 * opening the dashboard it starts leads to the FAQ page. It then checks the FAQ's top bar and lays
 * out the answer list by hand so its rows exist. Finally it taps rows to see that opening one
 * answer closes the other, and that Back ends the page.
 */
package it.renriza.vodafonelean.ots_mgm_faq;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.ots_mgm_faq.activity.OtsMgmFaqActivity;
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity;

/**
 * An invite push the user taps opens its landing; the landing's button
 * opens the invite FAQ with the campaign's bonus (not the landing again); one answer is open at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class OtsMgmFaqJobTest {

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
    public void answersOpenOneAtATime() {
        // Logs in first, so the push below is handled for a logged-in user.
        open(logIn(openLogin()));
        Intent tapped = AppScreens.launcherIntent() // the user taps the invite push
                .putExtra("google.message_id", "m-75")
                .putExtra("typology", "OTS_MGM");
        // The last activity in the list that follow returns is taken as the screen the push ends
        // on.
        List<Activity> screens = AppScreens.follow(AppScreens.start(tapped), AppScreens::sayYes);
        Activity landing = screens.get(screens.size() - 1);
        assertEquals(PushRibbonLandingActivity.class, landing.getClass());
        String message = String.join(" ", AppScreens.texts(landing)); // the bonuses read as amounts
        // The landing's texts are joined with spaces, and both bonuses must read as 5 €.
        assertTrue(message, message.contains("you get a bonus of 5 € and your friend gets 5 €"));
        tap(landing, R.id.cta);
        Intent back = nextScreen();
        // The button starts the dashboard, not the landing again, and opening the dashboard is
        // what starts the FAQ intent checked next.
        assertEquals(DashBoardActivity.class.getName(), back.getComponent().getClassName());
        open(back);
        Intent faqIntent = nextScreen();
        assertEquals(OtsMgmFaqActivity.class.getName(), faqIntent.getComponent().getClassName());
        Activity faq = open(faqIntent);
        AppScreens.topBarInOneRow(faq); // Back and the destination's title; Close and Menu, which nothing handles, don't show
        assertEquals("FAQ", ((TextView) faq.findViewById(R.id.page_title)).getText().toString());
        assertFalse(faq.findViewById(R.id.toolbar_close_ic).isShown() || faq.findViewById(R.id.toolbar_menu_ic).isShown());
        // getLocationInWindow fills x then y, so answers[1] is the list's top, which must not lie
        // below the app bar's bottom.
        int[] answers = new int[2]; // the top bar keeps one row: the answers start right under it
        faq.findViewById(R.id.rc_faq).getLocationInWindow(answers);
        assertTrue(answers[1] <= faq.findViewById(R.id.app_bar).getBottom());

        RecyclerView list = faq.findViewById(R.id.rc_faq);
        // Measuring the list 1080 wide and at most 4000 high and laying it out makes the
        // RecyclerView create the rows read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertTrue(((TextView) first.findViewById(R.id.faq_content)).getText().toString().contains("5"));
        // "How do I invite a friend?" is answered with the menu entry and the button to use
        String howTo = ((TextView) list.getChildAt(2).findViewById(R.id.faq_content)).getText().toString();
        assertTrue(howTo, howTo.contains(faq.getString(R.string.menu_item_igm)) && howTo.contains(faq.getString(R.string.binding_button_invita)));

        first.findViewById(R.id.faq_item).performClick();
        // After two taps on the first question its answer is still open.
        first.findViewById(R.id.faq_item).performClick();
        assertTrue(((ExpandableLayout) first.findViewById(R.id.faqExpandableLayout)).isExpanded());

        // Opening the second answer must close the first.
        second.findViewById(R.id.faq_item).performClick();
        assertTrue(((ExpandableLayout) second.findViewById(R.id.faqExpandableLayout)).isExpanded());
        assertFalse(((ExpandableLayout) first.findViewById(R.id.faqExpandableLayout)).isExpanded());

        // Back is tapped at its position on screen and must finish the FAQ activity.
        AppScreens.tapWhereItStands(faq, R.id.toolbar_arrow_ic);
        assertTrue(faq.isFinishing());
    }
}
