/*
 * Shows the identification-success screen with one progress-style next button. Its taps are
 * throttled and forwarded to the host's IdentificationSuccessListener. The button is also exposed
 * through ProgressButtonProvider so other code can drive its progress state, and the fragment
 * reports a fixed tracking page name. The host must implement the listener or attaching throws.
 */
package it.renriza.vodafonelean.videocall.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class IdentificationSuccessFragment extends BaseFragment implements ProgressButtonProvider {

    //region variables
    private IdentificationSuccessListener listener;
    //endregion

    @BindView(R.id.next_btn)
    br.com.simplepass.loading_button_lib.customViews.CircularProgressButton nextBtn;

    //region Lifecycle
    //region - Constructor
    /**
     * Use this factory method to create a new instance of
     * this fragment with an empty arguments bundle.
     *
     * @return A new instance of fragment IdentificationSuccessFragment.
     */
    public static IdentificationSuccessFragment newInstance() {
        IdentificationSuccessFragment fragment = new IdentificationSuccessFragment();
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
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_videocall_success);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the attaching context, so the host activity, not a parent
        // fragment, must implement the interface.
        if (context instanceof IdentificationSuccessFragment.IdentificationSuccessListener) {
            listener = (IdentificationSuccessFragment.IdentificationSuccessListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement IdentificationSuccessFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
    //endregion

    //region UI
    //region - Events
    @Override
    protected void initViews() {
        // throttleFirst lets the first tap through and drops the others for the next 1000 ms. For
        // example, taps at 0, 400 and 1200 ms produce onNextClicked at 0 and 1200 only.
        com.jakewharton.rxbinding2.view.RxView.clicks(nextBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                listener.onNextClicked();
            }
        });
    }
    //endregion

    @Override
    public br.com.simplepass.loading_button_lib.customViews.CircularProgressButton getProgressButton() {
        // Exposed for the ProgressButtonProvider contract. The value is null before
        // binding and after unbind.
        return nextBtn;
    }

    @Override
    protected String getTrackingPageName() {
        // Fixed page name returned to the base class to identify this screen for tracking.
        return "Attivazione:RiconoscimentoOK";
    }
    //endregion

    public interface IdentificationSuccessListener {
        void onNextClicked();
    }
}
