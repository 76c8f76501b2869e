package it.renriza.vodafonelean.igm;

import static it.renriza.vodafonelean.login.LoginScreens.find;
import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.showsView;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.igm.ambassador.AmbassadorActivity;

/** The side menu's invite entry opens the tutorial once, then the invite screen with its two programmes. */
@RunWith(RobolectricTestRunner.class)
public class IgmJobTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private JsonObject mario() {
        return backend.state().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    /** Logs in and taps the side menu's invite entry on the home screen; tutorialSeen as after an earlier visit. */
    private Activity openInvite(boolean tutorialSeen) {
        AppScreens.app().getSharedPreferences("IGM_TUTORIAL_SHOWED_PREF", Context.MODE_PRIVATE).edit().putBoolean("isShowed", tutorialSeen).commit();
        return LoginScreens.openFromMenu(open(logIn(openLogin())), R.string.menu_item_igm);
    }

    /** The tutorial pages lead to the choice; start stays off until a programme is chosen, then opens it. */
    @Test
    public void tutorialOpensTheChosenProgramme() {
        Activity tutorial = openInvite(false);
        assertTrue(tutorial instanceof it.renriza.vodafonelean.igm.tutorial.IgmTutorialActivity);
        assertTrue(waitFor(() -> showsView(tutorial, R.id.cta_next), 8000));
        assertFalse(showsView(tutorial, R.id.toolbar_menu_ic)); // no side menu here: no Menu
        AppScreens.inReadingOrder(tutorial, R.id.toolbar_close_ic, R.id.viewPager, R.id.cta_next); // the toolbar row leaves the window to the page, Next after the pages it turns
        // the page's art is the background it sets: no placeholder drawn over it
        assertTrue(((ImageView) find(tutorial, R.id.iv_igm)).getDrawable() == null && ((ImageView) find(tutorial, R.id.ho_igm_logo)).getDrawable() == null);
        ViewPager pager = (ViewPager) find(tutorial, R.id.viewPager);
        pager.setCurrentItem(3, false); // How it works: its title, then the steps 1 to 4
        waitFor(() -> false, 300);
        AppScreens.inReadingOrder(tutorial, R.id.title, R.id.description, R.id.tv_first_label, R.id.tv_second_label, R.id.tv_third_label, R.id.tv_fourth_label);
        pager.setCurrentItem(4, false);
        assertTrue(waitFor(() -> showsView(tutorial, R.id.cta_start), 3000));
        assertFalse(find(tutorial, R.id.cta_start).isEnabled());
        // the choice: its title, then each card's logo, its word and its programme; Start after them, within reach
        View choice = (View) find(tutorial, R.id.cv_easy).getParent();
        assertTrue(choice.findViewById(R.id.title).getBottom() <= choice.findViewById(R.id.description).getTop());
        AppScreens.inReadingOrder(tutorial, R.id.iv_easy_logo, R.id.tv_ambassador, R.id.tv_easy, R.id.iv_pro_logo, R.id.tv_friends, R.id.tv_pro, R.id.cta_start);
        // the choice's logos show the art it sets as their background, no placeholder drawn over it
        assertTrue(((ImageView) find(tutorial, R.id.iv_easy_logo)).getDrawable() == null && ((ImageView) find(tutorial, R.id.iv_pro_logo)).getDrawable() == null);

        readsOnItsCard(tutorial); // both cards unselected
        AppScreens.tapWhereItStands(tutorial, R.id.cv_pro);
        readsOnItsCard(tutorial); // pro selected, easy not
        AppScreens.tapWhereItStands(tutorial, R.id.cv_easy);
        readsOnItsCard(tutorial); // easy selected, pro not
        assertTrue(find(tutorial, R.id.cta_start).isEnabled());
        AppScreens.tapWhereItStands(tutorial, R.id.cta_start);
        Intent next = nextScreen();
        assertEquals(IgmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(IgmEnum.MGM, next.getSerializableExtra("ARG_IGM_ENUM"));
        assertTrue(tutorial.getSharedPreferences("IGM_TUTORIAL_SHOWED_PREF", Context.MODE_PRIVATE).getBoolean("isShowed", false));
    }

    /** On each choice card its texts read on what stands behind them (4.5:1) and its logo on the card (3:1). */
    private static void readsOnItsCard(Activity tutorial) {
        for (int id : new int[] {R.id.tv_ambassador, R.id.tv_easy, R.id.tv_friends, R.id.tv_pro}) {
            TextView text = (TextView) find(tutorial, id);
            double contrast = AppScreens.contrast(text.getCurrentTextColor(), colourBehind(text));
            assertTrue(text.getText() + " can't be read: " + contrast, contrast >= 4.5);
        }
        for (int id : new int[] {R.id.iv_easy_logo, R.id.iv_pro_logo}) {
            View logo = find(tutorial, id);
            double contrast = AppScreens.contrast(colourBehind(logo), colourBehind((View) logo.getParent()));
            assertTrue(tutorial.getResources().getResourceEntryName(id) + " can't be told from its card: " + contrast, contrast >= 3);
        }
    }

    /** The colour of the view's own background, or else of the nearest one behind it. */
    private static int colourBehind(View view) {
        while (!(view.getBackground() instanceof android.graphics.drawable.GradientDrawable)) {
            view = (View) view.getParent();
        }
        return ((android.graphics.drawable.GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    /** A campaign without coupons cannot be presented: the tutorial shows no pages and stays unseen. */
    @Test
    public void tutorialWithoutCouponsStaysUnseen() {
        backend.state().getAsJsonObject("catalog").add("igmBonusList", new com.google.gson.JsonArray());
        Activity tutorial = openInvite(false);
        assertTrue(waitFor(() -> !backend.requests("getIgmCounter").isEmpty(), 8000));
        assertFalse(waitFor(() -> showsView(tutorial, R.id.cta_next), 2000));
        assertFalse(tutorial.getSharedPreferences("IGM_TUTORIAL_SHOWED_PREF", Context.MODE_PRIVATE).getBoolean("isShowed", false));
        tutorial.onBackPressed(); // Back still closes it
        assertTrue(tutorial.isFinishing());
    }

    /** Once the tutorial was seen, a campaign without coupons still opens its programme page. */
    @Test
    public void programmeWithoutCouponsOpens() {
        backend.state().getAsJsonObject("catalog").add("igmBonusList", new com.google.gson.JsonArray());
        Activity screen = openInvite(true);
        assertTrue(waitFor(() -> showsView(screen, R.id.tablayout), 8000));
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(waitFor(() -> showsView(screen, R.id.cta_became_ambassador), 3000));
    }

    /**
     * The invite screen loads campaign and counters; a double tap on invite asks for one link, shared with the
     * campaign's bonus through the only target; the invited friends and the read-more pages open.
     */
    @Test
    public void inviteSharesTheFriendsLink() {
        mario().add("friends", com.google.gson.JsonParser.parseString("[{\"friendName\": \"Luca\", \"bonusActValue\": 5, \"bonusActDate\": 1735689600000}, {\"friendName\": \"Anna\"}]"));
        com.google.gson.JsonArray bonuses = backend.state().getAsJsonObject("catalog").getAsJsonObject("mgmCampaign").getAsJsonArray("bonusList");
        bonuses.get(2).getAsJsonObject().addProperty("bonusValue", 20); // the campaign's INVITING_MAX
        bonuses.add(com.google.gson.JsonParser.parseString("{\"bonusId\": 4, \"bonusValue\": 10, \"bonusType\": \"INVITING_MNP\", \"bonusStatus\": \"ACTIVE\"}"));
        backend.state().getAsJsonObject("content").getAsJsonObject("it/config/mgm.json").getAsJsonObject("charity").addProperty("description",
                "Il bonus va a un progetto solidale: per ogni amico che entra in ho. con il tuo codice doniamo il tuo bonus a un'associazione"
                + " che sostiene la scuola dei bambini nelle zone colpite dal terremoto. Il progetto dura tutto l'anno e i suoi risultati"
                + " sono pubblicati ogni tre mesi sul sito.\n\nCon il tuo bonus: libri, quaderni e borse di studio.");
        Activity screen = openInvite(true);
        assertTrue(waitFor(() -> showsView(screen, R.id.button_invita), 8000));
        assertFalse(backend.requests("getIgmCounter").isEmpty());
        assertFalse(backend.requests("getMgmCampaignDetail").isEmpty());
        assertEquals("20€", ((TextView) find(screen, R.id.complete_reward_value)).getText().toString()); // the goal's bonus is the campaign's

        tap(screen, R.id.button_invita);
        tap(screen, R.id.button_invita);
        Intent chooser = nextScreen();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/friends/IGM-1001"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("ricevi 5 euro"));
        assertEquals(1, backend.requests("generateMgmInvitation").size());
        assertFalse(screen.isFinishing());

        assertTrue(LoginScreens.shows(screen, R.string.mgm_invited_friends)); // the invited friends' card says what it opens
        tap(screen, R.id.header_card_invited_friends);
        Activity friends = open(nextScreen());
        assertTrue(showsView(friends, R.id.friends_recyclerview));
        List<String> rows = AppScreens.texts(friends); // the heading, then each friend with the euro by the value
        int heading = rows.indexOf(friends.getString(R.string.mgm_invited_friends));
        assertEquals(rows.toString(), List.of("Luca", "5", "€", "Anna", "0", "€"), rows.subList(heading + 1, rows.size()));
        assertEquals(View.GONE, friends.findViewById(R.id.bottomsheet_share_close).getVisibility()); // a close nothing listens to stays hidden
        assertFalse(showsView(friends, R.id.toolbar_close_ic)); // nor the toolbar's: Back leaves the page
        waitFor(() -> false, 1100);
        tap(screen, R.id.link_layout);
        Activity more = open(nextScreen());
        assertTrue(showsView(more, R.id.cardview_container));
        List<String> page = AppScreens.texts(more); // the card's title before its text
        int title = page.indexOf(((TextView) find(more, R.id.cardview_title)).getText().toString());
        assertTrue(page.toString(), title >= 0 && title < page.indexOf(((TextView) find(more, R.id.cardview_description)).getText().toString()));
        assertEquals("20€", ((TextView) find(more, R.id.charity_value)).getText().toString());
        assertFalse(showsView(more, R.id.toolbar_close_ic));
        // with an MNP bonus and a long card each amount under its label, the euro in the value (no empty line of its own), Invite and the terms reachable
        AppScreens.inReadingOrder(more, R.id.bonus_label, R.id.bonus_value, R.id.cardview_container, R.id.charity_label, R.id.charity_value,
                R.id.button_invita, R.id.recharge_label, R.id.recharge_value, R.id.link);
        assertFalse(showsView(more, R.id.bonus_value_sign) || showsView(more, R.id.charity_value_sign) || showsView(more, R.id.recharge_value_sign));

        // ten friends earned their activation bonus, the campaign's threshold: invites close
        com.google.gson.JsonArray ten = new com.google.gson.JsonArray();
        for (int i = 0; i < 10; i++) ten.add(com.google.gson.JsonParser.parseString("{\"friendName\": \"F" + i + "\", \"bonusActValue\": 5}"));
        mario().add("friends", ten);
        Activity closed = openInvite(true);
        assertTrue(waitFor(() -> showsView(closed, R.id.button_invita) && !find(closed, R.id.button_invita).isEnabled(), 8000));
        AppScreens.inReadingOrder(closed, R.id.header_10_friends_cardview, R.id.link_layout); // More information still opens, under the card
        AppScreens.tapWhereItStands(closed, R.id.link_layout);
        assertTrue(showsView(open(nextScreen()), R.id.cardview_container));
    }

    /** A too short hashtag is told the length rule; one another code already holds is refused and the choice stays open; a free one becomes the code. */
    @Test
    public void takenHashtagIsRefusedAndAFreeOneIsKept() {
        Activity screen = openInvite(true);
        assertTrue(waitFor(() -> showsView(screen, R.id.tablayout), 8000));
        ViewPager pages = screen.findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        assertFalse(find(screen, R.id.cta_became_ambassador).isEnabled()); // off until a valid hashtag is typed
        assertTrue(LoginScreens.shows(screen, R.string.ambassador_landing_discover_more));
        List<String> choice = AppScreens.texts(screen); // the field's label and hint before the field, the button after
        assertTrue(choice.toString(), choice.indexOf(screen.getString(R.string.binding_tv_hashtag_label)) >= 0
                && choice.indexOf(screen.getString(R.string.binding_tv_hashtag_label)) < choice.indexOf(screen.getString(R.string.binding_cta_became_ambassador)));
        assertEquals(screen.getString(R.string.igm_hashtag_hint), ((TextView) find(screen, R.id.et_hashtag)).getHint().toString());

        type(screen, R.id.et_hashtag, "#AB");
        ((TextView) find(screen, R.id.et_hashtag)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE); // the keyboard's Done
        assertTrue(AppScreens.texts(screen).contains(screen.getString(R.string.error_hashtag_not_valid_length)));
        assertTrue(screen.getString(R.string.error_hashtag_not_valid_length).contains("4 to 20"));
        type(screen, R.id.et_hashtag, "#mario"); // a friend code of the catalog
        tap(screen, R.id.cta_became_ambassador);
        assertTrue(waitFor(() -> backend.requests("setIgmCode").size() == 1, 8000));
        assertTrue(waitFor(() -> AppScreens.texts(screen).contains(screen.getString(R.string.error_title_ops_hashtag_in_use)), 3000));
        assertFalse(mario().has("igmCode"));

        type(screen, R.id.et_hashtag, "#mario.r");
        waitFor(() -> false, 1100);
        tap(screen, R.id.cta_became_ambassador);
        assertTrue(waitFor(() -> mario().has("igmCode"), 8000));
        assertEquals("#MARIO.R", mario().get("igmCode").getAsString());
        assertTrue(waitFor(() -> pages.getCurrentItem() == 1 && showsView(screen, R.id.cta_share_your_hashtag), 3000));
        // the share sheet stays out of the page until the hashtag is shared, and its close puts it away again
        assertFalse(AppScreens.texts(screen).contains("Email"));
        tap(screen, R.id.cta_share_your_hashtag);
        assertTrue(waitFor(() -> AppScreens.texts(screen).contains("Email"), 3000));
        assertTrue(AppScreens.texts(screen).contains("Altre opzioni")); // each target its own row: the second shows too
        tap(screen, R.id.bottomsheet_speed_close);
        assertTrue(waitFor(() -> !AppScreens.texts(screen).contains("Email") && !showsView(screen, R.id.bottomsheet_speed_close), 3000));
    }

    /**
     * An ambassador's friends show one row each; a coupon is offered once the friends reach its threshold and
     * opens its page; leaving it redeems nothing, confirming sends the voucher.
     */
    @Test
    public void couponIsRedeemedOnlyWhenConfirmed() {
        mario().addProperty("igmCode", "#MARIO.R");
        mario().add("friends", com.google.gson.JsonParser.parseString("[{\"friendName\": \"Luca\"}]"));
        Activity early = openInvite(true); // one friend: the three-friend coupon is not offered yet
        assertTrue(waitFor(() -> showsView(early, R.id.tv_amazon_value_not_available), 8000));
        assertFalse(showsView(early, R.id.cta_get_gift));
        mario().add("friends", com.google.gson.JsonParser.parseString("[{\"friendName\": \"Luca\"}, {\"friendName\": \"Anna\"}, {\"friendName\": \"Sara\"}]"));
        Activity screen = openInvite(true);
        assertTrue(waitFor(() -> showsView(screen, R.id.cta_get_gift), 8000));
        // the friends card and the read-more link say what they open; the joined friends' count has its word
        assertTrue(waitFor(() -> LoginScreens.shows(screen, R.string.binding_friends_title) && LoginScreens.shows(screen, R.string.ambassador_landing_discover_more)
                && LoginScreens.shows(screen, R.string.ambassador_landing_friends_joined), 3000));
        // each coupon says its state, the redeem button its action, each coupon's friends threshold its word
        assertTrue(LoginScreens.shows(screen, R.string.igm_coupon_available_label) && LoginScreens.shows(screen, R.string.igm_coupon_not_available_label)
                && ((TextView) find(screen, R.id.cta_get_gift)).getText().toString().equals("Redeem") && LoginScreens.shows(screen, R.string.igm_progress_friends_label));

        tap(screen, R.id.cardview_friends);
        Activity friends = open(nextScreen());
        assertTrue(waitFor(() -> AppScreens.texts(friends).containsAll(java.util.Arrays.asList("Luca", "Anna", "Sara")), 3000));
        List<String> rows = AppScreens.texts(friends);
        assertEquals(rows.toString(), friends.getString(R.string.ambassador_invited_friends), rows.get(rows.indexOf("Luca") - 1)); // the heading first

        tap(screen, R.id.cta_get_gift);
        Activity coupon = open(nextScreen());
        assertTrue(coupon instanceof AmbassadorActivity);
        coupon.onBackPressed();
        assertTrue(coupon.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(coupon).getResultCode());

        tap(screen, R.id.cta_get_gift);
        Activity again = open(nextScreen());
        List<String> page = AppScreens.texts(again); // the title first, the coupon, what redeeming does, then its button; the close says so
        assertTrue(page.toString(), page.indexOf(again.getString(R.string.ambassador_coupon_view_title, "3")) >= 0
                && page.indexOf(again.getString(R.string.ambassador_coupon_view_title, "3")) < page.indexOf("10€")
                && page.indexOf(again.getString(R.string.binding_cta_reedem_coupon)) == page.size() - 1);
        assertEquals(again.getString(R.string.close), find(again, R.id.toolbar_close_ic).getContentDescription());
        tap(again, R.id.cta_reedem_coupon);
        assertTrue(waitFor(again::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(1, backend.requests("sendVoucher").size());
        assertTrue(backend.requests("sendVoucher").get(0).body.contains("\"bonusId\":11"));
        // back on the programme, the coupon shows redeemed
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> showsView(screen, R.id.tv_amazon_value_redeemed) && !showsView(screen, R.id.cta_get_gift), 8000));
    }
}
