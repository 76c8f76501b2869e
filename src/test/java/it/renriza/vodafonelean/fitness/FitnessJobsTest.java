package it.renriza.vodafonelean.fitness;

import static it.renriza.vodafonelean.login.LoginScreens.find;
import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.fitness.Fitness;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The steps-into-Giga programme, from the dashboard's link after login, on the step source's samples. */
@RunWith(RobolectricTestRunner.class)
public class FitnessJobsTest {

    private BackendStandIn backend;
    private Activity home;

    @Before
    public void logInToHome() {
        backend = BackendStandIn.startForApp();
        home = open(logIn(openLogin()));
        Fitness.clearStepSamples();
        long now = System.currentTimeMillis();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        Fitness.addStepSample(now - 1000, 8000, "estimated_steps");
        Fitness.addStepSample(lastMonth.getTimeInMillis(), 7000, "estimated_steps");
        Fitness.addStepSample(lastMonth.getTimeInMillis(), 5000, "user_input");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        waitFor(() -> false, 1100);
        return controller;
    }

    /** The Google sign-in screen the fitness access opens for a result: the user grants it. */
    private static void grantFitAccess(Activity screen) {
        // Robolectric logs every start here; the sign-in is the latest one that asks for a result
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null && shadowOf(screen).peekNextStartedActivityForResult().requestCode >= 0, 8000));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(asked.intent.getComponent(), shadowOf(AppScreens.app()).getNextStartedActivity().getComponent());
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
    }

    /** A line enrolled on another phone (whose id the stand-in holds): the dashboard's fitness link opens the counter's card that moves it to this phone; the user does, and grants Google Fit access. */
    private Activity counterFromTheLink() {
        backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("sportGigaToken", "id-of-another-phone");
        shadowOf(AppScreens.app()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        tap(home, R.id.fitnessLink);
        Intent link = nextScreen();
        assertFalse(link.getBooleanExtra("isCounterVisible", true)); // enrolled elsewhere
        Activity counter = start(FitnessCounterActivity.class, link).get();
        tap(counter, R.id.ctaUseThisSmartphone);
        grantFitAccess(counter);
        assertTrue(waitFor(() -> "0,8".equals(text(counter, R.id.gigaPassiValue)), 8000)); // moved here: this month's steps show
        return counter;
    }

    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The user first refuses the activity permission (the page asks to grant it in settings), grants it there, then Google Fit access; this month's steps show. */
    @Test
    public void tutorialGrantsAccessAndShowsTheSteps() {
        tap(home, R.id.fitnessLink);
        ActivityController<FitnessTutorialActivity> controller = start(FitnessTutorialActivity.class, nextScreen());
        Activity tutorial = controller.get();
        tap(tutorial, R.id.cta_next);
        assertTrue(waitFor(() -> shows(tutorial, R.string.fitness_tutorial_page_2_message), 3000)); // page 2 with its rules link, before the buttons
        AppScreens.titleAboveMessage(tutorial, R.string.fitness_tutorial_page_2_message);
        List<String> page = AppScreens.texts(tutorial);
        assertTrue(page.toString(), page.indexOf(tutorial.getString(R.string.fitness_tutorial_page_2_message)) < page.indexOf(tutorial.getString(R.string.binding_cta_next)));
        waitFor(() -> false, 1100);
        tap(tutorial, R.id.cta_next);
        tap(tutorial, R.id.cta_use_this_smartphone);
        assertTrue(waitFor(() -> shadowOf(tutorial).getLastRequestedPermission() != null, 8000));
        ShadowActivity.PermissionsRequest asked = shadowOf(tutorial).getLastRequestedPermission();
        tutorial.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(waitFor(() -> shows(tutorial, R.string.fitness_permission_title), 8000));
        assertTrue(shows(tutorial, R.string.fitness_permission_message)); // what to grant, and where

        tap(tutorial, R.id.ctaUseThisSmartphone);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextScreen().getAction());
        shadowOf(AppScreens.app()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        controller.pause().resume();
        grantFitAccess(tutorial);
        assertTrue(waitFor(() -> "0,8".equals(text(tutorial, R.id.gigaPassiValue)), 8000));
        AppScreens.topBarInOneRow(tutorial);
        assertEquals(1, backend.requests("sportGiga/setToken").size());
        tap(home, R.id.fitnessLink); // enrolled now on this phone: the link opens the counter itself
        assertTrue(nextScreen().getBooleanExtra("isCounterVisible", false));
    }

    /** The phone turned on the tutorial: its first page comes back with its title and message. */
    @Test
    public void tutorialKeepsItsPageWhenThePhoneTurns() {
        tap(home, R.id.fitnessLink);
        Activity turned = start(FitnessTutorialActivity.class, nextScreen()).recreate().get();
        assertTrue(AppScreens.texts(turned).toString(), waitFor(() -> shows(turned, R.string.fitness_tutorial_page_1_title) && shows(turned, R.string.fitness_tutorial_page_1_message), 3000));
    }

    /** Last month's steps (the hand-typed ones left out) go to the period request, and the award shows them against the period's GB, not reached. */
    @Test
    public void lastMonthsStepsBecomeGiga() {
        Activity counter = counterFromTheLink();
        assertTrue(waitFor(() -> shows(counter, R.string.binding_discovertext), 8000)); // the counter's card, not the other phone's
        assertFalse(shows(counter, R.string.binding_ctausethissmartphone));
        AppScreens.topBarInOneRow(counter);
        assertTrue(shows(counter, R.string.fitness_counter_days_left_text) || "1".equals(text(counter, R.id.daysLeft))); // the number of days has its words
        assertTrue(shows(counter, R.string.fitness_counter_steps_suffix) && shows(counter, R.string.fitness_counter_giga_suffix)); // each value has its words
        Intent award = nextScreen();
        assertEquals(FitnessAwardActivity.class.getName(), award.getComponent().getClassName());
        assertEquals(7000, award.getIntExtra("totalSteps", -1));
        Activity awardScreen = open(award);
        AppScreens.topBarInOneRow(awardScreen, R.id.page_title, R.id.toolbar_close_ic); // no Back here: the title, Close beside it, no app name
        assertEquals("0,7", text(awardScreen, R.id.gigaPassiValue));
        assertTrue(shows(awardScreen, R.string.fitness_counter_steps_suffix) && shows(awardScreen, R.string.fitness_counter_giga_suffix)); // the award's values have their words too
        assertTrue(shows(awardScreen, R.string.fitness_goal_not_reached)); // 7,000 steps, short of the period's 1 GB (with the 5,000 typed ones it would be reached)
        List<String> result = AppScreens.texts(awardScreen); // the result heads the page, its button ends it
        assertTrue(result.toString(), result.indexOf(awardScreen.getString(R.string.fitness_goal_not_reached)) < result.indexOf("0,7")
                && result.indexOf(awardScreen.getString(R.string.binding_ctacontinue)) == result.size() - 1);
        assertEquals(1, backend.requests("sportGiga/setPeriod").size());
        AppScreens.inReadingOrder(awardScreen, R.id.titleAwarded, R.id.gigaPassiValue, R.id.ctaContinue); // the page scrolls to its button
        AppScreens.tapWhereItStands(awardScreen, R.id.ctaContinue);
        assertTrue(awardScreen.isFinishing());
    }

    /** The goal reached (a period of 0.5 GB): the award scrolls to its surprise card, whose "Go to stickers", tapped where it stands, opens the stickers. */
    @Test
    public void aReachedGoalLeadsToTheStickers() {
        backend.state().getAsJsonObject("catalog").addProperty("sportGigaGb", 0.5);
        counterFromTheLink();
        Activity awardScreen = open(nextScreen());
        assertTrue(shows(awardScreen, R.string.fitness_goal_reached));
        AppScreens.inReadingOrder(awardScreen, R.id.titleAwarded, R.id.gigaPassiValue, R.id.surpriseTitle, R.id.ctaGoToStickers);
        AppScreens.tapWhereItStands(awardScreen, R.id.ctaGoToStickers);
        assertEquals(it.renriza.vodafonelean.stickers.tutorial.StickersTutorialActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(awardScreen.isFinishing());
    }

    /** The result page's history link opens the history page from the backend; a double tap asks once. */
    @Test
    public void historyOpensInTheWebView() {
        Activity counter = counterFromTheLink();
        waitForView(counter, R.id.discover);
        View link = find(counter, R.id.discover);
        link.performClick(); // a double tap: both land before the looper runs, whenever the address comes back
        link.performClick();
        assertTrue(waitFor(() -> counter.findViewById(R.id.webview) != null
                && (backend.url() + "leanfe/sportGiga/history").equals(shadowOf((WebView) counter.findViewById(R.id.webview)).getLastLoadedUrl()), 8000));
        assertFalse("the link asked twice", waitFor(() -> backend.requests("retrieveSportGigaHistoryUrl").size() > 1, 1000));
        assertEquals(1, backend.requests("retrieveSportGigaHistoryUrl").size());
    }
}
