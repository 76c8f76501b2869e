/*
 * Shows a connecting screen made of a text label and a loading indicator. The indicator starts
 * once the views are set up, and the host calls hideConnecting to stop it and remove the label.
 * The host activity must implement ConnectingListener or attaching fails, and the listener
 * reference is held only between onAttach and onDetach.
 */
package it.renriza.vodafonelean.videocall.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.wang.avi.AVLoadingIndicatorView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

public class ConnectingFragment extends BaseFragment {
    //region variables
    private ConnectingListener listener;
    //endregion

    @BindView(R.id.connecting)
    TextView connectingTxt;
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loading;

    //region Constructor

    /**
     * Use this factory method to create a new instance of
     * this fragment with an empty arguments bundle.
     * @return A new instance of fragment ConnectingFragment.
     */
    public static ConnectingFragment newInstance() {
        ConnectingFragment fragment = new ConnectingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_connecting);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener interface makes attach throw, so the
        // mismatch surfaces as soon as the fragment is added.
        if (context instanceof ConnectingListener) {
            listener = (ConnectingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConnectingFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
    //endregion

    //region UI
    @Override
    protected void initViews() {
        loading.show();
    }
    //endregion

    public void hideConnecting() {
        // Both views come from binding, so calling this before the view is bound or after unbind
        // meets null fields. GONE also frees the label's layout space, unlike INVISIBLE.
        loading.hide();
        connectingTxt.setVisibility(View.GONE);
    }

    /**
     * Declares no methods; the host only has to implement it to pass the onAttach check.
     */
    public interface ConnectingListener {

    }
}
