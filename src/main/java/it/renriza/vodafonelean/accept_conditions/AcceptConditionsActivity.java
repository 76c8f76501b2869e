/*
 * Runs a conditions-acceptance flow. launch packs a list of AcceptCondition into the intent, and
 * onCreate reads the list back, injects the presenter and asks it to load those conditions. The
 * activity is the presenter's view. Fragment events (stack finished, next click, OTP submit,
 * decline) go to the presenter, which calls back to swap fragments in one container, animate the
 * progress bar and toggle loaders. Only the first fragment stays off the back stack, and
 * handleBackPress uses the stack depth to decide whether to pop.
 */
package it.renriza.vodafonelean.accept_conditions;

import com.jakewharton.rxbinding2.view.RxView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.accept_conditions.ui.AcceptConditionsCertificateRequestFragment;
import it.renriza.vodafonelean.accept_conditions.ui.AcceptConditionsStackFragment;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.data.model.AcceptCondition;
import it.renriza.vodafonelean.data.model.ConditionGroup;
import it.renriza.vodafonelean.login.LoginActivity;
import it.renriza.vodafonelean.login.ui.LoginOtpFragment;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AcceptConditionsActivity extends BaseActivity implements AcceptConditionsContract.AcceptConditionsView, AcceptConditionsCertificateRequestFragment.CertificateRequestListener, AcceptConditionsStackFragment.TermsConditionStackListener, LoginOtpFragment.LoginOtpInteractionListener {

    /**
     * Set either through setPresenter or by the injection step in onCreate; every user event is
     * forwarded to it, so it must be set before any click or back press.
     */
    AcceptConditionsContract.AcceptConditionsPresenter presenter;

    /**
     * When non-null, showOtpScreen pushes this code into the OTP fragment.
     */
    private String otpCode;

    @BindView(R.id.page_title)
    TextView pageTitle;

    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;

    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.sim_activation_progress)
    ProgressBar simActivationProgress;
    @BindView(R.id.animation_layout)
    FrameLayout animationLayout;

    /**
     * Stays null when the launching intent has no "ARG_ACCEPT_CONDITIONS" extra; it is passed on
     * as is to the presenter and the first fragment.
     */
    private List<AcceptCondition> conditions;

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra only accepts that
     * type; a null list throws NullPointerException in the ArrayList constructor.
     */
    public static void launch(Context ctx, List<AcceptCondition> conditions) {
        Intent intent = new Intent(ctx, AcceptConditionsActivity.class);
        intent.putParcelableArrayListExtra("ARG_ACCEPT_CONDITIONS", new ArrayList<>(
                conditions));
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("ARG_ACCEPT_CONDITIONS")) {
            // Read before setContentView and injection, so the list is in place before
            // presenter.loadConditions uses it.
            conditions = getIntent()
                    .getParcelableArrayListExtra("ARG_ACCEPT_CONDITIONS");
        }

        setContentView(R.layout.activity_accept_conditions);

        // Builds the component with a module that receives this view, then injects; this must
        // precede presenter.loadConditions.
        AcceptConditionsInjector.builder()
                .acceptConditionsModule(new AcceptConditionsModule(this))
                .appComponent(VodafoneLeanApp.get(this).getAppComponent())
                .build()
                .inject(this);

        presenter.loadConditions(conditions);
    }

    @Override
    protected void initViews() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_white));
        overridePendingTransition(R.anim.slide_from_right_fast, R.anim.do_not_move);
        // The first fragment is placed only if the layout has the container, and it is committed
        // without addToBackStack, so it is the bottom screen that back presses never pop.
        if (findViewById(R.id.accept_conditions_fragment_container) != null) {
            AcceptConditionsCertificateRequestFragment f = AcceptConditionsCertificateRequestFragment
                    .newInstance(conditions);
            // Enter animation 0 means no enter animation; the old fragment fades out.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(0,
                    R.anim.fade_out)
                        .replace(R.id.accept_conditions_fragment_container, f, "CERT_REQ_FRAG")
                        .commit();
            }
        appBarLayout.setVisibility(View.GONE);
        // throttleFirst lets through only the first tap in each one-second window, so a double tap
        // calls presenter.onBackPressed once.
        RxView.clicks(backbutton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(final Object o) {
                        presenter.onBackPressed();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    /**
     * The system back key goes to the presenter instead of the default handling, so it never pops
     * or finishes by itself.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void onStackFinished() {
        presenter.onStackFinished();
    }

    @Override
    public void showOtpScreen() {
        AnalyticsTracker.INSTANCE.trackView("Attivazione:InserimentoOTP");
        // The Handler binds to the calling thread's looper; the screen swap waits 1500 ms, while
        // the analytics view is tracked at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setToolbarVisible(false);
                simActivationProgress.setVisibility(View.VISIBLE);
                replaceFragment(LoginOtpFragment.newInstance(8), "LOGIN_OTP_FRAG");

            }
        }, 1500L);
        // This runs immediately, before the delayed swap, so it only fills the code if an OTP
        // fragment is already current.
        if (otpCode != null) {
            fillOtp(otpCode);
        }
    }

    @Override
    public void submitOtp(String s) {
        presenter.submitOtp(s);
    }

    public void onDecline() {
        presenter.onDecline();
    }

    /**
     * The OTP screen's resend link: in this flow it declines the OTP step.
     */
    @Override
    public void resendOtp() {
        onDecline();
    }

    private void fillOtp(String otpCode) {
        Fragment currentFragment = getCurrentFragment();
        // The instanceof check also covers a null result when the container is empty.
        if (currentFragment instanceof LoginOtpFragment) {
            LoginOtpFragment otpFragment = (LoginOtpFragment) currentFragment;
            otpFragment.setOtpText(otpCode);
        }
    }

    @Override
    public void clearOtp() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof LoginOtpFragment) {
            LoginOtpFragment otpFragment = (LoginOtpFragment) currentFragment;
            otpFragment.clearOtp();
        }
    }

    @Override
    public void setPresenter(AcceptConditionsContract.AcceptConditionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleBackPress() {
        // With one back-stack entry nothing is popped, so the screen pushed by the first
        // replaceFragment stays on top.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // we are on first fragment; do nothing.
            return;
        }
        // Going from two entries to one, the toolbar is hidden before the pop; for example,
        // leaving the OTP screen pushed over the terms stack.
        if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            setToolbarVisible(false);

        }
        super.onBackPressed();
    }

    /**
     * The four animations are enter, exit, pop-enter and pop-exit. commitAllowingStateLoss keeps a
     * commit from throwing after state is saved, for example one from the delayed OTP runnable,
     * but such a transaction can be lost on restore.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
                        R.anim.slide_from_left, R.anim.slide_to_right)
                .replace(R.id.accept_conditions_fragment_container, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Returns the fragment now in the container, or null if none.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.accept_conditions_fragment_container);
    }

    private void setToolbarVisible(boolean visible) {
        if (visible) {
            backbutton.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            backbutton.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoader(boolean status) {
        Log.d("ACCEPT_COND_TAG", "showloader: " + status);
        Fragment currentFragment = getCurrentFragment();
        // Only fragments exposing a progress button get the spinner; otherwise only a warning is
        // logged and setLoading is skipped.
        if (currentFragment instanceof ProgressButtonProvider) {
            ProgressButtonProvider circularProgressButtonFragment
                    = (ProgressButtonProvider) currentFragment;
            if (status) {
                circularProgressButtonFragment.getProgressButton().startAnimation();
            } else {
                // The stop path checks the button for null before stopping and reverting it.
                if (circularProgressButtonFragment != null &&
                        circularProgressButtonFragment.getProgressButton() != null) {
                    circularProgressButtonFragment.getProgressButton().stopAnimation();
                    circularProgressButtonFragment.getProgressButton().revertAnimation();
                }
            }
            // Applied after the button animation, with the same flag.
            setLoading(status);
        } else {
            Log.w("ACCEPT_COND_TAG", "Current Fragment not implement " +
                    "CircularProgressButtonFragment");
        }
    }

    @Override
    public void animateProgress(int stepNumber) {
        // With a single value, ObjectAnimator reads the start from getProgress. For example, at 2
        // with stepNumber 4, the bar moves 2 to 3 to 4 over 500 ms at a steady rate.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(simActivationProgress, "progress",
                stepNumber);
        progressAnimator.setDuration(500);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    @Override
    public Integer getSimActivationProgress() {
        // During an animation this returns the intermediate value, not the target step.
        return simActivationProgress.getProgress();
    }

    @Override
    public void onNextClick() {
        presenter.onNextClick();
    }

    @Override
    public void showTermsStack(List<ConditionGroup> conditionGroups, Boolean displayPrivacy,
                               boolean displayMarketingConsent) {
        // Pushed onto the back stack, so back from here returns to the previous screen.
        replaceFragment(
                AcceptConditionsStackFragment.newInstance(displayPrivacy, displayMarketingConsent,
                        conditionGroups), "TERMS_COND_STACK_FRAG");
    }

    @Override
    public void openPasswordCreation(Long pid, Long confirmationId, String button1Name,
                                     String button2Name, boolean isMnp) {
        AnalyticsTracker.INSTANCE.trackView("Attivazione:CreoPassword");
        // LoginActivity is started on top and this activity is not finished here.
        LoginActivity.launch(this, pid, confirmationId, button1Name, button2Name, isMnp);
    }
}
