/*
 * Shows a network failure page for the video identification, with a link text and a retry button.
 * Like the plain failure page, it requires its host to implement its listener interface from
 * attach to detach and forwards link taps to it. It uses the same tracking page name as
 * IdentificationFailedFragment.
 */
package it.renriza.vodafonelean.videocall.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

public class IdentificationNetworkFailedFragment extends BaseFragment {

    private IdentificationNetworkFailedFragment.IdentificationNetworkFailedListener listener;

    public IdentificationNetworkFailedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the nested listener, or attaching throws a
        // RuntimeException.
        if (context instanceof IdentificationNetworkFailedFragment.IdentificationNetworkFailedListener) {
            listener = (IdentificationNetworkFailedFragment.IdentificationNetworkFailedListener) context;
        } else {
            throw new RuntimeException(
                context.toString() + " must implement IdentificationNetworkFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_identification_network_failed);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host reference on detach.
        listener = null;
    }

    /**
     * The link here is the second subtitle view. The tap goes to the host activity.
     */
    @OnClick(R.id.second_subtitle_msg)
    public void onLinkClick() {
        listener.onLinkClicked();
    }

    /**
     * Bound to the retry button by the binding class.
     */
    @OnClick(R.id.btn_retry)
    public void onRetryClick() {
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:Attivazione:RiconoscimentoKO";
    }

    /**
     * Callback that receives taps on the link text.
     */
    public interface IdentificationNetworkFailedListener {
        void onLinkClicked();
    }
}
