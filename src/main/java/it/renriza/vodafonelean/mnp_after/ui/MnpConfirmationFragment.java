/*
 * Confirmation step with a single next button. Clicks are throttled and reported to the host
 * activity through ConfirmationListener, and each resume notifies the host too. onAttach requires
 * the host to implement the listener and throws otherwise.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

import java.util.concurrent.TimeUnit;

public class MnpConfirmationFragment extends BaseFragment {

    private ConfirmationListener listener;

    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;

    public interface ConfirmationListener {
        void onConfirmClicked();

        void onResumeConfirmation();
    }

    public static MnpConfirmationFragment newInstance() {
        return new MnpConfirmationFragment();
    }

    @Override
    protected void initViews() {
        // Only the first click in each one-second window reaches onConfirmClicked; the rest are
        // dropped.
        RxView.clicks(nextBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                listener.onConfirmClicked();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked at attach so both callbacks can use the listener without a type test.
        if (!(context instanceof ConfirmationListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement MnpConfirmationFragmentListener");
        }
        listener = (ConfirmationListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,
                R.layout.fragment_mnp_confirmation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the background, not only on first display.
        listener.onResumeConfirmation();
    }
}
