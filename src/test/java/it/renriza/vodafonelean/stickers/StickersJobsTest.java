package it.renriza.vodafonelean.stickers;

import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.stickers.detail.StickerDetailActivity;
import it.renriza.vodafonelean.stickers.editoriale.StickerEditorialeActivity;
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList;
import it.renriza.vodafonelean.stickers.questionario.StickerQuestionarioActivity;
import it.renriza.vodafonelean.stickers.result.StickerAnswerResultActivity;
import it.renriza.vodafonelean.stickers.result.StickerRedeemedActivity;
import it.renriza.vodafonelean.stickers.tutorial.StickersTutorialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import org.robolectric.Shadows;

/** The stickers album, opened as the side menu's entry opens it (BaseActivity.openStickers) after login. */
@RunWith(RobolectricTestRunner.class)
public class StickersJobsTest {

    private BackendStandIn backend;
    private BaseActivity home;

    @Before
    public void logInToHome() {
        backend = BackendStandIn.startForApp();
        home = (BaseActivity) open(logIn(openLogin()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void assertStarts(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The album, as the menu opens it once the tutorial was seen. */
    private Activity album() {
        ActivityStickerList.start(home);
        Activity album = open(nextScreen());
        assertTrue(waitFor(() -> AppScreens.texts(album).contains("Sondaggio"), 8000));
        return album;
    }

    /** Taps the album's sticker with that name; true when the tap reaches a sticker. */
    private static void tapSticker(Activity album, String name) {
        RecyclerView grid = album.findViewById(R.id.stickersRV);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.sticker_name)).getText().toString())) {
                item.performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not in the album");
    }

    /** Opens the sticker's detail from the album and taps its call to action. */
    private Activity playSticker(String name) {
        tapSticker(album(), name);
        Intent detailIntent = nextScreen();
        assertStarts(StickerDetailActivity.class, detailIntent);
        Activity detail = open(detailIntent);
        tap(detail, R.id.cta);
        return open(nextScreen());
    }

    private static void choose(Activity screen, String answer) {
        assertTrue(waitFor(() -> AppScreens.texts(screen).contains(answer), 8000));
        RadioButton button = find(screen.getWindow().getDecorView(), answer);
        button.setChecked(true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static RadioButton find(View view, String text) {
        if (view instanceof RadioButton && view.isShown() && text.contentEquals(((RadioButton) view).getText())) {
            return (RadioButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RadioButton found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first time the menu shows the tutorial, whose pages lead to the album; the second time it opens the album at once. */
    @Test
    public void tutorialOnceThenTheAlbum() {
        home.openStickers();
        Intent next = nextScreen();
        assertStarts(StickersTutorialActivity.class, next);
        Activity tutorial = open(next);
        ((androidx.viewpager.widget.ViewPager) tutorial.findViewById(R.id.viewPager)).setCurrentItem(2, false); // swiped to the last page
        assertTrue(waitFor(() -> LoginScreens.shows(tutorial, R.string.stickers_tutorial_page_three), 3000)); // its words, link included
        AppScreens.titleAboveMessage(tutorial, R.string.stickers_tutorial_page_three);
        List<String> page = AppScreens.texts(tutorial); // the page before its buttons
        assertTrue(page.toString(), page.indexOf(tutorial.getString(R.string.stickers_tutorial_page_three)) < page.indexOf(tutorial.getString(R.string.binding_ctagotostickers)));
        assertEquals(tutorial.getString(R.string.close), LoginScreens.find(tutorial, R.id.close_btn).getContentDescription());
        tap(tutorial, R.id.ctaGoToStickers);
        assertStarts(ActivityStickerList.class, nextScreen());
        assertTrue(tutorial.isFinishing());

        home.openStickers();
        assertStarts(ActivityStickerList.class, nextScreen());
    }

    /** The phone turned on the tutorial: swiped to the second page, its words come back. */
    @Test
    public void tutorialKeepsItsPagesWhenThePhoneTurns() {
        home.openStickers();
        Activity turned = Robolectric.buildActivity(StickersTutorialActivity.class, nextScreen()).setup().recreate().get();
        ((androidx.viewpager.widget.ViewPager) turned.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        assertTrue(AppScreens.texts(turned).toString(), waitFor(() -> LoginScreens.shows(turned, R.string.stickers_tutorial_page_two), 3000));
    }

    /** The album lists the line's stickers and counts its top-ups; one with no attempts left does not open, another opens its detail. */
    @Test
    public void albumOpensASticker() {
        backend.state().getAsJsonArray("lines").get(0).getAsJsonObject().getAsJsonArray("stickers").get(0).getAsJsonObject()
                .addProperty("status", "WRONG_ANSWER_MAX_REACHED");
        Activity album = album();
        AppScreens.topBarInOneRow(album);
        assertFalse(LoginScreens.shows(album, R.string.binding_suspendedphonenumbertitle)); // the line is active
        assertTrue(AppScreens.texts(album).toString().contains("Top-ups so far: 2.")); // the line's two RICARICA events
        assertTrue(AppScreens.texts(album).toString(), String.join(" ", AppScreens.texts(album)).matches(".*\\d+ / \\d+ points.*")); // the score with its words
        tapSticker(album, "Benvenuto");
        assertEquals(null, AppScreens.nextStarted(1500));
        tapSticker(album, "Sondaggio");
        Intent detail = nextScreen();
        assertStarts(StickerDetailActivity.class, detail);
        Activity page = open(detail);
        AppScreens.topBarInOneRow(page, R.id.page_title, R.id.toolbar_close_ic); // Back hidden here: the title, Close beside it
        List<String> shown = AppScreens.texts(page);
        assertTrue(shown.toString(), shown.indexOf("Sondaggio") >= 0 && shown.indexOf("Sondaggio") < shown.indexOf("Answer the survey")); // the sticker before its button
        assertEquals(1, backend.requests("getSimSticker").size());
        // the toolbar's close and back say what they do and still work
        assertEquals("Close", page.findViewById(R.id.toolbar_close_ic).getContentDescription().toString());
        tap(page, R.id.toolbar_close_ic);
        assertStarts(ActivityStickerList.class, nextScreen());
        assertTrue(page.isFinishing());
        assertEquals("Back", album.findViewById(R.id.toolbar_arrow_ic).getContentDescription().toString());
        tap(album, R.id.toolbar_arrow_ic);
        assertStarts(DashBoardActivity.class, nextScreen());
        assertTrue(album.isFinishing());
    }

    /** The questionnaire's button waits for an answer on each page; the answers complete the survey and the result shows. */
    @Test
    public void answersTheQuestionnaire() {
        Activity quiz = playSticker("Sondaggio");
        assertTrue(quiz instanceof StickerQuestionarioActivity);
        AppScreens.topBarInOneRow(quiz);
        assertFalse(quiz.findViewById(R.id.ctaQuestionario).isEnabled());
        choose(quiz, "Si");
        AppScreens.inReadingOrder(quiz, R.id.stickerQuestionTitle, R.id.ctaQuestionario); // the question, then its button
        AppScreens.tapWhereItStands(quiz, R.id.ctaQuestionario);
        assertTrue(waitFor(() -> AppScreens.texts(quiz).contains("Lo consiglieresti?"), 8000));
        assertFalse(quiz.findViewById(R.id.ctaQuestionario).isEnabled());
        String shown = String.join(" ", AppScreens.texts(quiz));
        assertTrue(shown, shown.contains("Lo consiglieresti? Certo") && shown.endsWith("2 / 2 " + quiz.getString(R.string.sticker_question_finish))); // the question before its answers, the count in order, the button last
        choose(quiz, "Certo");
        waitFor(() -> false, 1100);
        AppScreens.tapWhereItStands(quiz, R.id.ctaQuestionario);
        Intent redeemed = nextScreen();
        assertStarts(StickerRedeemedActivity.class, redeemed);
        Activity redeemedPage = open(redeemed);
        AppScreens.topBarInOneRow(redeemedPage, R.id.page_title, R.id.toolbar_close_ic);
        List<String> done = AppScreens.texts(redeemedPage);
        assertTrue(done.toString(), done.indexOf("Well done") >= 0 && done.indexOf("Well done") < done.indexOf("OK")); // the title before its button
        assertEquals("SURVEY_COMPLETED", backend.state().getAsJsonArray("lines").get(0).getAsJsonObject()
                .getAsJsonArray("stickers").get(1).getAsJsonObject().get("status").getAsString());
    }

    /** The question's button without a chosen answer sends nothing; the right answer wins, and the won page leads to the sticker's survey. */
    @Test
    public void answersTheStickerQuestion() {
        Activity question = playSticker("Benvenuto");
        assertTrue(question instanceof StickerEditorialeActivity);
        AppScreens.topBarInOneRow(question);
        assertTrue(waitFor(() -> AppScreens.texts(question).contains("100"), 8000));
        List<String> asked = AppScreens.texts(question);
        assertTrue(asked.toString(), asked.indexOf("Quanti Giga hai?") >= 0 && asked.indexOf("Quanti Giga hai?") < asked.indexOf("100")); // the question before its answers
        tap(question, R.id.ctaEditoriale);
        waitFor(() -> false, 1100);
        assertTrue(backend.requests("setStickerAnswer").isEmpty());
        choose(question, "100");
        tap(question, R.id.ctaEditoriale);
        Intent result = nextScreen();
        assertStarts(StickerAnswerResultActivity.class, result);
        assertEquals(1, backend.requests("setStickerAnswer").size());
        assertEquals("SURVEY_ALLOWED", backend.state().getAsJsonArray("lines").get(0).getAsJsonObject()
                .getAsJsonArray("stickers").get(0).getAsJsonObject().get("status").getAsString());

        // the won page's button opens the sticker's survey, whose answer completes it
        Activity won = open(result);
        AppScreens.topBarInOneRow(won, R.id.page_title, R.id.toolbar_close_ic);
        AppScreens.inReadingOrder(won, R.id.answer_result_title, R.id.sticker_answer_result_description, R.id.cta); // the result, then its button
        AppScreens.tapWhereItStands(won, R.id.cta);
        Intent survey = nextScreen();
        assertStarts(StickerQuestionarioActivity.class, survey);
        Activity quiz = open(survey);
        choose(quiz, "Spesso");
        tap(quiz, R.id.ctaQuestionario);
        choose(quiz, "Ogni giorno");
        waitFor(() -> false, 1100);
        tap(quiz, R.id.ctaQuestionario);
        Intent redeemed = nextScreen();
        assertStarts(StickerRedeemedActivity.class, redeemed);
        assertEquals("SURVEY_COMPLETED", backend.state().getAsJsonArray("lines").get(0).getAsJsonObject()
                .getAsJsonArray("stickers").get(0).getAsJsonObject().get("status").getAsString());
        // the won page (the redeemed page's button opens it) reads its title before its sentence; its close says so
        tap(open(redeemed), R.id.cta);
        Activity wonPage = open(nextScreen());
        AppScreens.topBarInOneRow(wonPage, R.id.page_title, R.id.toolbar_close_ic);
        List<String> wonTexts = AppScreens.texts(wonPage);
        int title = wonTexts.indexOf(wonPage.getString(R.string.binding_stickerredeemedtitle));
        assertTrue(wonTexts.toString(), title >= 0 && wonTexts.get(title + 1).startsWith("You won"));
        assertEquals(wonPage.getString(R.string.close), LoginScreens.find(wonPage, R.id.toolbar_close_ic).getContentDescription());
        album(); // the album, with the completed sticker, still loads
    }

    /** A wrong answer is refused by the backend (WRONG_ANSWER): the result says lost, one attempt is spent, the question stays open. */
    @Test
    public void aWrongAnswerSpendsAnAttempt() {
        Activity question = playSticker("Benvenuto");
        choose(question, "50");
        tap(question, R.id.ctaEditoriale);
        Intent result = nextScreen();
        assertStarts(StickerAnswerResultActivity.class, result);
        assertFalse(result.getBooleanExtra("hasWon", true));
        assertEquals(2, result.getIntExtra("attempt", -1));
        assertFalse(question.isFinishing());
        assertEquals("WRONG_ANSWER", backend.state().getAsJsonArray("lines").get(0).getAsJsonObject()
                .getAsJsonArray("stickers").get(0).getAsJsonObject().get("status").getAsString());
    }

    /** Back from a lost answer's retry, the question's button sends nothing until an answer is chosen again. */
    @Test
    public void aRetryWaitsForANewAnswer() {
        Activity question = playSticker("Benvenuto");
        choose(question, "50");
        tap(question, R.id.ctaEditoriale);
        Activity lost = open(nextScreen());
        tap(lost, R.id.cta); // retry
        assertTrue(lost.isFinishing());
        waitFor(() -> false, 1100);
        tap(question, R.id.ctaEditoriale);
        waitFor(() -> false, 1100);
        assertEquals(1, backend.requests("setStickerAnswer").size());
    }

    /** A survey of one question: its button finishes at once, and the answer completes the survey. */
    @Test
    public void answersAOneQuestionSurvey() {
        backend.state().getAsJsonArray("lines").get(0).getAsJsonObject().getAsJsonArray("stickers").get(1).getAsJsonObject()
                .getAsJsonArray("questions").remove(1);
        Activity quiz = playSticker("Sondaggio");
        choose(quiz, "Si");
        assertEquals(quiz.getString(R.string.sticker_question_finish), ((TextView) quiz.findViewById(R.id.ctaQuestionario)).getText().toString());
        tap(quiz, R.id.ctaQuestionario);
        assertStarts(StickerRedeemedActivity.class, nextScreen());
        assertEquals("SURVEY_COMPLETED", backend.state().getAsJsonArray("lines").get(0).getAsJsonObject()
                .getAsJsonArray("stickers").get(1).getAsJsonObject().get("status").getAsString());
    }
}
