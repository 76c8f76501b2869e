/*
 * Shows the account management landing screen: a list of the user's phone numbers, a set of
 * navigation rows and a logout button. Their clicks are forwarded to the host activity through
 * AccountLandingInteractionListener. initViews prepares the list, sets the version label, shows
 * the fitness row when the dashboard holds that item and then subscribes to the row clicks. The
 * host fills the number list by calling showPhoneNumbers, and taps on a number come back through
 * onPhoneNumberClick to the same listener.
 */
package it.renriza.vodafonelean.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.dashboard.DashboardHolder;
import it.renriza.vodafonelean.dashboard.dto.ItemDashboardEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AccountLandingFragment extends BaseFragment implements PhoneNumbersAdapter.OnPhoneNumberClickListener, CountProvider {

    @BindView(R.id.logout_btn)
    Button buttonLogout;
    @BindView(R.id.mynumber_list)
    RecyclerView myNumberRecyclerView;
    @BindView(R.id.change_email_layout)
    RelativeLayout changeEmailLayout;
    @BindView(R.id.change_password_layout)
    RelativeLayout changePswLayout;
    @BindView(R.id.terms_consitions_layout)
    ViewGroup layoutTermsConditions;

    @BindView(R.id.mynumber_title)
    TextView myNumbersLabel;

    @BindView(R.id.app_version)
    TextView app_version_textview;

    @BindView(R.id.payments_layout)
    ViewGroup layoutPayments;

    @BindView(R.id.geolocalization_layout)
    ViewGroup geolocalizationLayout;

    @BindView(R.id.push_layout)
    ViewGroup pushLayout;

    @BindView(R.id.fitness_layout)
    ViewGroup fitnessLayout;

    /**
     * Set in onAttach from the host activity and cleared in onDetach. The click consumers read it
     * when a click arrives, not when they subscribe.
     */
    private AccountLandingInteractionListener listener;

    public AccountLandingFragment() {
    }

    /**
     * Each row gets its own click stream, throttled so that the first tap in a one-second window
     * passes and later ones are dropped. For example, taps at 0, 400 and 1200 ms reach the
     * listener only at 0 and 1200 ms.
     */
    @SuppressLint("CheckResult")
    private void setupNavigationClicks() {
        // RxView.clicks installs its own click listener on the view. A click listener set
        // elsewhere on the same view would replace this one or be replaced by it.
        RxView.clicks(changeEmailLayout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onChangeEmailClick();
                    }
                });

        RxView.clicks(changePswLayout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onChangePasswordClick();
                    }
                });

        RxView.clicks(layoutTermsConditions)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onTermsConditionsClick();
                    }
                });

        RxView.clicks(geolocalizationLayout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onGeolocalizationClick();
                    }
                });

        RxView.clicks(pushLayout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onPushClick();
                    }
                });

        RxView.clicks(fitnessLayout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onFitnessClick();
                    }
                });

        RxView.clicks(layoutPayments)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onPaymentsClick();
                    }
                });

        // Logout goes through the same throttle, so a burst of taps within one second sends a
        // single onLogoutClick.
        RxView.clicks(buttonLogout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onLogoutClick();
                    }
                });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement the listener interface.
        if (context instanceof AccountLandingInteractionListener) {
            listener = (AccountLandingInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AccountLandingInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_account_landing);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPhoneNumberClick(PhoneAccount phone) {
        // Passes the tapped account straight to the host. The adapter reaches this method because
        // showPhoneNumbers registers the fragment as its click listener.
        listener.onPhoneNumberDetailsRequested(phone);
    }

    public void showPhoneNumbers(List<PhoneAccount> accountList) {
        // Each call builds a new adapter and puts it in place of the previous one on the list.
        PhoneNumbersAdapter adapter = new PhoneNumbersAdapter(getContext(), accountList);
        adapter.setOnPhoneNumberClickListener(this);
        myNumberRecyclerView.setAdapter(adapter);
        // The title is only ever made visible here. A null or empty list leaves it as the layout
        // set it, and a later empty list does not hide it again.
        if (accountList != null && accountList.size() > 0) {
            myNumbersLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.manage_account;
    }

    @Override
    protected void initViews() {

        trackAdformPage("GestioneProfilo");

        // With nested scrolling off, the list scrolls along with its parent rather than on its
        // own. The linear layout manager stacks the numbers vertically.
        myNumberRecyclerView.setNestedScrollingEnabled(false);
        myNumberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator tempItemAnimator = myNumberRecyclerView.getItemAnimator();
        // Turning off change animations stops the fade when an entry is updated in place. Other
        // kinds of item animator are left as they are.
        if (tempItemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) tempItemAnimator).setSupportsChangeAnimations(false);
        }

        app_version_textview.setText("V 1.15.15");

        // The fitness row is shown only when the dashboard item list contains sportGiga. It is
        // never hidden here, so its default comes from the layout.
        if(DashboardHolder.items.contains(ItemDashboardEnum.sportGiga)){
            fitnessLayout.setVisibility(View.VISIBLE);
        }

        // Subscribed last, after every row above has been bound and set up.
        setupNavigationClicks();
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:GestioneAccount";
    }

    /**
     * Implemented by the host activity. Each click method matches one row or button wired in
     * setupNavigationClicks, and onPhoneNumberDetailsRequested carries the account tapped in the
     * number list.
     */
    public interface AccountLandingInteractionListener {

        void onTermsConditionsClick();

        void onPhoneNumberDetailsRequested(PhoneAccount phoneAccount);

        void onPushClick();

        void onGeolocalizationClick();

        void onPaymentsClick();

        void onChangeEmailClick();

        void onFitnessClick();

        void onLogoutClick();

        void onChangePasswordClick();

    }

}
