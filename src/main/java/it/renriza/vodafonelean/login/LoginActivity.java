/*
 * Runs the login and registration screens as a stack of fragments in one container, and passes
 * each fragment event on to a presenter. The presenter answers through the view methods here,
 * which push the next fragment, toggle a button on the visible fragment or show a MessageSnackbar.
 * onCreate reads the launch extras written by the static start methods, builds the injection
 * component, registers an SMS receiver and picks the entry animation; initViews uses the same
 * extras to choose the first fragment. Navigation state is the fragment back stack: showFragment
 * hides the visible fragment and adds the new one on top, and navigateBack decides what popping
 * means from the stack depth. FLAG_SECURE is set on every resume and cleared only in openTerms.
 */
package it.renriza.vodafonelean.login;

import com.jakewharton.rxbinding2.view.RxView;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CircularRevealAnimator;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.data.account.RegistrationFluxEnum;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.login.ui.LoginBreakFragment;
import it.renriza.vodafonelean.login.ui.LoginCreatePasswordFragment;
import it.renriza.vodafonelean.login.ui.LoginEmailFragment;
import it.renriza.vodafonelean.login.ui.LoginFiscalCodeFragment;
import it.renriza.vodafonelean.login.ui.LoginLandingPageFragment;
import it.renriza.vodafonelean.login.ui.LoginNameFragment;
import it.renriza.vodafonelean.login.ui.LoginOtpFragment;
import it.renriza.vodafonelean.login.ui.LoginPasswordFragment;
import it.renriza.vodafonelean.login.ui.LoginPhoneNumberFragment;
import it.renriza.vodafonelean.login.ui.LoginSurnameFragment;
import it.renriza.vodafonelean.login.ui.LoginTermsAndConditionsFragment;
import it.renriza.vodafonelean.login.ui.LoginUserIdFragment;
import it.renriza.vodafonelean.login.ui.TimeRequired;
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity;
import it.renriza.vodafonelean.splash.SplashActivity;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;
import it.renriza.vodafonelean.util.listener.ResultListener;
import it.renriza.vodafonelean.util.sms.SmsReceiver;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Class that implements Login Screens presenter architecture.
 * <p>
 * Usage:
 * LoginActivity.startLogin(ctx, false)
 *
 * @see LoginPresenter
 */
public class LoginActivity extends BaseActivity implements LoginView, LoginUserIdFragment.LoginUserNameInteractionListener, LoginPasswordFragment.LoginPasswordInteractionListener, LoginOtpFragment.LoginOtpInteractionListener, LoginEmailFragment.EmailInteractionListener, LoginCreatePasswordFragment.InteractionListener, LoginPhoneNumberFragment.LoginPhoneNumberInteractionListener, LoginLandingPageFragment.LandingInteractionListener, LoginTermsAndConditionsFragment.LoginTermsConditionInteractionListener, LoginFiscalCodeFragment.FiscalCodeInteractionListener, LoginNameFragment.LoginNameInteractionListener, LoginSurnameFragment.LoginSurnameInteractionListener, ResultListener {


    /**
     * Intent extra keys shared by the static start methods and onCreate; if either side changes a
     * key, onCreate silently falls back to its defaults.
     */
    private static final String GO_TO_LOGIN = "GO_TO_LOGIN";
    private static final String LOGIN_HAS_CIRCULAR_ANIM = "LOGIN_HAS_CIRCULAR_ANIM";
    private static final String LOGIN_IS_LOGGABLE = "LOGIN_IS_LOGGABLE";
    private static final String LOGIN_CUSTOMER_ID = "LOGIN_CUSTOMER_ID";
    private static final String LOGIN_ACCOUNT_ID = "LOGIN_ACCOUNT_ID";
    private static final String LOGIN_EMAIL = "LOGIN_EMAIL";
    private static final String LOGIN_PHONE_NUMBER = "LOGIN_PHONE_NUMBER";
    private static final String LOGIN_IS_FROM_ACTIVATION = "LOGIN_IS_FROM_ACTIVATION";
    private static final String LOGIN_PERMISSION_REQUIRED_ALERT = "LOGIN_PERMISSION_REQUIRED_ALERT";
    /**
     * Set only in onResult. Nearly every fragment callback, back press and onDestroy dereferences
     * it, so it must be set before any of them runs.
     */
    LoginPresenter presenter;
    @BindView(R.id.toolbar_arrow_ic)
    ImageView backBtn;
    @BindView(R.id.root_layout_login)
    ViewGroup rootLayout;
    /**
     * Layer that CircularRevealAnimator reveals in showNoNetwork, starting from the centre of the
     * progress button.
     */
    @BindView(R.id.animation_layout)
    FrameLayout animationLayout;
    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    /**
     * Chooses the fade-in entry animation in onCreate; false when the extra is absent.
     */
    private boolean hasCircularAnim;
    /**
     * Defaults to true when absent. It only matters on the activation path, where it picks the
     * password fragment over the create-password fragment.
     */
    private boolean isLoggable;
    /**
     * Null when no id was passed, because onCreate maps the -1 default to null; the same holds for
     * accountId.
     */
    private Long customerId;
    /**
     * Set from GO_TO_LOGIN by startLoginGoToLogin; it makes initViews open the user id screen
     * directly on top of the landing page.
     */
    private boolean goToLogin = false;
    private Long accountId;
    private String email;
    private String phoneNumber;
    /**
     * True only when started through launch. It selects the slide-from-right entry, the activation
     * branch of initViews and the analytics call in showNoNetwork.
     */
    private boolean isFromActivation;
    /**
     * True while the permission snackbar shown by initViews is up; navigateBack then only
     * dismisses that snackbar instead of popping a screen.
     */
    private boolean permissionRequiredAlert;

