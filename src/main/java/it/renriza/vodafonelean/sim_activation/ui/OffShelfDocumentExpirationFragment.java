/*
 * Collects the expiry date of an identity document as one step of the off-shelf SIM activation
 * flow. The host activity must implement ExpirationListener; it supplies saved flow data and
 * tracking values and receives the save-and-navigate call. onCreate picks the title from the
 * document-type ordinal in the arguments. initViews restores any saved date, builds a date picker
 * whose earliest day is tomorrow, and wires the throttled next button to saveExpiryDate. A picked
 * date is written as text into the field and sent to the host, and saving parses that text back
 * into a Date.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfDocumentExpirationFragment extends BaseFragment implements CountProvider, DatePickerDialog.OnDateSetListener, ProgressButtonProvider {

    /**
     * Built in initViews with this fragment as its OnDateSetListener; onDateExpiryClick only shows
     * it, so the picker keeps its minimum date and last selection between openings.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Contract the host activity must meet, since onAttach rejects any other context. Besides the
     * inherited flow and tracking calls, the host is told about each picked date, each time the
     * picker is opened, and the moment just before a save.
     */
    public interface ExpirationListener extends ActivationFlowHost, ActivationTrackingListener {
        void onExpiryDateChanged(Date date);

        void onDatePickerRequested();

        void onBeforeSave();
    }

    public OffShelfDocumentExpirationFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the enum's ordinal rather than the enum itself, and onCreate maps it back with
     * values()[ordinal], so the argument depends on the declaration order of DocumentIdTypeEnum.
     */
    public static OffShelfDocumentExpirationFragment newInstance(DocumentIdTypeEnum dite) {
        OffShelfDocumentExpirationFragment fragment = new OffShelfDocumentExpirationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DOCUMENT_TYPE, dite.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.document_expiry_edit)
    TextInputEditText documentExpiryDateTxt;
    /**
     * Assigned in onAttach and cleared in onDetach, so the tracking map, loadSavedExpiry,
     * saveExpiryDate and the click handlers must all run while the fragment is attached.
     */
    private ExpirationListener listener;

    @BindView(R.id.next_btn)
    CircularProgressButton nextButton;

    @BindView(R.id.document_detail_title)
    TextView title;

    private static final String ARG_DOCUMENT_TYPE = "ARG_DOCUMENT_TYPE";
    private String titleText;

    @Override
    public CircularProgressButton getProgressButton() {
        return nextButton;
    }

    /**
     * Returns the analytics page name paired with a map of two fixed section values and six values
     * read from the host, so the listener must already be attached.
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Data carta d'identità");

        map.put("activation_type", listener.getActivationType2());

        map.put("purchase_channel", listener.getPurchaseChannel());
        map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        map.put("purchase_flow", listener.getPurchaseFlow());
        map.put("purchase_type", listener.getPurchaseType());
        map.put("&&products", listener.getProducts());
        return new Pair<>("Lean:Documento:Data carta d'identità", map);
    }

    @Override
    protected void initViews() {

        // Runs before the picker is built; it only changes the views when the host has data saved
        // for this step.
        loadSavedExpiry();

        Calendar dateAfter = Calendar.getInstance();

        // Earliest selectable expiry date is tomorrow
        dateAfter.set(Calendar.DAY_OF_MONTH, dateAfter.get(Calendar.DAY_OF_MONTH) + 1);

        // Calendar is lenient by default, so adding one to the day of the month rolls into the
        // next month: on 31 January the result is 1 February. The month is zero-based, which is
        // what DatePickerDialog expects.
        int year = dateAfter.get(Calendar.YEAR);
        int month = dateAfter.get(Calendar.MONTH);
        int day = dateAfter.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.MyDialogDatePicker, this, year, month, day);
        // The minimum keeps the current time of day shifted forward one day, so today and every
        // earlier date cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(dateAfter.getTimeInMillis());
        title.setText(titleText);
        // throttleFirst keeps only the first click in each 1000 ms window, so a double tap leads
        // to a single save and a single navigation.
        RxView.clicks(nextButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object ignored) {
                saveExpiryDate();

            }
        });

    }

    /**
     * Looks up the data stored under this step's key for the host's current flow key and shows its
     * expiry date as dd/MM/yyyy with the Italian locale. The button is enabled here so that a
     * restored date lets the user continue without reopening the picker.
     */
    public void loadSavedExpiry() {
        OffShelfSaveDataModel data = listener.getSaveData("ACTIVATION_DOCUMENT_EXP_FRAG",
                listener.getFlowKey());
        if (null != data) {
            String datetext = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
                    .format(data.getExpiryDate());
            documentExpiryDateTxt.setText(datetext);
            nextButton.setEnabled(true);
        }
    }

    /**
     * Takes the date from the field's text rather than from a stored Date, so whatever onDateSet
     * or loadSavedExpiry last wrote is what gets saved. onBeforeSave is called before
     * saveAndNavigate, and the model is saved under the same key that loadSavedExpiry reads.
     */
    public void saveExpiryDate() {
        Date date = TextFormatUtils.parseShortDate(documentExpiryDateTxt.getText().toString());
        listener.onBeforeSave();
        listener.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withExpiryDate(date).build(), "ACTIVATION_DOCUMENT_EXP_FRAG", 4);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException when the host does not implement the
        // listener, rather than later when the listener is first used.
        if (context instanceof ExpirationListener) {
            listener = (ExpirationListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments titleText stays null and initViews sets a null title. ID_CARD and
        // ID_CARD_ELECTRONIC fall through to the same title.
        if (getArguments() != null) {
            int dType = getArguments().getInt(ARG_DOCUMENT_TYPE);
            DocumentIdTypeEnum dite = DocumentIdTypeEnum.values()[dType];
            switch (dite) {
                case PASSPORT:
                    titleText = getResources().getString(R.string.document_exp_title_passport); break;
                case ID_CARD_ELECTRONIC:
                case ID_CARD:
                    titleText = getResources().getString(R.string.document_exp_title_id); break;
                case LICENSE:
                    titleText = getResources().getString(R.string.document_exp_title_license); break;
                case PERMESSO_DI_SOGGIORNO:
                    titleText = getResources().getString(R.string.document_exp_title_permesso_di_soggiorno); break;
                case DOCUMENTO_DIPLOMATICO:
                    titleText = getResources().getString(R.string.document_exp_title_documento_diplomatico); break;
                case TESSERINO_DEI_PARLAMENTARI:
                    titleText = getResources().getString(R.string.document_exp_title_tesserino_parlamentari); break;
                case MODELLO_AT_BT:
                    titleText = getResources().getString(R.string.document_exp_title_modello_at_bt); break;
                case IDENTIFICATION_AND_PRIVILEGE_CARD:
                    titleText = getResources().getString(R.string.document_exp_title_identification_and_privilege_card); break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_document_expiration);
    }

    @OnClick(R.id.document_expiry_edit)
    public void onDateExpiryClick() {
        // The host is notified before the dialog is shown.
        listener.onDatePickerRequested();
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Calendar.getInstance keeps the current time of day; only the year, the zero-based month
        // passed by the picker and the day are replaced. The Date shown in the field and the Date
        // sent to the host are therefore the same, clock time included.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        documentExpiryDateTxt.setText(TextFormatUtils.formatDateItalian(date.getTime()));
        listener.onExpiryDateChanged(date.getTime());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the activity's step indicator is re-bound to this fragment
        // whenever the fragment comes back to the foreground; activities without a controller are
        // skipped.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
            controller.bindFragment(this);
            controller.refreshViews();
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.ofs_title_step4;
    }
}
