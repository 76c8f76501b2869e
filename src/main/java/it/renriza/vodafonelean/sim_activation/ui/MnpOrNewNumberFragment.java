/*
 * Asks whether to keep the current number or get a new one, and passes the choice to the host
 * activity. The host must implement MnpOrNewNumberListener, which onAttach checks; each of the two
 * buttons calls one listener method. The fragment takes no arguments and initViews sets nothing
 * up.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

public class MnpOrNewNumberFragment extends BaseFragment {

    public interface MnpOrNewNumberListener {
        void onKeepNumber();
        void onNewNumber();
    }

    /**
     * Non-null only between onAttach and onDetach, and both click handlers rely on that.
     */
    private MnpOrNewNumberListener listener;

    public MnpOrNewNumberFragment() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the host lacks the listener, so a misconfigured host fails at attach time
        // rather than on the first click.
        if (context instanceof MnpOrNewNumberFragment.MnpOrNewNumberListener) {
            listener = (MnpOrNewNumberFragment.MnpOrNewNumberListener) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MnpOrNewNumberListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_mnp_newnumber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Each button forwards to the host unchanged; the fragment keeps no record of which choice was
     * made.
     */
    @OnClick(R.id.keep_number_btn)
    public void onKeepNumberClick() {
        listener.onKeepNumber();
    }

    @OnClick(R.id.new_number_btn)
    public void onNewNumberClick() {
        listener.onNewNumber();
    }
}
