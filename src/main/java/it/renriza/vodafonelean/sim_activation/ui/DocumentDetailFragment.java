/*
 * Screen that collects an identity document number and reports it to the host through
 * DocumentDetailListener. newInstance stores the document type as an enum ordinal. onCreate turns
 * that ordinal back into a title string, and initViews shows it. Edits are forwarded on each
 * change, and the throttled next button confirms the raw text.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import java.util.concurrent.TimeUnit;

/**
 * Document number entry screen whose title is chosen from the DocumentIdTypeEnum passed in the
 * arguments.
 */
public class DocumentDetailFragment extends BaseFragment implements ProgressButtonProvider {

    /**
     * Bundle key for the DocumentIdTypeEnum ordinal written by newInstance.
     */
    private static final String ARG_DOCUMENT_TYPE = "ARG_DOCUMENT_TYPE";

    /**
     * Non-null only while attached; the text and click callbacks use it without checking.
     */
    private DocumentDetailListener listener;

    @BindView(R.id.document_detail_title)
    TextView documentDetailTitleTxt;

    @BindView(R.id.document_number_edit)
    TextInputEditText documentNumberIdTxt;

    @BindView(R.id.next_btn)
    CircularProgressButton nextButton;

    /**
     * Resolved in onCreate and shown in initViews. It stays null when there are no arguments or
     * the type matches none of the three cases, and TextView shows null as empty text.
     */
    private String titleText;

    public DocumentDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the enum ordinal, so saved arguments depend on the order of DocumentIdTypeEnum; reordering
     * the constants changes the meaning of arguments restored later.
     */
    public static DocumentDetailFragment newInstance(DocumentIdTypeEnum documentType) {
        DocumentDetailFragment fragment = new DocumentDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DOCUMENT_TYPE, documentType.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is missing, which selects the first enum
            // constant.
            int documentType = getArguments().getInt(ARG_DOCUMENT_TYPE);
            // An ordinal outside values() throws ArrayIndexOutOfBoundsException here.
            switch (DocumentIdTypeEnum.values()[documentType]) {
                // The switch has no default, so any constant other than these three leaves
                // titleText unset.
                case ID_CARD:
                    titleText = getResources().getString(R.string.document_detail_title_id);
                    break;
                case PASSPORT:
                    titleText = getResources().getString(R.string.document_detail_title_passport);
                    break;
                case LICENSE:
                    titleText = getResources().getString(R.string.document_detail_title_license);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_document_detail);
    }

    @Override
    protected void initViews() {
        // titleText must already be set, which holds because onCreate runs before the views are
        // created.
        documentDetailTitleTxt.setText(titleText);
        // Of several clicks within 1000 ms, only the first confirms.
        com.jakewharton.rxbinding2.view.RxView.clicks(nextButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object dbClick__) {
                        // Sends the field text as typed, with no trimming or validation here.
                        listener.onDocumentIdConfirmed(documentNumberIdTxt.getText().toString());
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement DocumentDetailListener, otherwise attach fails with a
        // RuntimeException.
        if (context instanceof DocumentDetailListener) {
            listener = (DocumentDetailListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DocumentDetailListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from the TextWatcher added in the view binding, once per text change.
     */
    @OnTextChanged(R.id.document_number_edit)
    public void onDocumentIdTextChanged(CharSequence s) {
        listener.onDocumentIdChanged(s.toString());
    }

    public interface DocumentDetailListener {
        void onDocumentIdChanged(String id);
        void onDocumentIdConfirmed(String id);
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextButton;
    }

    /**
     * Page name that BaseFragment's tracking uses for this screen.
     */
    @Override
    protected String getTrackingPageName() {
        return "Attivazione:NumeroDocumento";
    }
}