    /**
     * The client is created in onCreate, while smsRetrieverTask stays null until refreshScreen
     * first runs. onResume restarts the retriever only when the task is non-null, so it never
     * starts on its own before the first refreshScreen call.
     */
    private SmsRetrieverClient smsRetrieverClient;
    private SmsReceiver smsReceiver;
    private Task<Void> smsRetrieverTask;

    /**
     * Marks the screen as secure; onResume also applies FLAG_SECURE to the window directly.
     */
    @Override
    public boolean isSecureScreen() {
        return true;
    }

    /**
     * Returns the fragment in the login container. Because showFragment hides screens instead of
     * removing them, this is the fragment added last, which is the one the user sees.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    /**
     * Pushes one screen: it switches the toolbar icon to the back arrow and locks the side menu,
     * then hides the current fragment and adds the new one in the same transaction. The hidden
     * fragment keeps its view and state and comes back with the pop animations. A current fragment
     * must already exist, because it is passed to hide.
     */
    private void showFragment(Fragment newFragment, final String tag) {
        lockSideMenu();
        backBtn.setImageDrawable(getResources().getDrawable(R.drawable.back));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction
                .setCustomAnimations(
                        R.anim.slide_from_right, // enter
                        R.anim.slide_to_left, // exit
                        R.anim.slide_from_left, // popEnter
                        R.anim.slide_to_right // popExit
                );
        transaction.hide(getCurrentFragment());
        transaction.add(R.id.login_fragment_container, newFragment, tag);
        // Each pushed screen is one back-stack entry, and navigateBack reads that count to decide
        // between popping, resetting the toolbar and leaving the app.
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the push go through even after onSaveInstanceState, for
        // example when a presenter result arrives while the activity is stopped; such a
        // transaction can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The toolbar arrow and the system back key both go to presenter.refresh, so every back action
     * takes one path through the presenter.
     */
    @OnClick(R.id.toolbar_arrow_ic)
    public void onBackClick() {
        presenter.refresh();
    }

    /**
     * Action of the permission snackbar. Clearing the flag lets the next navigateBack pop screens
     * normally.
     */
    private void onPermissionAlertConfirmed(MessageSnackbar messageSnackbar) {
        permissionRequiredAlert = false;
        currentSnackbar.dismiss();
    }

    /**
     * Forwards the fragment's next click to presenter.onLoginFailure; the presenter's reaction
     * comes back through the view methods here.
     */
    @Override
    public void onNextClicked() {
        presenter.onLoginFailure();
    }

    @Override
    public void onUserIdSubmitted(String userId) {
        presenter.showBanner(userId);
    }

    /**
     * Pops one screen, with the stack count read before the pop. With count 2, the pop leaves a
     * single entry, so the icon becomes close. With count 1, the pop returns to the landing page,
     * so the arrow fades out, is disabled and the side menu unlocks. With count 0 there is nothing
     * to pop, so the app goes to the home launcher. Example: landing plus the user id screen gives
     * count 1, and back returns to landing. A second back sees count 0 and leaves.
     */
    @Override
    public void navigateBack() {

        // A pending permission alert takes the first back press, and no screen is popped.
        if (permissionRequiredAlert) {
            permissionRequiredAlert = false;
            dismissCurrentSnackbar();
        } else {
            dismissCurrentSnackbar();
            if (getSupportFragmentManager().getBackStackEntryCount() == 2)
                backBtn.setImageDrawable(getResources().getDrawable(R.drawable.close));
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                backBtn.setEnabled(false);
                AnimatorSet setLogo = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fade_out_fast);
                setLogo.setTarget(backBtn);

                setLogo.start();
                setSaveEnabled(false);
                unlockSideMenu();
            }

            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                goToHomeLauncher();
            else
                super.onBackPressed();
        }
    }

    /**
     * Does not call super; popping happens only if the presenter then calls navigateBack.
     */
    @Override
    public void onBackPressed() {
        presenter.refresh();
    }

    @Override
    public void onPasswordSubmitted(String result, Boolean passwordNotEquals) {
        presenter.showPasswordCheck(result, passwordNotEquals);
    }

    @Override
    public void onUserIdChanged(String result) {
        presenter.showUsernameError(result);
    }

    @Override
    public void nameChanged(String result) {
        presenter.showPhoneError(result);
    }

    @Override
    public void phoneNumberChanged(String result) {
        presenter.showPopup(result);
    }

    /**
     * Does the same toolbar teardown as the count-1 branch of navigateBack: it fades out and
     * disables the arrow, opens the terms through the base class, then pops the top entry.
     */
    @Override
    public void onSimActivationClicked() {
        backBtn.setEnabled(false);
        // Loads a fresh AnimatorSet on each call, so calls never share animator state.
        AnimatorSet setLogo = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fade_out_fast);
        setLogo.setTarget(backBtn);
        setLogo.start();
        setSaveEnabled(false);
        openTerms();
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onEmailSubmitted(String email, String phoneNumber, boolean isForgotPassword) {
        // Submitting and editing the email both pass the phone number and the forgot-password
        // flag, so the presenter can validate without reading the fragment.
        presenter.saveCredentials(email, phoneNumber, isForgotPassword);
    }

    @Override
    public void onEmailChanged(String email, String phoneNumber, boolean isForgotPassword) {
        presenter.storeSession(email, phoneNumber, isForgotPassword);
    }

    @Override
    public void onActivateSimClicked() {
        presenter.onNextStep();
    }

    @Override
    public void onPasswordChanged(String password) {
        presenter.onPasswordChanged(password);
    }

    @Override
    public void onLoginClicked() {
        presenter.clearFields();
    }

    @Override
    public void setTermsAccepted(boolean allowTraking) {
        presenter.setRememberMeChecked(allowTraking);
    }

    /**
     * Records the analytics view before pushing the email screen, preloaded with the given email
     * and forgot-password mode.
     */
    @Override
    public void setFieldText(String email, boolean isForgotPassword) {
        AnalyticsTracker.instance.trackView("Lean:registrazione:registrazioneMail");
        showFragment(LoginEmailFragment.newInstance(email, isForgotPassword), "LOGIN_EMAIL_FRAG");
    }

    @Override
    public void submitPhoneNumber(String phoneNumber, boolean isTermsChecked) {
        presenter.showFieldValidity(phoneNumber, isTermsChecked);
    }

    /**
     * Clears FLAG_SECURE before the base class handles the add-number flow; onResume sets the flag
     * again when this activity returns.
     */
    @Override
    public void openTerms() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onAddNumberClicked(false);
    }

    /**
     * Leaves the login flow for the dashboard. If the visible fragment has a progress button, a
     * circular reveal grows from the button's centre and the dashboard starts when it ends.
     * Otherwise the dashboard starts at once. A push payload in the launch intent selects
     * startPushRibbon, and the offer extra is forwarded only when the payload needsOfferDetails.
     * On the activation path the activation analytics are sent first.
     */
    @Override
    public void showNoNetwork() {
        if (isFromActivation)
            trackSimActivation();
        Fragment frag = getCurrentFragment();
        if (frag instanceof ProgressButtonProvider) {
            Button nextBtn = ((ProgressButtonProvider) frag).getProgressButton();

            // Centre of the button in window coordinates. Example: a button at x=100, y=800 with
            // size 200 by 60 gives cx=200 and cy=830. Math.abs keeps both values non-negative for
            // the reveal.
            int[] location = new int[2];
            nextBtn.getLocationInWindow(location);
            int cx = Math.abs(location[0] + (nextBtn.getWidth() / 2));
            int cy = Math.abs(location[1] + (nextBtn.getHeight() / 2));

            CircularRevealAnimator animator = new CircularRevealAnimator(animationLayout, cx, cy);
            animator.setListener(new CircularRevealAnimator.EndListener() {
                @Override
                public void onAnimationEnd() {
                    // The extras checked here are the ones startLoginWithPush writes.
                    if (getIntent().hasExtra("arg_from_push_dto")) {
                        BasePushDTO pushDTO = getIntent().getParcelableExtra("arg_from_push_dto");
                        Offer offer = getIntent().getParcelableExtra("arg_offer_detail_model");
                        if (pushDTO.needsOfferDetails()) {
                            DashBoardActivity.startPushRibbon(LoginActivity.this, pushDTO, offer);
                        } else {
                            DashBoardActivity.startPushRibbon(LoginActivity.this, pushDTO, null);
                        }
                    } else if (isFromActivation)
                        DashBoardActivity.startWithCircularAnim(LoginActivity.this, true, false);
                    else
                        DashBoardActivity.startWithCircularAnim(LoginActivity.this, true, false);
                }
            });
            animator.show();
        } else {

            if (getIntent().hasExtra("arg_from_push_dto")) {
                BasePushDTO pushDTO = getIntent().getParcelableExtra("arg_from_push_dto");
                Offer offer = getIntent().getParcelableExtra("arg_offer_detail_model");
                if (pushDTO.needsOfferDetails()) {
                    DashBoardActivity.startPushRibbon(this, pushDTO, offer);
                } else {

                    DashBoardActivity.startPushRibbon(this, pushDTO, null);

                }
            } else if (isFromActivation)
                DashBoardActivity.startWithCircularAnim(this, true, false);
            else
                DashBoardActivity.startWithCircularAnim(this, true, false);
        }

        // Whichever branch ran, the activity finishes 5000 ms after this call. The Handler is
        // bound to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 5000);
    }

    /**
     * Shows the arrow again and replaces the container content with the user id screen, sliding up
     * from the bottom. The entry is added to the back stack, so popping it restores the fragment
     * that the replace removed, such as the landing page added in initViews.
     */
    @Override
    public void showSplash() {
        lockSideMenu();
        AnimatorSet setLogo = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fade_in);
        setLogo.setTarget(backBtn);
        setLogo.start();
        backBtn.setEnabled(true);
        backBtn.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_down, R.anim.fade_out_fast, R.anim.fade_in_slow, R.anim.slide_to_down_fast);
        transaction.replace(R.id.login_fragment_container, new LoginUserIdFragment(), "LOGIN_USERID_FRAG");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Starts the SMS retriever. A matching message reaches smsReceiver, which onCreate registered
     * with this activity as its listener. The code then goes through onError into fillOtpCode.
     */
    @Override
    public void refreshScreen() {
        // Starts SmsRetriever, which waits for ONE matching SMS message until timeout.
        // The matching SMS message will be sent via a Broadcast Intent with
        // action SmsRetriever#SMS_RETRIEVED_ACTION.
        smsRetrieverTask = smsRetrieverClient.startSmsRetriever();

        // Listen for success/failure of the start Task.
        smsRetrieverTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
            }
        });

        // A failed start is only printed. smsRetrieverTask stays non-null, so the next onResume
        // tries again.
        smsRetrieverTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The code is applied only while the OTP screen is on top; if another screen is visible, it is
     * dropped.
     */
    private void fillOtpCode(String otp) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof LoginOtpFragment)
            ((LoginOtpFragment) fragment).setOtpText(otp);
    }

    /**
     * Empties the OTP input, but only when the OTP screen is on top.
     */
    @Override
    public void hideError() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof LoginOtpFragment)
            ((LoginOtpFragment) fragment).clearOtp();
    }

    @Override
    public void resendOtp() {
        presenter.showForgotPasswordScreen();
    }

    @Override
    public void setSecondaryVisible(boolean visible) {
        // Pushes the phone number screen; the flag is passed to the fragment's newInstance.
        showFragment(LoginPhoneNumberFragment.newInstance(visible), "LOGIN_PHONE_FRAG");
    }

    /**
     * This method, setPasswordVisible and setTimeRequiredVisible each toggle one requirement
     * indicator on the create-password screen: number, character and length. On any other screen
     * they only log.
     */
    @Override
    public void setShowPasswordVisible(boolean visible) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof LoginCreatePasswordFragment)
            ((LoginCreatePasswordFragment) fragment).updateNumberRequirement(visible);
        else
            Log.i("lean:activity:login", "showPasswordHasChar: " + fragment.getClass() + " not implement Login Fragment");
    }

    @Override
    public void showRetryButton() {
        // Pushes the name step; showKeyboard pushes the surname step and dismissDialog the fiscal
        // code step.
        showFragment(new LoginNameFragment(), "LOGIN_NAME_FRAG");
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof LoginCreatePasswordFragment)
            ((LoginCreatePasswordFragment) fragment).updateCharRequirement(visible);
        else
            Log.i("lean:activity:login", "showPasswordHasChar: " + fragment.getClass() + " not implement Login Fragment");
    }

    /**
     * Shows the user-locked message with a create-password action, which dismisses the snackbar
     * and calls presenter.onBackPressed. The snackbar is stored in currentSnackbar, so
     * navigateBack can close it through dismissCurrentSnackbar.
     */
    @Override
    public void showSpinner() {
        // Every snackbar method here first calls setSaveEnabled(false).
        setSaveEnabled(false);

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);

        builder.setMessageRes(R.string.login_error_desc_userlocked);
        builder.setGravity(Gravity.CENTER);
        builder.setActionRes(R.string.login_error_create_password, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar instance) {
                instance.dismiss();
                presenter.onBackPressed();
            }
        });
        builder.setSwipeToDismiss(true);

        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    @Override
    public void showKeyboard() {
        showFragment(new LoginSurnameFragment(), "LOGIN_SURNAME_FRAG");
    }

    /**
     * Last-chance credentials error; retry dismisses it and calls presenter.showTimeoutDialog.
     */
    @Override
    public void showSuccessMessage() {
        setSaveEnabled(false);

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);

        builder.setTitleRes(R.string.login_error_title_last_chance);
        builder.setMessageRes(R.string.login_error_desc_last_chance);
        builder.setActionRes(R.string.retry, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar instance) {
                instance.dismiss();
                presenter.showTimeoutDialog();
            }
        });

        currentSnackbar = builder.build();


        currentSnackbar.show();
    }

    /**
     * First-access credentials error. It has the same retry action as showSuccessMessage and
     * showLoading; only the texts differ.
     */
    @Override
    public void finishActivity() {
        setSaveEnabled(false);

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);

        builder.setTitleRes(R.string.login_error_title_credentials);
        builder.setMessageRes(R.string.login_first_error_access_desc_credentials);
        builder.setActionRes(R.string.retry, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar instance) {
                instance.dismiss();
                presenter.showTimeoutDialog();
            }
        });

        currentSnackbar = builder.build();


        currentSnackbar.show();
    }

    /**
     * The email screen gets its own enabling method. Any other fragment with a progress button has
     * that button toggled when it exists, and other fragments are only logged.
     */
    @Override
    public void setNextEnabled(boolean active) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ProgressButtonProvider) {
            ProgressButtonProvider progressButtonProvider = (ProgressButtonProvider) fragment;
            if (fragment instanceof LoginEmailFragment)
                ((LoginEmailFragment) fragment).setNextButtonEnabled(active);
            else if (progressButtonProvider.getProgressButton() != null)
                progressButtonProvider.getProgressButton().setEnabled(active);
        } else
            Log.i("lean:activity:login", "setNextBtnEnabled: " + fragment.getClass() + " not implement Login Fragment");
    }

    /**
     * Emails-not-equal message, centred; the send action dismisses it and calls
     * presenter.onBackPressed.
     */
    @Override
    public void showHelp() {
        setSaveEnabled(false);

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);

        builder.setTitleRes(R.string.login_error_emails_not_equals);
        builder.setGravity(Gravity.CENTER);
        builder.setActionRes(R.string.send, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar instance) {
                instance.dismiss();
                presenter.onBackPressed();
            }
        });

        currentSnackbar = builder.build();


        currentSnackbar.show();
    }

    @Override
    public void submitName(String name) {
        presenter.showTermsDialog(name);
    }

    @Override
    public void openPrivacy() {
        showFragment(new LoginTermsAndConditionsFragment(), "LOGIN_TERMS_CONDITIONS_FRAG");
    }

    /**
     * Credentials error with the standard description and a retry action leading to
     * presenter.showTimeoutDialog.
     */
    @Override
    public void showLoading() {
        setSaveEnabled(false);
        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);

        builder.setTitleRes(R.string.login_error_title_credentials);
        builder.setMessageRes(R.string.login_error_desc_credentials);
        builder.setActionRes(R.string.retry, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar instance) {
                instance.dismiss();
                presenter.showTimeoutDialog();
            }
        });

        currentSnackbar = builder.build();


        currentSnackbar.show();
    }

    /**
     * Retrieve-password message, centred; the send action dismisses it and calls
     * presenter.onBackPressed.
     */
    @Override
    public void goToRegistration() {
        setSaveEnabled(false);

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);

        builder.setMessageRes(R.string.login_error_retrieve_password);
        builder.setGravity(Gravity.CENTER);
        builder.setActionRes(R.string.send, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar instance) {
                instance.dismiss();
                presenter.onBackPressed();
            }
        });

        currentSnackbar = builder.build();


        currentSnackbar.show();
    }

    /**
     * The tag given by the presenter is sent as the analytics view name, then the password screen
     * is pushed for the given flux.
     */
    @Override
    public void openFlux(RegistrationFluxEnum flux, String tag) {
        AnalyticsTracker.instance.trackView(tag);
        showFragment(LoginPasswordFragment.newInstance(flux), "LOGIN_PWD_FRAG");
    }

    /**
     * Maintenance message with no action button; it stays until something dismisses it.
     */
    @Override
    public void showInfoDialog() {
        setSaveEnabled(false);

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);

        builder.setTitleRes(R.string.error_service_maintenance);
        builder.setMessageRes(R.string.error_desc_service_maintenance);

        currentSnackbar = builder.build();


        currentSnackbar.show();

    }

    @Override
    public void onSurnameSubmitted(String surname) {
        presenter.showServerError(surname);
    }

    @Override
    public void showLoginForm() {
        // Starts a new login activity on top of this one, without the circular animation; this
        // instance is not finished here.
        LoginActivity.startLogin(this, false);
    }

    @Override
    public void onPasswordForgotten() {
        presenter.onLoginSuccess();
    }

    /**
     * true starts the progress button animation; false stops it and reverts the button to its
     * resting shape. The loading dialog follows the same flag, but only when the visible fragment
     * provides a progress button; otherwise a warning is logged and nothing changes.
     */
    @Override
    public void setLoginEnabled(boolean showLoader) {
        Log.d("LoginPresenter", "showloader: " + showLoader);

        Fragment frag = getCurrentFragment();
        if (frag instanceof ProgressButtonProvider) {
            ProgressButtonProvider progressButtonProvider = (ProgressButtonProvider) frag;
            if (progressButtonProvider != null && progressButtonProvider.getProgressButton() != null) {
                if (showLoader) {
                    progressButtonProvider.getProgressButton().startAnimation();
                } else {
                    progressButtonProvider.getProgressButton().stopAnimation();
                    progressButtonProvider.getProgressButton().revertAnimation();
                }
            }
            setLoadingDialogVisible(showLoader);

        } else
            Log.w("lean:activity:login", "Current Fragment not implement CircularProgressButtonFragment");
    }

    @Override
    public void showFlux(RegistrationFluxEnum flux) {
        AnalyticsTracker.instance.trackView("Lean:registrazione:registrazioneCreaPassword");
        showFragment(LoginCreatePasswordFragment.newInstance(flux), "LOGIN_CREATEPWD_FRAG");
    }

    /**
     * Tracks the OTP view and pushes the OTP screen, which fillOtpCode and hideError later target.
     */
    @Override
    public void clearPassword() {
        AnalyticsTracker.instance.trackView("Lean:registrazione:registrazioneOtp");
        showFragment(new LoginOtpFragment(), "LOGIN_OTP_FRAG");
    }

    @Override
    public void showBreakScreen(TimeRequired timeRequired) {
        // The pushed break screen is built from the presenter's TimeRequired with the second
        // argument fixed to true.
        showFragment(LoginBreakFragment.newInstance(timeRequired, true), "BREAK_FRAG");
    }

    @Override
    public void dismissDialog() {
        showFragment(new LoginFiscalCodeFragment(), "LOGIN_FISCAL_CODE_FRAG");
    }

    @Override
    public void restartApp() {
        // Restarts the app from the splash screen in a new task.
        SplashActivity.startNewTask(this);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    /**
     * Picks the first screen from the launch extras. With goToLogin, the landing page goes in and
     * the user id screen is pushed on top at once, so the icon is close and one back returns to
     * landing. Without it, the landing page replaces the container, plus the permission snackbar
     * when requested. Only on the activation path does the presenter get the account details read
     * in onCreate.
     */
    @Override
    protected void initViews() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (goToLogin) {
            LoginLandingPageFragment fragment = new LoginLandingPageFragment();
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(R.id.login_fragment_container, fragment, "LOGIN_LANDING_FRAG");
            t.commit();
            showSplash();
            backBtn.setImageDrawable(getResources().getDrawable(R.drawable.close));
            setSaveEnabled(true);
        } else {
            // The non-goToLogin paths run only when the layout has the fragment container.
            if (findViewById(R.id.login_fragment_container) != null) {
                if (!isFromActivation) {
                    LoginLandingPageFragment fragment = new LoginLandingPageFragment();
                    FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                    t.setCustomAnimations(0, R.anim.fade_out);
                    t.replace(R.id.login_fragment_container, fragment, "LOGIN_LANDING_FRAG");
                    t.commit();
                    if (permissionRequiredAlert) {
                        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(LoginActivity.this);
                        builder.setTitleRes(R.string.permissions_necessary_title);
                        builder.setMessage(getString(R.string.generic_permissions_necessary_message));
                        builder.setActionResWithGradient(R.string.permissions_necessary_button_understand, false, messageSnackbar -> onPermissionAlertConfirmed(messageSnackbar));
                        builder.setSwipeToDismiss(false);
                        currentSnackbar = builder.build();
                        currentSnackbar.show();
                    }
                } else {
                    // Activation path: the password screen when the customer can log in, the
                    // create-password screen otherwise. Both use the NEW_REGISTRATION flux and the
                    // landing tag, which lookups by that tag rely on.
                    BaseFragment fragment = isLoggable ? LoginPasswordFragment.newInstance(RegistrationFluxEnum.NEW_REGISTRATION) : LoginCreatePasswordFragment.newInstance(RegistrationFluxEnum.NEW_REGISTRATION);
                    FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                    t.setCustomAnimations(0, R.anim.fade_out);
                    t.replace(R.id.login_fragment_container, fragment, "LOGIN_LANDING_FRAG");
                    t.commit();
                    setSaveEnabled(true);
                    presenter.showAccountDetails(customerId, accountId, email, isLoggable, phoneNumber);
                }
            }
        }
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    protected int getMenuLayoutId() {
        return R.layout.sidemenu_landing;
    }

    /**
     * Receives the presenter and stores it for all later callbacks.
     */
    @Override
    public void onResult(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static void startLogin(Context ctx, boolean hasCircularAnim) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.putExtra(LOGIN_HAS_CIRCULAR_ANIM, hasCircularAnim);
        ctx.startActivity(intent);
    }

    /**
     * Adds the push payload and offer extras, which onCreate forwards to PushRibbonLandingActivity
     * and showNoNetwork uses to choose the dashboard entry.
     */
    public static void startLoginWithPush(Context context, boolean hasCircularAnim, BasePushDTO pushDTO, Offer offer) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LOGIN_HAS_CIRCULAR_ANIM, hasCircularAnim);
        intent.putExtra("arg_from_push_dto", pushDTO);
        intent.putExtra("arg_offer_detail_model", offer);
        context.startActivity(intent);
    }

    /**
     * Order matters. The extras must be read before initViews relies on them, the component is
     * built before the content view is set, and the SMS receiver registered here must be
     * unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        hasCircularAnim = intent.getBooleanExtra(LOGIN_HAS_CIRCULAR_ANIM, false);
        isLoggable = intent.getBooleanExtra(LOGIN_IS_LOGGABLE, true);
        // getLongExtra returns -1 when the extra is missing or was stored as a null Long, which
        // the next line turns into null. A real id of -1 would also become null.
        customerId = intent.getLongExtra(LOGIN_CUSTOMER_ID, -1);
        customerId = customerId != -1 ? customerId : null;
        accountId = intent.getLongExtra(LOGIN_ACCOUNT_ID, -1);
        accountId = accountId != -1 ? accountId : null;
        email = intent.getStringExtra(LOGIN_EMAIL);
        phoneNumber = intent.getStringExtra(LOGIN_PHONE_NUMBER);
        isFromActivation = intent.getBooleanExtra(LOGIN_IS_FROM_ACTIVATION, false);
        goToLogin = intent.getBooleanExtra(GO_TO_LOGIN, false);
        permissionRequiredAlert = intent.getBooleanExtra(LOGIN_PERMISSION_REQUIRED_ALERT, false);
        LoginComponentImpl.Builder componentBuilder = LoginComponentImpl.builder();
        componentBuilder.loginModule(new LoginModule(this));
        componentBuilder.dataSource(VodafoneLeanApp.getInstance(this).getDataSource());
        componentBuilder.build().inject(this);
        setContentView(R.layout.activity_login);
        smsRetrieverClient = SmsRetriever.getClient(this);
        smsReceiver = new SmsReceiver();
        smsReceiver.setListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsReceiver, intentFilter);

        // Entry animation: a fade for the circular-animation launches, a slide from the right for
        // activation, and a slide from the bottom otherwise.
        if (hasCircularAnim)
            overridePendingTransition(R.anim.fade_in_fast, R.anim.do_not_move);
        else
            if (isFromActivation)
                overridePendingTransition(R.anim.slide_from_right_fast, R.anim.do_not_move);
            else overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move);

        // A push launch immediately opens the push ribbon landing screen over this one.
        if (getIntent().hasExtra("arg_from_push_dto")) {
            PushRibbonLandingActivity.startFromContext(this, getIntent().getParcelableExtra("arg_from_push_dto"), getIntent().getParcelableExtra("arg_offer_detail_model"));
        }
    }

    /**
     * The activation start (after the contract conditions): the account's ids and contacts, and
     * whether the customer can log in (password) or must create a password first.
     */
    public static void launch(Context ctx, Long customerId, Long accountId, String email, String phoneNumber, boolean isLoggable) {
        // Long arguments are stored as Serializable extras, and a null id reads back as null
        // through the -1 default in onCreate. This is the only start method that sets the
        // activation flag.
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.putExtra(LOGIN_CUSTOMER_ID, customerId);
        intent.putExtra(LOGIN_ACCOUNT_ID, accountId);
        intent.putExtra(LOGIN_EMAIL, email);
        intent.putExtra(LOGIN_PHONE_NUMBER, phoneNumber);
        intent.putExtra(LOGIN_IS_LOGGABLE, isLoggable);
        intent.putExtra(LOGIN_IS_FROM_ACTIVATION, true);
        ctx.startActivity(intent);
    }

    /**
     * Clears the existing task, so login becomes its root; startLoginGoToLogin and
     * startLoginPermissionAlert do the same, each with its own extra.
     */
    public static void startLoginNewTask(Context ctx, boolean hasCircularAnim) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(LOGIN_HAS_CIRCULAR_ANIM, hasCircularAnim);
        ctx.startActivity(intent);
    }

    public static void startLoginGoToLogin(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(LOGIN_HAS_CIRCULAR_ANIM, false);
        intent.putExtra(GO_TO_LOGIN, true);
        ctx.startActivity(intent);
    }

    public static void startLoginPermissionAlert(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(LOGIN_HAS_CIRCULAR_ANIM, false);
        intent.putExtra(LOGIN_PERMISSION_REQUIRED_ALERT, true);
        ctx.startActivity(intent);
    }

    /**
     * Releases the presenter and removes the SMS receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setSaveEnabled(false);
    }

    /**
     * Restarts the SMS retriever only if it was started before. FLAG_SECURE is reapplied on every
     * resume, which undoes the clear done by openTerms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (smsRetrieverTask != null)
            refreshScreen();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sends activation analytics only when the session's activation has operator id 9; any null
     * link in the chain skips tracking. Example: confirmed true with donor operator data gives
     * activation_type MNP and the MNP operator id. Confirmed false gives GA with no operator
     * entry. A null confirmed value gives an empty activation_type.
     */
    private void trackSimActivation() {
        getContext();
        VodafoneLeanApp app = VodafoneLeanApp.getInstance(this);
        if (app.getDataSource() != null && app.getDataSource().getSessionRepository() != null && app.getDataSource().getSessionRepository().getActivation() != null &&
            app.getDataSource().getSessionRepository().getActivation().getOperatorId() != null && app.getDataSource().getSessionRepository().getActivation().getOperatorId() == 9) {
            SimActivationData simActivation = app.getDataSource().getSessionRepository().getActivation();
            HashMap map = new HashMap<>();
            map.put("purchase_type", "casa");
            map.put("sales_event.purchase", "1");
            if (simActivation.getConfirmed() != null) {
                map.put("activation_type", simActivation.getConfirmed() ? "MNP" : "GA");
                if (simActivation.getConfirmed()) {
                    if (simActivation.getMnp() != null && simActivation.getMnp().getDonorOperator() != null) {
                        map.put("visitor_previous_operator_id", simActivation.getMnp().getOperatorId());
                    } else
                        map.put("visitor_previous_operator_id", "");
                }
            } else {
                map.put("activation_type", "");
            }
            AnalyticsTracker.instance.trackViewWithData(androidx.core.util.Pair.<String, java.util.Map<String, Object>>create("Lean:Attivazione:TYP", map));
        }
    }

    /**
     * Sets the user id field's max-length mode from the presenter's flag; other screens ignore the
     * call.
     */
    @Override
    public void setFlagVisible(boolean flagMobile) {
        if (getCurrentFragment() instanceof LoginUserIdFragment)
            ((LoginUserIdFragment) getCurrentFragment()).setMaxLengthEnabled(flagMobile);
    }

    /**
     * Shows or hides the confirm-email field on the email screen; on any other screen the call is
     * only logged.
     */
    @Override
    public void setLoadingVisible(boolean show) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof LoginEmailFragment)
            ((LoginEmailFragment) fragment).showEmailConfirm(show);
        else
            Log.i("lean:activity:login", "showConfirmEmailField: " + fragment.getClass() + " not implement LoginEmailFragment");
    }

    @Override
    public void submitPassword(String result, Boolean passwordNotEquals) {
        presenter.showPasswordValidation(result, passwordNotEquals);
    }

    @Override
    public void submitOtp(String result) {
        presenter.showEmailError(result);
    }

    @Override
    public void onSurnameChanged(String result) {
        presenter.showPasswordError(result);
    }

    @Override
    public void onFiscalCodeChanged(String fiscalCode) {
        presenter.showInvalidInput(fiscalCode);
    }

    @Override
    public void onFiscalCodeSubmitted(String fiscalCode) {
        presenter.showErrorMessage(fiscalCode);
    }

    /**
     * Enables or disables resending on the OTP screen; other screens ignore it.
     */
    @Override
    public void setButtonEnabled(boolean b) {
        Fragment frag = getCurrentFragment();
        if (frag instanceof LoginOtpFragment) {
            ((LoginOtpFragment) frag).setResendEnabled(b);
        }
    }

    @Override
    public void passwordChanged(String email) {
        presenter.showWarning(email);
    }

    @Override
    public void setTimeRequiredVisible(boolean visible) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof LoginCreatePasswordFragment)
            ((LoginCreatePasswordFragment) fragment).updateLengthRequirement(visible);
        else
            Log.i("lean:activity:login", "showPasswordHasChar: " + fragment.getClass() + " not implement Login Fragment");

    }

    /**
     * Puts a received code into the OTP field through fillOtpCode.
     */
    @Override
    public void onError(String code) {
        fillOtpCode(code);
    }

    /**
     * The confirm and cancel buttons of the associate snackbar built in setEmailText call
     * presenter.goToHome and presenter.hideSoftKeyboard.
     */
    private void onAssociateConfirm(Object object) {
        presenter.goToHome();
    }

    private void onAssociateCancel(Object object) {
        presenter.hideSoftKeyboard();
    }

    /**
     * With isMnp true, builds a two-button snackbar asking to associate the email. With false,
     * only dismisses any current snackbar. email must be non-null, because its length is read.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setEmailText(String email, boolean isMnp) {
        setSaveEnabled(false);
        if (isMnp) {
            View customView = getLayoutInflater().inflate(R.layout.message_snackbar_2button, null);
            // Throttled clicks on the two dialog buttons
            io.reactivex.Observable<Object> confirmClicks = RxView.clicks((Button) customView.findViewById(R.id.button_right));
            // throttleFirst lets only the first click in any 1000 ms window through, so a double
            // tap calls the presenter once.
            confirmClicks.throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onAssociateConfirm);

            io.reactivex.Observable<Object> cancelClicks = RxView.clicks((Button) customView.findViewById(R.id.button_left));
            cancelClicks.throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onAssociateCancel);

            TextView contentText = customView.findViewById(R.id.message);

            Typeface typefaceRegular = VodafoneLeanApp.getInstance(getApplicationContext()).getMediumFont();

            // Message is part1, space, email, space, part2. Example: parts "A" and "B" with email
            // "x@y" give "A x@y B", and the span covers offsets 2 to 5. indexOf finds the first
            // match, so if part1 contains the email text, the span lands there.
            String completeText = getResources().getString(R.string.do_you_want_associate_part1) + " " + email + " " + getResources().getString(R.string.do_you_want_associate_part2);
            int boldStartPoint = completeText.indexOf(email);
            int boldEndPoint = completeText.indexOf(email) + email.length();
            SpannableStringBuilder spannable = new SpannableStringBuilder(completeText);
            spannable.setSpan(new CustomTypefaceSpan(typefaceRegular), boldStartPoint, boldEndPoint, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            contentText.setText(spannable);

            MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
            builder.setCustomView(customView);
            builder.setBackgroundColorRes(R.color.white);
            builder.setSwipeToDismiss(false);
            currentSnackbar = builder.build();
            currentSnackbar.show();

        } else {
            if (currentSnackbar != null) {
                currentSnackbar.dismiss();
            }
        }
    }

    /**
     * Completion from the SMS listener needs no action.
     */
    @Override
    public void onComplete() {

    }
}
