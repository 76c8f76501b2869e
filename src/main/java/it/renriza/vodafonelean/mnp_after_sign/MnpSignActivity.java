/*
 * Hosts a porting sign flow as a sequence of fragments in one container, forwarding each
 * fragment's event to the presenter and applying the presenter's view commands. onCreate must run
 * its steps in order: inflate the layout, register the SMS receiver, build the component so the
 * presenter is injected, then hand the PortingData from the launch intent to the presenter. The
 * flow moves from the sign request fragment through the conditions fragment to the code fragment,
 * and each later step is pushed on the back stack. It also starts the SMS retriever when asked,
 * and the string passed to onError, the ResultListener callback the SmsReceiver is given, is
 * written into the code fragment.
 */
package it.renriza.vodafonelean.mnp_after_sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.data.mnp_after.MnpStatus;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.data.mnp_after.ServiceCodes;
import it.renriza.vodafonelean.login.ui.LoginOtpFragment;
import it.renriza.vodafonelean.mnp_after_sign.ui.MnpAcceptConditionsFragment;
import it.renriza.vodafonelean.mnp_after_sign.ui.MnpCompletedActivity;
import it.renriza.vodafonelean.mnp_after_sign.ui.MnpOtpFragment;
import it.renriza.vodafonelean.mnp_after_sign.ui.MnpSignRequestFragment;
import it.renriza.vodafonelean.recharge.RechargeActivity;
import it.renriza.vodafonelean.util.listener.ResultListener;
import it.renriza.vodafonelean.util.sms.SmsReceiver;

