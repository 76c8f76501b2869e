/*
 * Shows a static SIM-information page in the number-porting flow whose only logic is optional
 * auto-advance. The factory stores a flag, onCreate reloads it from the arguments, and each
 * onResume asks the host activity to move on when the flag is set. The host is reached through the
 * listener captured in onAttach, which runs before onResume, so the callback always has a target.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

public class MnpSimInfoFragment extends BaseFragment {


    private MnpSimInfoFragmentListener listener;
    /**
     * Package-private. It is false unless the factory set it or the arguments carry true.
     */
    boolean autoAdvance;

    public interface MnpSimInfoFragmentListener {
        void onResumeRequested();
    }

    public static MnpSimInfoFragment createWithAutoAdvance(boolean autoAdvance) {
        MnpSimInfoFragment fragment = new MnpSimInfoFragment();
        Bundle args = new Bundle();
        // This is set on the instance and kept in the arguments.
        fragment.autoAdvance = autoAdvance;
        args.putBoolean("autoAdvance", autoAdvance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory also puts the flag in the arguments, so a page the system recreates keeps it.
        if (getArguments() != null) {
            // The current field value is the default, so a missing key leaves what the factory set
            // unchanged.
            autoAdvance = getArguments().getBoolean("autoAdvance", autoAdvance);
        }
    }

    @Override
    protected void initViews() {
            // Nothing to init at the moment
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MnpSimInfoFragmentListener) {
            listener = (MnpSimInfoFragmentListener) context;
        } else {
            // Fails fast when the host activity does not implement the listener, since onResume
            // would otherwise have no one to notify.
            throw new RuntimeException(context.toString()
                    + " must implement MnpSimInfoFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mnp_sim_info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this page with the flag set
        // requests a move again.
        if(autoAdvance) {
            listener.onResumeRequested();
        }
    }

}
