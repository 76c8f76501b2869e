/*
 * Shows a failure page for the video identification and sends taps on its link text to the host
 * activity. onAttach requires the host to implement IdentificationFailedListener, onDetach drops
 * that reference, and onCreateView inflates and binds the layout through the base class.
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

public class IdentificationFailedFragment extends BaseFragment {

    private IdentificationFailedListener listener;

    public IdentificationFailedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface throws a RuntimeException, so the fragment
        // cannot run without a listener.
        if (context instanceof IdentificationFailedListener) {
            listener = (IdentificationFailedListener) context;
        } else {
            throw new RuntimeException(
                context.toString() + " must implement IdentificationFailedListener");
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
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_identification_failed);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference to the host is released on detach so the fragment keeps no hold on the
        // activity.
        listener = null;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Bound to the subtitle view. It forwards the tap to the host through the listener set in
     * onAttach.
     */
    @OnClick(R.id.subtitle_msg)
    public void onLinkClick() {
        listener.onLinkClicked();
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:Attivazione:RiconoscimentoKO";
    }

    /**
     * Callback the host activity must implement to receive taps on the link.
     */
    public interface IdentificationFailedListener {
        void onLinkClicked();
    }
}
