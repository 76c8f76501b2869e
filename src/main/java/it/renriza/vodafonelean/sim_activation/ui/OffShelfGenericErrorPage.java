/*
 * Error screen whose single button asks the host activity to retry. The host must implement
 * ErrorPageListener, which onAttach checks. The listener is held only between onAttach and
 * onDetach, and initViews connects the button to onRetry through a one-second click throttle.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

import java.util.concurrent.TimeUnit;

public class OffShelfGenericErrorPage extends BaseFragment {
    public static final String TAG = OffShelfGenericErrorPage.class.getName();

    @BindView(R.id.error_button)
    Button button;
    /**
     * Set in onAttach and cleared in onDetach; button clicks reach it only while the fragment is
     * attached.
     */
    private ErrorPageListener listener;

    public OffShelfGenericErrorPage() {
        // Required empty public constructor
    }

    public static OffShelfGenericErrorPage newInstance() {
        Bundle bundle = new Bundle();
        OffShelfGenericErrorPage offShelfGenericErrorPage = new OffShelfGenericErrorPage();
        offShelfGenericErrorPage.setArguments(bundle);
        return offShelfGenericErrorPage;
    }

    @Override
    protected void initViews() {
        // throttleFirst passes only the first click in each 1000 ms window, so repeated taps cause
        // a single retry.
        RxView.clicks(button).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onErrorButtonClick(o));
    }

    private void onErrorButtonClick(Object o) {
        listener.onRetry();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement ErrorPageListener.
        if (context instanceof ErrorPageListener) {
            listener = (ErrorPageListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OffShelfGenericErrorListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_generic_error);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Callback the host activity implements to start over after the error.
     */
    public interface ErrorPageListener {
        void onRetry();
    }

}
