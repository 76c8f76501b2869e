/*
 * Hosts the add-phone-number flow as a sequence of fragments in one container: a landing screen,
 * an OTP screen, a review screen and a break screen. Fragment callbacks are forwarded to the
 * injected PhoneNumberPresenter. The presenter drives the screen through the PhoneNumberView
 * methods that swap fragments, set titles and toggle loaders and buttons. onCreate registers an
 * SMS retriever receiver that reports to this activity and injects the presenter, and onDestroy
 * unregisters the receiver. The toolbar arrow and the system back key both go to the presenter,
 * while handleBack carries out the actual navigation.
 */
package it.renriza.vodafonelean.add_phone_number;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.add_phone_number.ui.PhoneNumberLandingFragment;
import it.renriza.vodafonelean.add_phone_number.ui.PhoneNumberOtpFragment;
import it.renriza.vodafonelean.add_phone_number.ui.PhoneNumberReviewFragment;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.login.ui.LoginBreakFragment;
import it.renriza.vodafonelean.login.ui.TimeRequired;
import it.renriza.vodafonelean.util.listener.ResultListener;
import it.renriza.vodafonelean.util.sms.SmsReceiver;

import java.util.concurrent.TimeUnit;

public class PhoneNumberActivity extends BaseActivity implements PhoneNumberView, PhoneNumberLandingFragment.LandingListener,
        PhoneNumberOtpFragment.OtpListener, PhoneNumberReviewFragment.ReviewListener, ResultListener {

    @BindView(R.id.page_title) TextView pageTitle;
    @BindView(R.id.root_viewgroup) CoordinatorLayout rootViewGroup;
    @BindView(R.id.toolbar_arrow_ic) ImageView backbutton;
    @BindView(R.id.toolbar_menu_ic) ImageView menuButton;
    /**
     * Set by PhoneNumberComponent at the end of onCreate; null before that.
     */
    PhoneNumberPresenter presenter;
    private SmsRetrieverClient smsRetrieverClient;
    private SmsReceiver smsReceiver;

    /**
     * Returns whatever fragment currently sits in the shared container; the view methods below act
     * on it by its type.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.phone_number_fragment_container);
    }

    /**
     * Replaces the current fragment with slide animations and adds the step to the back stack so
     * handleBack can pop it. It resets the toolbar icon to the back arrow, so callers that want
     * another icon must set it afterwards.
     */
    private void showFragment(Fragment frag, String fragmentTag) {
        backbutton.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        fragTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
                R.anim.slide_from_left, R.anim.slide_to_right);
        fragTransaction.replace(R.id.phone_number_fragment_container, frag, fragmentTag);
        fragTransaction.addToBackStack(null);
        fragTransaction.commit();
    }

    /**
     * Only the OTP screen takes the text; on any other screen it is dropped.
     */
    private void forwardOtp(String message) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PhoneNumberOtpFragment) {
            ((PhoneNumberOtpFragment) fragment).setOtpText(message);
        }
    }

    /**
     * 0 is treated as no title and clears the text, since getString would throw for it.
     */
    private void setPageTitle(int stringRes) {
        if (stringRes == 0) {
            pageTitle.setText("");
        } else {
            pageTitle.setText(getString(stringRes));
        }
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    public void setOtpInputEnabled(boolean flag) {
        // Passes the flag to the OTP screen's resend control; on other screens it is ignored.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PhoneNumberOtpFragment) {
            ((PhoneNumberOtpFragment) fragment).setResendEnabled(flag);
        }
    }

    @Override
    public void showPhoneNumberReview(String phoneNumber) {
        // Saving is turned off first. The close icon is set after showFragment because
        // showFragment resets it to the arrow. A null number opens the review without a number
        // argument.
        setSaveEnabled(false);
        PhoneNumberReviewFragment reviewFragment;
        if (phoneNumber != null) {
            reviewFragment = PhoneNumberReviewFragment.newInstanceWithEmail(phoneNumber);
        } else {
            reviewFragment = PhoneNumberReviewFragment.newInstance();
        }

        showFragment(reviewFragment, "PHONE_NUMBER_REVIEW_FRAG");
        setPageTitle(reviewFragment.getTitleRes());
        backbutton.setImageDrawable(getResources().getDrawable(R.drawable.close_black));
    }

    @Override
    public void openDashboard() {
        // finish removes this activity, so going back from the dashboard doesn't return to the
        // flow.
        DashBoardActivity.startWithCircularAnim(this, false, false);
        finish();
    }

    @Override
    protected void initViews() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The landing fragment is added without a back stack entry, so it is the root screen that
        // handleBack closes on. Saving is enabled 400 ms later.
        if (findViewById(R.id.phone_number_fragment_container) != null) {
            PhoneNumberLandingFragment fragment = new PhoneNumberLandingFragment();
            setPageTitle(fragment.getTitleRes());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, R.anim.fade_out);
            transaction.replace(R.id.phone_number_fragment_container, fragment,
                    "ACCOUNT_LANDING_FRAG");
            transaction.commit();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSaveEnabled(true);
                }
            }, 400);
        }

        menuButton.setVisibility(View.GONE);
        backbutton.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
        backbutton.setVisibility(View.VISIBLE);
        // Clicks are throttled to the first one per second, so a double tap sends a single back
        // request.
        RxView.clicks(backbutton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        presenter.onBackRequested();
                    }
                });
    }

    @Override
    public void onBackToHomeClicked() {
        presenter.submitOtp();
    }

    @Override
    public void onError(String errorMessage) {
        forwardOtp(errorMessage);
    }

    @Override
    public void handleBack() {
        // Review and landing are end points that close the activity. Any other screen pops one
        // back stack entry through super, which skips this class's onBackPressed and its routing
        // to the presenter. The title is then taken from the fragment now shown.
        dismissCurrentSnackbar();

        if (getCurrentFragment() instanceof PhoneNumberReviewFragment) {
            finish();
        } else if (getCurrentFragment() instanceof PhoneNumberLandingFragment) {
            setSaveEnabled(false);
            finish();
        } else {
            super.onBackPressed();
            if (getCurrentFragment() instanceof CountProvider) {
                setPageTitle(((CountProvider) getCurrentFragment()).getTitleRes());
            }
        }

    }

    @Override
    public void showLoader(boolean show) {
        Log.d("LoginPresenter", "showloader: " + show);
        Fragment fragment = getCurrentFragment();
        // Only screens with a progress button show the loader. On show the button animates, on
        // hide it is stopped and reverted, and the loading dialog follows the flag either way.
        // Other screens only log a warning and leave the dialog unchanged.
        if (fragment instanceof ProgressButtonProvider) {
            ProgressButtonProvider buttonFragment = (ProgressButtonProvider) fragment;
            if (show) {
                buttonFragment.getProgressButton().startAnimation();
            } else {
                if (buttonFragment != null && buttonFragment.getProgressButton() != null) {
                    buttonFragment.getProgressButton().stopAnimation();
                    buttonFragment.getProgressButton().revertAnimation();
                }
            }
            this.setLoadingDialogVisible(show);
        } else {
            Log.w("lean:activity:number", "Current Fragment not implement CircularProgressButtonFragment");
        }
    }

    @Override
    public void showOtpScreen() {
        // The OTP screen is pushed on the back stack, so back from it returns to the previous
        // step.
        PhoneNumberOtpFragment fragment = new PhoneNumberOtpFragment();
        showFragment(fragment, "PHONE_NUMBER_LANDING_FRAG");
        setPageTitle(fragment.getTitleRes());
    }

    @Override
    public void onPhoneNumberChanged(String phoneNumber) {
        presenter.onOtpChanged(phoneNumber);
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        // Acts only on a screen with a progress button; other screens just log.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ProgressButtonProvider) {
            ((ProgressButtonProvider) fragment).getProgressButton().setEnabled(enabled);
        } else {
            Log.i("lean:activity:number", "setNextBtnEnabled: " + fragment.getClass() + " not implement CircularProgressButtonFragment");
        }
    }

    @Override
    public void onOtpEntered(String otp) {
        presenter.submitPhoneNumber(otp);
    }

    @Override
    public void onBackPressed() {
        presenter.onBackRequested();
    }

    @Override
    public void onResult(PhoneNumberPresenter presenter) {
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before the SMS receiver and the injection. The receiver listens
        // for SMS_RETRIEVED_ACTION broadcasts, reports to this activity, and stays registered
        // until onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);

        // setup sms retriever
        smsRetrieverClient = SmsRetriever.getClient(this);

        smsReceiver = new SmsReceiver();
        smsReceiver.setListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsReceiver, intentFilter);

        // Slides in over a still previous screen; onPause sets the matching slide-out.
        overridePendingTransition(R.anim.slide_from_right_fast, R.anim.do_not_move);

        // Builds a PhoneNumberComponent with this activity as the view and the app's data
        // component; injecting it assigns the presenter field.
        DataComponent dataComponent = VodafoneLeanApp.getInstance(this).getDataSource();
        PhoneNumberComponent
                .builder()
                .setModule(new PhoneNumberModule(this))
                .setDataSource(dataComponent)
                .build()
                .injectMembers(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        unregisterReceiver(smsReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_right_fast);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPhoneNumberSubmitted(String value) {
        presenter.onPhoneNumberChanged(value);
    }

    @Override
    public void onResendRequested() {
        presenter.resendOtpCode();
    }

    @Override
    public void requestSmsConsent() {
        // Starts the Google Play services SMS Retriever; a matching SMS then arrives as an
        // SMS_RETRIEVED_ACTION broadcast to the receiver registered in onCreate. Neither success
        // nor failure is acted on.
        Task<Void> task = smsRetrieverClient.startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // API succesfully started
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // failed
            }
        });
    }

    @Override
    public void showBreakScreen(TimeRequired timeRequired) {
        // Pushed on the back stack like the other steps, with its title taken from the fragment.
        LoginBreakFragment fragment = LoginBreakFragment.newInstance(timeRequired, false);
        showFragment(fragment, "BREAK_FRAG");
        setPageTitle(fragment.getTitleRes());
    }

    @Override
    public void onComplete() {

    }
}
