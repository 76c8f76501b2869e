/*
 * Dashboard card for unlimited offers that inflates its layout and reports resumes to its host.
 * The host context must implement DashBoardUnlimitedListener: onAttach stores it, onResume calls
 * onDetailsRequested, and onDetach clears it. newInstance stores the account under
 * ARG_PHONE_NUMBER, and onCreate reads it into a local variable, so the fragment keeps no account
 * field.
 */
package it.renriza.vodafonelean.dashboard.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.account.PhoneAccount;

/**
 * Dashboard fragment showing the unlimited layout
 */
public class DashBoardUnlimitedFragment extends BaseFragment {

    @BindColor(R.color.counter_circle_gb)
    int colorGb;
    @BindColor(R.color.counter_circle_minutes)
    int colorMinutes;
    @BindColor(R.color.counter_circle_sms)
    int colorSms;

    /**
     * Set in onAttach and null after onDetach; onResume needs it to be set.
     */
    private DashBoardUnlimitedListener listener;

    public DashBoardUnlimitedFragment() {
        // Required empty public constructor
    }

    /**
     * @param account phone number
     * @return A new instance of fragment DashBoardUnlimitedFragment.
     */
    public static DashBoardUnlimitedFragment newInstance(PhoneAccount account) {
        DashBoardUnlimitedFragment fragment = new DashBoardUnlimitedFragment();
        Bundle args = new Bundle();
        // The key matches the one read back in onCreate.
        args.putParcelable("ARG_PHONE_NUMBER", account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails fast with a RuntimeException when the host lacks the listener interface.
        if (context instanceof DashBoardUnlimitedListener) {
            listener = (DashBoardUnlimitedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DashBoardUnlimitedFragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            PhoneAccount account = getArguments().getParcelable("ARG_PHONE_NUMBER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated and bound through BaseFragment.inflateAndBind.
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_dashboard_unlimited);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one.
        listener.onDetailsRequested();
    }

    /**
     * No view is changed after binding.
     */
    @Override
    protected void initViews() {

    }

    public interface DashBoardUnlimitedListener {
        void onDetailsRequested();
    }
}