public class MnpSignActivity extends BaseActivity implements
        MnpSignView,
        MnpSignRequestFragment.SignRequestListener,
        MnpOtpFragment.OtpListener,
        MnpAcceptConditionsFragment.ConditionsListener,
        ResultListener {

    @BindView(R.id.toolbar_arrow_ic)
    ImageView imgBack;
    @BindView(R.id.toolbar_menu_ic)
    ImageView imgBurgerMenu;
    @BindView(R.id.page_title)
    TextView txtTitle;
    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    /**
     * Set by the injector during onCreate and replaceable through onResult; every fragment
     * callback forwards to it, so it must be set before the first one arrives.
     */
    MnpSignPresenter presenter;

    private SmsRetrieverClient smsRetrieverClient;
    private SmsReceiver smsReceiver;
    /**
     * Non-null once startSmsListener has run; onResume takes that as the sign to restart the
     * retriever.
     */
    private Task<Void> smsTask;

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    /**
     * Returns whatever fragment occupies the container, or null if none has been added yet.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.mnp_fragment_container);
    }

    /**
     * Each replacement goes on the back stack with slide animations for both directions.
     * commitAllowingStateLoss lets it run even after the activity's state was saved, though the
     * change is then missing from that saved state.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        @SuppressLint("CommitTransaction")
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_right,
                R.anim.slide_to_left,
                R.anim.slide_from_left,
                R.anim.slide_to_right);
        transaction.replace(R.id.mnp_fragment_container, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void hideToolbarItems() {
        imgBack.setVisibility(View.GONE);
        imgBurgerMenu.setVisibility(View.GONE);
        txtTitle.setVisibility(View.GONE);
    }

    /**
     * Silently ignored unless the code fragment is the one on screen.
     */
    private void setOtpCode(String code) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof MnpOtpFragment) {
            ((MnpOtpFragment) fragment).setOtp(code);
        }
    }

    /**
     * The extra key must match the one onCreate reads, or the presenter never receives its porting
     * data.
     */
    public static void launch(Context context, PortingData mnpData) {
        Intent intent = new Intent(context, MnpSignActivity.class);
        intent.putExtra("ARG_MNP_AFTER", mnpData);
        context.startActivity(intent);
    }

    @Override
    public void onResult(MnpSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void resetOtp() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof MnpOtpFragment) {
            ((MnpOtpFragment) fragment).clearOtp();
        }
    }

    /**
     * Disables saving, then offers a recharge action. Tapping it starts recharge at once through
     * the presenter and dismisses the snackbar 500 ms later. The snackbar is kept in the inherited
     * currentSnackbar field.
     */
    @Override
    public void showNotEnoughCredit() {
        setSaveEnabled(false);
        String errorMessage = getString(R.string.credit_left_to_restart_no_value_message);

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        builder.setTitleRes(R.string.not_enough_credit_for_operation);
        builder.setMessage(errorMessage);
        builder.setActionResWithGradient(R.string.recharge_landing_title, true, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(final MessageSnackbar snackbar) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        snackbar.dismiss();
                    }
                }, 500);
                presenter.onRechargeRequested();
            }
        });

        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    /**
     * Runs when the code fragment is ready; after a 1000 ms delay the presenter sends the code, so
     * the send only happens once that screen exists.
     */
    @Override
    public void onOtpViewReady() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestOtpAgain();
            }
        }, 1000);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    /**
     * Unlike replaceFragment, this commit adds no back stack entry, so the request fragment is the
     * root of the flow.
     */
    @Override
    protected void initViews() {
        hideToolbarItems();
        overridePendingTransition(R.anim.slide_from_right_fast, R.anim.do_not_move);
        Fragment fragment = MnpSignRequestFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(0, R.anim.fade_out);
        ft.replace(R.id.mnp_fragment_container, fragment, "INSERT_NUM_FRAG");
        ft.commit();
    }

    @Override
    public void openCompletedScreen() {
        MnpCompletedActivity.start(this);
    }

    /**
     * The string from the ResultListener callback goes into the code field and is dropped if the
     * code fragment is not showing.
     */
    @Override
    public void onError(String s) {
        setOtpCode(s);
    }

    @Override
    public void onConditionsAccepted(MnpStatus status, boolean isSignable) {
        presenter.submitRequest(status, isSignable);
    }

    @Override
    public void showTermsConditions(boolean ended, ServiceCodes codes) {
        replaceFragment(MnpAcceptConditionsFragment.newInstance(ended, codes), "MNP_TERMS_COND_FRAG");
    }

    /**
     * Works only through a fragment implementing ProgressButtonProvider: true starts its button
     * animation, false stops and reverts it, and in both cases the loading dialog follows. Any
     * other fragment only produces a warning log.
     */
    @Override
    public void showLoader(boolean show) {
        Log.d("activity:mnp:sign", "showloader: " + show);
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ProgressButtonProvider) {
            ProgressButtonProvider provider = (ProgressButtonProvider) fragment;
            if (show) {
                provider.getProgressButton().startAnimation();
            } else if (provider != null && provider.getProgressButton() != null) {
                provider.getProgressButton().stopAnimation();
                provider.getProgressButton().revertAnimation();
            }
            setLoadingDialogVisible(show);
        } else {
            Log.w("activity:mnp:sign", "Current Fragment not implement CircularProgressButtonFragment");
        }
    }

    @Override
    public void onSignRequested() {
        presenter.requestOtp();
    }

    @Override
    public void onOtpEntered(String otp) {
        presenter.checkOtp(otp);
    }

    /**
     * This is the only way back, since onBackPressed is overridden to do nothing; calling super
     * bypasses that override.
     */
    @OnClick(R.id.toolbar_arrow_ic)
    public void onBackArrowClick() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnp);
        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        smsRetrieverClient = SmsRetriever.getClient(this);

        smsReceiver = new SmsReceiver();
        smsReceiver.setListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's lifetime.
        registerReceiver(smsReceiver, filter);
        DaggerMnpSignComponent.Builder builder = DaggerMnpSignComponent.builder();
        builder.mnpSignModule(new MnpSignModule(this));
        builder.dataComponent(VodafoneLeanApp.getInstance(this).getDataSource());
        // Injection has to come before setMnpData below, which calls the injected presenter.
        builder.build().inject(this);
        Intent intent = getIntent();
        // Without this extra the presenter keeps no porting data, and later steps that read it
        // would fail.
        if (intent.hasExtra("ARG_MNP_AFTER")) {
            PortingData data = intent.getParcelableExtra("ARG_MNP_AFTER");
            presenter.setMnpData(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void onBackPressed() {
        // disabling back
    }

    @Override
    protected void onPause() {
        // Sets the slide-out animation used when this activity leaves the screen.
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_right_fast);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the retriever on return to the foreground, but only if listening was started
        // earlier.
        if (smsTask != null) {
            startSmsListener();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onResendRequested() {
        presenter.resendOtp();
    }

    @Override
    public void startSmsListener() {
        // Each call starts a new retriever task and replaces smsTask. A started retriever needs no
        // further action here, and a failure is only printed.
        smsTask = smsRetrieverClient.startSmsRetriever();
        smsTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // Successfully started retriever, expect broadcast intent
            }
        });
        smsTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failed to start retriever, inspect Exception for more details
                e.printStackTrace();
            }
        });
    }

    @Override
    public void showOtpFragment() {
        replaceFragment(MnpOtpFragment.newInstance(), "MNP_OTP_FRAG");
    }

    @Override
    public void openRecharge() {
        RechargeActivity.start(this);
    }
}
