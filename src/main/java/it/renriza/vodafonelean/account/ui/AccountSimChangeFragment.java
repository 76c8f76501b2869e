/*
 * Shows the steps for replacing a SIM, with two call-to-action buttons whose taps go to the
 * hosting context, which must implement AccountSimChangeListener. When the static ReplaceSimState
 * status is partially_enabled, initViews hides the title, first point, message, divider and ask
 * button, renumbers the two remaining points and shows the layout for when no change is available.
 * onAttach stores the host as listener and onDetach clears it. The views come from inflateAndBind
 * in onCreateView.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.account.ReplaceSimEnum;
import it.renriza.vodafonelean.account.ReplaceSimState;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.concurrent.TimeUnit;

public class AccountSimChangeFragment extends BaseFragment {

    /**
     * The host activity must implement these callbacks; onAttach casts the attached context to
     * this type.
     */
    public interface AccountSimChangeListener {
        void onSimChangeClick();

        void onAskSimChangeClick();
    }

    /**
     * Made visible only in the partially_enabled branch of initViews.
     */
    @BindView(R.id.no_sim_change_available_layout) View no_sim_change_available_layout;

    @BindView(R.id.divider) View divider;

    @BindView(butterknife.R.id.title) View title;

    @BindView(R.id.message_1) View message_1;

    @BindView(R.id.point_1) TextView point1;

    @BindView(R.id.point_2) TextView point2;

    @BindView(R.id.point_3) TextView point3;

    @BindView(R.id.sim_change_cta) Button simChangeCta;

    @BindView(R.id.ask_sim_change_cta) Button askSimChangeCta;

    private AccountSimChangeListener listener;

    @Override
    protected void initViews() {
        // The status is read from a static field, so the screen reflects whatever value it holds
        // when initViews runs; any other value, null included, leaves the layout as inflated.
        if (ReplaceSimState.replaceSimStatus == ReplaceSimEnum.partially_enabled) {
            divider.setVisibility(View.GONE);
            // With point1 hidden, points 2 and 3 are relabelled so the visible steps read "1." and
            // "2." and do not start at 2.
            point2.setText("1.");
            point3.setText("2.");
            askSimChangeCta.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            point1.setVisibility(View.GONE);
            message_1.setVisibility(View.GONE);
            no_sim_change_available_layout.setVisibility(View.VISIBLE);
        }

        // Styles all three points, including point1 when it has just been hidden.
        ViewStyleUtils.applyWarmGradient(point1, point2, point3);

        // clicks are throttled to one per second
        RxView.clicks(simChangeCta)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Runs only for taps that get through the throttle; listener is the host
                        // stored in onAttach.
                        listener.onSimChangeClick();
                    }
                });

        // Same throttle for the ask button: taps at 0, 400 and 1200 ms call onAskSimChangeClick
        // twice, for the first and third taps, because 400 ms falls inside the window the first
        // tap opened.
        RxView.clicks(askSimChangeCta)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onAskSimChangeClick();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException when the host lacks the interface, so the
        // click handlers can call listener without checking its type.
        if (context instanceof AccountSimChangeListener) {
            listener = (AccountSimChangeListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement AccountSimChangeFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // todo: get Args
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built by inflateAndBind for the fragment_account_sim_change layout.
        return inflateAndBind(inflater, container, savedInstanceState,
                R.layout.fragment_account_sim_change);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host reference taken in onAttach.
        listener = null;
    }
}
