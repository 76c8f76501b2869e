/*
 * Shows the document-upload error screen, whose single button asks the host to retry. The listener
 * is set in onAttach, which throws unless the context implements
 * OffShelfLoadDocumentErrorListener. It is cleared in onDetach, so the fragment holds the host
 * only while attached.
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

public class OffShelfLoadDocumentError extends BaseFragment {
    public static final String TAG = OffShelfLoadDocumentError.class.getName();
    private OffShelfLoadDocumentErrorListener listener;

    @BindView(R.id.load_document_error_button)
    Button button;

    /**
     * Attaches an empty Bundle, so getArguments is non-null but holds no keys.
     */
    public static OffShelfLoadDocumentError newInstance() {
        Bundle args = new Bundle();
        OffShelfLoadDocumentError fragment = new OffShelfLoadDocumentError();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Taps within 1000 ms of the first are dropped, so each burst of taps calls onRetry once.
        RxView.clicks(button)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> onRetryClicked(o));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OffShelfLoadDocumentErrorListener)
            this.listener = (OffShelfLoadDocumentErrorListener) context;
        else {
            throw new RuntimeException(context.toString() + " must implement OffShelfLoadDocumentErrorListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_load_document_error);
    }

    private void onRetryClicked(Object o) {
        listener.onRetry();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OffShelfLoadDocumentErrorListener {
        void onRetry();
    }
}
