/*
 * Shows one document number field for the document type passed in as an ordinal argument. It
 * validates the number and saves it as step 4 of the activation flow. onCreate turns the ordinal
 * into a title. initViews restores any saved number and wires the tutorial link and the next
 * button. Typing enables next only at four or more characters. Losing focus shows a required or
 * not-valid error. onResume repeats that focus-loss check for text that is already present. The
 * host DocumentDetailListener provides saved data and does saving, navigation and opening the
 * tutorial.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.util.InputDataErrorsEnum;
import it.renriza.vodafonelean.util.InputFieldStyler;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own focus listener for the number field, so onFocusChange handles both real focus
 * changes and the manual call in onResume.
 */
public class OffShelfDocumentDetailFragment extends BaseFragment implements CountProvider, ProgressButtonProvider, View.OnFocusChangeListener {

    /**
     * Bundle key for the document type. The value stored under it is the enum ordinal, not the
     * enum itself.
     */
    private static final String ARG_DOCUMENT_TYPE = "ARG_DOCUMENT_TYPE";
    @BindView(R.id.document_detail_title)
    TextView documentDetailTitleTxt;
    @BindView(R.id.tutorialDocumentNumber)
    TextView tutorialDocumentNumber;
    @BindView(R.id.document_number_editlayout)
    TextInputLayout documentNumberLayout;
    @BindView(R.id.document_number_edit)
    TextInputEditText documentNumberIdTxt;
    @BindView(R.id.document_number_error_text_message)
    AppCompatTextView documentNumberErrorText;
    @BindView(R.id.next_btn)
    CircularProgressButton nextButton;
    private DocumentDetailListener listener;

