/*
 * Hosts the news screen in a single fragment container, with a close button in place of the back
 * arrow and with the app bar and side menu hidden. initViews sets up that toolbar state and places
 * NewsFragment without a back-stack entry. NewsFragment reports back through NewsFragmentListener:
 * a selected news item either opens the referral screen or a URL and then finishes the activity.
 * onBackPressed closes the activity with a slide-down animation while the news fragment is
 * showing; for any other fragment it pops normally and restores the toolbar once the back stack is
 * empty.
 */
package it.renriza.vodafonelean.whatsup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.markers.Marker;
import it.renriza.vodafonelean.data.tutorial.ConfigEnum;
import it.renriza.vodafonelean.data.tutorial.Tutorial;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;
import it.renriza.vodafonelean.whatsup.ui.news.NewsFragment;

public class WhatsupActivity extends BaseActivity implements Marker, NewsFragment.NewsFragmentListener {

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @BindView(R.id.page_title)
    TextView pageTitle;

    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;

    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.whatsup_fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.toolbar_close_ic)
    ImageView closeButton;

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsup);

        // Slides the screen in from below while the previous screen stays still.
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move);
    }

    @Override
    protected void initViews() {
        // The fragment setup runs only when the layout contains the container.
        if (findViewById(R.id.whatsup_fragment_container) != null) {
            NewsFragment newsFragment = NewsFragment.newInstance();

            // disable back button and show close button
            backbutton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);

            // hide appbar
            appBar.setVisibility(View.GONE);

            // lock side menu and hide the menu button
            updateToolbarMode(false);

            // Show the news fragment in the 'whatsup_fragment_container' FrameLayout
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // do not add this transaction to the back stack
            transaction.setCustomAnimations(0, R.anim.fade_out);
            // The fragment is tagged NEWS_TAG and not added to the back stack, so pressing back
            // does not pop it but reaches the NewsFragment branch of onBackPressed.
            transaction.replace(R.id.whatsup_fragment_container, newsFragment, "NEWS_TAG");
            transaction.commit();

            overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);
        }
    }

    /**
     * Shows or hides the menu button and unlocks or locks the side menu to match, so the two never
     * disagree.
     */
    private void updateToolbarMode(boolean isVisible) {
        menuButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            unlockSideMenu();
        } else {
            lockSideMenu();
        }
    }

    public void setAppBarVisible(boolean visible) {
        if (visible) {
            appBar.setVisibility(View.VISIBLE);
        } else {
            appBar.setVisibility(View.GONE);
        }
    }

    /**
     * Error pages are shown inside the fragment container, covering the current fragment.
     */
    @Override
    public ViewGroup getErrorPageContainer() {
        return fragmentContainer;
    }

    @OnClick(R.id.toolbar_arrow_ic)
    public void onToolbarBackButtonClick(){
        onBackPressed();
    }

    @OnClick(R.id.toolbar_close_ic)
    public void onToolbarCloseButtonClick() {
        finish();
    }

    /**
     * The news id is mapped through ConfigEnum. MGM and IGM take the same path: remember me is
     * set, an event is tracked and the referral screen opens. PARTY opens the news button URL.
     * Every other value does nothing and leaves the activity open.
     */
    @Override
    public void onNewsSelected(Tutorial.News news) {
        switch(ConfigEnum.getEnum(news.getId())) {
            case MGM:
            case IGM:
                userRepository.setRememberMeEnabled(true);
                AnalyticsTracker.instance.trackEvent("Lean:MGM:Splash:Scopri");
                openIgmScreen();
                finish();
                break;
            case PARTY:
                userRepository.setRememberMeEnabled(true);
                openUrl(news.getButtonUrl());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW for it.
     */
    @Override
    public void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void onCloseRequested() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // While NewsFragment is current, back sets remember me and closes the screen, using the
        // slide-down exit that mirrors the entry animation.
        if (getCurrentFragment() instanceof NewsFragment) {
            userRepository.setRememberMeEnabled(true);
            finish();
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast);
            return;
        }

        // For any other fragment, the default pop runs first and the app bar is shown again.
        super.onBackPressed();
        setSaveEnabled(false);
        setAppBarVisible(true);

        // Once no back-stack entries remain, the menu button and side menu are restored, and a
        // slide-left exit animation is set.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            menuButton.setVisibility(View.VISIBLE);
            unlockSideMenu();
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns whichever fragment currently occupies the container, or null if none does.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.whatsup_fragment_container);
    }

    /**
     * Started for a result, so the caller receives a result for requestCode when this activity
     * finishes.
     */
    public static void start(final Activity ctx, final int requestCode) {
        final Intent i = new Intent(ctx, WhatsupActivity.class);
        ctx.startActivityForResult(i, requestCode);
    }

}
