/*
 * Welcome page of the number-porting flow with two actions, opening SIM information and moving on.
 * Both are passed to the host activity through the listener captured in onAttach. The auto-advance
 * flag follows the pattern of the other pages: the factory stores it, onCreate reloads it from the
 * arguments, and every onResume asks the host to move on when it is true. The next button is also
 * exposed through ProgressButtonProvider.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class MnpWelcomePageFragment extends BaseFragment implements ProgressButtonProvider {

    @BindView(R.id.tv_sim_info)
    TextView simInfo;
    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;

    /**
     * Set in onAttach, so it is in place before any click stream or onResume uses it.
     */
    private MnpWelcomePageFragmentListener listener;
    /**
     * This is set by the factory and kept in the arguments.
     */
    boolean autoAdvance;

    public interface MnpWelcomePageFragmentListener {
        void onWelcomeNextClicked();

        void onSimInfoClicked();

        void onResumeRequested();
    }

    public static MnpWelcomePageFragment createWithAutoAdvance(boolean autoAdvance) {
        MnpWelcomePageFragment fragment = new MnpWelcomePageFragment();
        Bundle args = new Bundle();
        fragment.autoAdvance = autoAdvance;
        args.putBoolean("autoAdvance", autoAdvance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    @Override
    protected void initViews() {
        // Each view gets its own throttled stream, so a tap on the SIM info text does not block a
        // tap on the button in the same second. Within one stream, only the first tap per second
        // passes.
        RxView.clicks(simInfo)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onSimInfoClicked();
                    }
                });
        RxView.clicks(nextBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onWelcomeNextClicked();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MnpWelcomePageFragmentListener) {
            listener = (MnpWelcomePageFragmentListener) context;
        } else {
            // Fails fast when the host cannot receive the three callbacks.
            throw new RuntimeException(context.toString()
                    + " must implement MnpWelcomePageFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory also puts the flag in the arguments, so a page the system recreates keeps it.
        if (getArguments() != null) {
            // Falls back to the field's current value when the key is absent.
            autoAdvance = getArguments().getBoolean("autoAdvance", autoAdvance);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mnp_welcome_page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, not only the first.
        if(autoAdvance) {
            listener.onResumeRequested();
        }
    }
}
