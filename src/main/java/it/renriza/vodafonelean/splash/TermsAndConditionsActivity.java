/*
 * Shows the terms and conditions screen and keeps its continue button enabled only while the
 * embedded fragment reports acceptance. On continue, it marks the offer as enabled and opens the
 * dashboard. The button is borrowed from the fragment in initViews, so setTermsAccepted and
 * onLoginClicked rely on initViews having run. On Lollipop and newer, the dashboard opens after a
 * circular reveal from the button's centre; older versions open it directly.
 */
package it.renriza.vodafonelean.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.CircularRevealAnimator;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.login.ui.LoginTermsAndConditionsFragment;

public class TermsAndConditionsActivity extends BaseActivity implements LoginTermsAndConditionsFragment.LoginTermsConditionInteractionListener {

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @BindView(R.id.root_layout)
    ViewGroup rootLayout;

    @BindView(R.id.animation_layout)
    FrameLayout animationLayout;

    /**
     * Not bound by view binding; it belongs to the fragment and is fetched in initViews.
     */
    CircularProgressButton continueButton;

    LoginTermsAndConditionsFragment loginFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, TermsAndConditionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setTermsAccepted(boolean isAccepted) {
        continueButton.setEnabled(isAccepted);
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }


    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    public void onLoginClicked() {

        // The flag is written through the inherited userRepository before any navigation starts.
        userRepository.setOfferEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reveal animation centred on the continue button
            final int[] locations = new int[2];
            continueButton.getLocationInWindow(locations);
            // Centre of the button in window coordinates: a left edge at 120 with width 200 gives
            // 120 + 100 = 220.
            final int xIndex = Math.abs(locations[0] + continueButton.getWidth() / 2);
            final int yIndex = Math.abs(locations[1] + continueButton.getHeight() / 2);
            final CircularRevealAnimator revealAnimator = new CircularRevealAnimator(animationLayout, xIndex, yIndex);
            revealAnimator.setListener(new CircularRevealAnimator.EndListener() {
                @Override
                public void onAnimationEnd() {
                    // Navigation starts only once the reveal has finished.
                    DashBoardActivity.startWithCircularAnim(TermsAndConditionsActivity.this, true, false);
                }
            });
            revealAnimator.show();
        } else {
            DashBoardActivity.startWithCircularAnim(TermsAndConditionsActivity.this, true, false);
        }
        // Closes this activity 5000 ms after the click on either branch; the Handler uses the
        // calling thread's looper, which for a click callback is the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 5000);
    }


    @Override
    protected void initViews() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loginFragment = (LoginTermsAndConditionsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_terms_and_conditions);
        continueButton = loginFragment.getProgressButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, not just the first display.
        overridePendingTransition(R.anim.slide_from_right_fast, R.anim.do_not_move);
    }

}