    /**
     * Enum ordinal read from the arguments. It stays 0 when no arguments were set.
     */
    private int documentType;
    /**
     * Stays null if there are no arguments or the type falls to the default branch of the switch
     * in onCreate.
     */
    private String documentTitle;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param documentIdTypeEnum Document type, see {@link DocumentIdTypeEnum}
     * @return A new instance of OffShelfDocumentDetailFragment.
     */
    public static OffShelfDocumentDetailFragment newInstance(DocumentIdTypeEnum documentIdTypeEnum) {
        OffShelfDocumentDetailFragment fragment = new OffShelfDocumentDetailFragment();
        Bundle args = new Bundle();
        // Only the ordinal is stored. onCreate turns it back into a type with
        // DocumentIdTypeEnum.values()[ordinal], so both sides depend on the enum's declaration
        // order.
        args.putInt(ARG_DOCUMENT_TYPE, documentIdTypeEnum.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_document_detail);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot act as the listener, instead of at the first
        // callback.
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

    //region Fragment lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Restores the ordinal that newInstance stored.
            documentType = getArguments().getInt(ARG_DOCUMENT_TYPE);

            // Fetch param title
            switch (DocumentIdTypeEnum.values()[documentType]) {
                case ID_CARD:
                // Both ID card types share one title.
                case ID_CARD_ELECTRONIC:
                    documentTitle = getResources().getString(R.string.document_detail_title_id);
                    break;
                case PASSPORT:
                    documentTitle = getResources().getString(R.string.document_detail_title_passport);
                    break;
                case LICENSE:
                    documentTitle = getResources().getString(R.string.document_detail_title_license);
                    break;
                case PERMESSO_DI_SOGGIORNO:
                    documentTitle = getResources().getString(R.string.document_detail_title_permesso_di_soggiorno);
                    break;
                case IDENTIFICATION_AND_PRIVILEGE_CARD:
                    documentTitle = getResources().getString(R.string.document_detail_title_identification_and_privilege_card);
                    break;
                case MODELLO_AT_BT:
                    documentTitle = getResources().getString(R.string.document_detail_title_modello_at_bt);
                    break;
                case TESSERINO_DEI_PARLAMENTARI:
                    documentTitle = getResources().getString(R.string.document_detail_title_tesserino_parlamentari);
                    break;
                case DOCUMENTO_DIPLOMATICO:
                    documentTitle = getResources().getString(R.string.document_detail_title_documento_diplomatico);
                    break;
                default:
                    break;
            }
        }
    }

    public void restoreSavedData() {
        OffShelfSaveDataModel saveData;
        // Uses the same key that the next button saves under. A null result leaves the field empty
        // and the button state unchanged.
        if ((saveData = listener.getSaveData("ACTIVATION_DOCUMENT_DETAIL_FRAG", listener.getFlowKey())) != null) {
            documentNumberIdTxt.setText(saveData.getDocumentNumberIdTxt());
            // Next is enabled whatever the length of the restored number. onResume then runs the
            // focus-loss check, which can disable it again.
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when the field has text. Clearing focus and calling onFocusChange(false)
        // applies the same error styling as a real focus loss. For example, a restored "12" shows
        // DOC_NOT_VALID and disables next.
        if (getView() != null && documentNumberIdTxt.getText().length() != 0) {
            documentNumberIdTxt.clearFocus();
            onFocusChange(getView().findViewById(R.id.document_number_edit), false);
        }
        // Only binds the fragment and refreshes the views. Unlike the document type screen, no
        // step statuses are changed here.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
            controller.bindFragment(this);
            controller.refreshViews();
        }
    }
    //endregion

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {

        // Same analytics attributes as the document type screen, with a different subsection. The
        // host values are read at call time.
        Map<String, Object> activationProcessTracking = new HashMap<>();
        activationProcessTracking.put("page_section", "Attivazione");
        activationProcessTracking.put("page_subsection", "Numero carta d'identit\u00e0");
        activationProcessTracking.put("activation_type", listener.getActivationType2());
        activationProcessTracking.put("purchase_channel", listener.getPurchaseChannel());
        activationProcessTracking.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        activationProcessTracking.put("purchase_flow", listener.getPurchaseFlow());
        activationProcessTracking.put("purchase_type", listener.getPurchaseType());
        activationProcessTracking.put("&&products", listener.getProducts());
        return new Pair<>("Lean:Documento:Numero carta d'identit\u00e0", activationProcessTracking);
    }

    //region views initialization and listeners
    @Override
    protected void initViews() {
        // Restores before the listeners below are wired.
        restoreSavedData();

        // ORs in the underline flag so the paint flags already set are kept.
        tutorialDocumentNumber.setPaintFlags(tutorialDocumentNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // throttleFirst lets only the first tap in each 1000 ms window open the tutorial.
        RxView.clicks(tutorialDocumentNumber)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Object o) {
                        // The tutorial is requested by document type ordinal.
                        listener.openDocumentTutorial(documentType);
                    }
                });

        documentDetailTitleTxt.setText(documentTitle);
        documentNumberIdTxt.setOnFocusChangeListener(this);

        RxView.clicks(nextButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Object o) {
                        // The number is taken exactly as typed, with no trimming. It goes to the
                        // host and is also saved under the key that restoreSavedData reads.
                        String documentNumber = documentNumberIdTxt.getText().toString();
                        listener.setDocumentNumber(documentNumber);
                        OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
                        builder.withDocumentNumberIdTxt(documentNumber);
                        listener.saveAndNavigate(builder.build(), "ACTIVATION_DOCUMENT_DETAIL_FRAG", 4);
                    }
                });
    }

    /**
     * Enables the next button only when the document number has at least 4 characters
     */
    @OnTextChanged(R.id.document_number_edit)
    public void onDocumentIdTextChanged(CharSequence charSequence) {
        // Reads the field's own length instead of the callback argument. "AB1" disables next and
        // "AB12" enables it. No error text is shown here; that is left to focus loss.
        if (documentNumberIdTxt.length() < 4) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the number field is handled. Focus changes from any other view are ignored.
        switch (view.getId()) {
            case R.id.document_number_edit:
                if (!hasFocus) {
                    // On focus loss, empty text shows FIELD_REQUIRED, one to three characters show
                    // DOC_NOT_VALID, and four or more clear the error. Next is enabled only in the
                    // last case.
                    if (TextUtils.isEmpty(documentNumberIdTxt.getText())) {
                        InputFieldStyler.showErrorWithMessage(getContext(), documentNumberIdTxt, documentNumberLayout, documentNumberErrorText, InputDataErrorsEnum.FIELD_REQUIRED);
                        nextButton.setEnabled(false);
                    } else if (documentNumberIdTxt.length() < 4) {
                        InputFieldStyler.showErrorWithMessage(getContext(), documentNumberIdTxt, documentNumberLayout, documentNumberErrorText, InputDataErrorsEnum.DOC_NOT_VALID);
                        nextButton.setEnabled(false);
                    } else {
                        InputFieldStyler.resetInputStyleHideError(getContext(), documentNumberIdTxt, documentNumberLayout, documentNumberErrorText);
                        nextButton.setEnabled(true);
                    }
                } else {
                    // Gaining focus hides any error but leaves the next button as it was.
                    InputFieldStyler.resetInputStyleHideError(getContext(), documentNumberIdTxt, documentNumberLayout, documentNumberErrorText);
                }
                break;

        }
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextButton;
    }
    //endregion

    @Override
    public int getTitleRes() {
        // Reports the same step-4 title as the document type screen.
        return R.string.ofs_title_step4;
    }

    /**
     * Adds the number and tutorial callbacks to the flow and tracking interfaces that the host
     * must also implement.
     */
    public interface DocumentDetailListener extends ActivationFlowHost, ActivationTrackingListener {
        void setDocumentNumber(String documentNumber);

        void openDocumentTutorial(int documentType);
    }
}
