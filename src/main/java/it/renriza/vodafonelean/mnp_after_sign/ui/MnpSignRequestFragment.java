/*
 * Shows the signing step. nextBtn asks the host to start signing through SignRequestListener, and
 * a contract link opens a TermsConditionsDialog with the contract text. Both clicks are throttled
 * to one per second. The host activity must implement the listener, and getProgressButton exposes
 * nextBtn so that other code can drive its progress state.
 */
package it.renriza.vodafonelean.mnp_after_sign.ui;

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
import it.renriza.vodafonelean.commons.ui.TermsConditionsDialog;

import java.util.concurrent.TimeUnit;

public class MnpSignRequestFragment extends BaseFragment implements ProgressButtonProvider {

    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;

    @BindView(R.id.link_fea_contract)
    TextView textViewFeaContract;

    private SignRequestListener listener;

    public static MnpSignRequestFragment newInstance() {
        MnpSignRequestFragment fragment = new MnpSignRequestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the bound button; it is null before binding and after unbind.
     */
    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    @Override
    protected void initViews() {
        // throttleFirst passes the first click in each 1000 ms window and drops the rest, so a
        // double tap sends one sign request.
        RxView.clicks(nextBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                listener.onSignRequested();
            }
        });
        RxView.clicks(textViewFeaContract).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {

                // The dialog's title and body come from string resources, and MNP_REQ_SIGN_FRAG is
                // the tag it is shown under in the activity's fragment manager.
                String title = getString(R.string.fea_contract);
                String message = getString(R.string.fea_contract_mnp_after);
                TermsConditionsDialog.newInstance(title, message).show(getActivity().getSupportFragmentManager(), "MNP_REQ_SIGN_FRAG");
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once if the host lacks SignRequestListener, since the nextBtn handler calls it
        // without a null check.
        if (context instanceof SignRequestListener) {
            listener = (SignRequestListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MnpSignRequestFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mnp_sign_request);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the activity.
        listener = null;
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:MnpPostumaFea";
    }

    /**
     * Its single callback runs each time a throttled nextBtn click gets through.
     */
    public interface SignRequestListener {
        void onSignRequested();
    }
}
