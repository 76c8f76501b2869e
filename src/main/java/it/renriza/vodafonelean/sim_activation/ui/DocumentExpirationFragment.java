/*
 * Shows a screen where the user picks the expiry date of an identity document and sends it to the
 * host activity. onCreate picks the title from the document-type argument. initViews builds a date
 * picker that starts on tomorrow and also sets the throttled next-button subscription. Tapping the
 * field notifies the host, then opens the picker. A chosen date is written into the field and
 * reported. The next button parses that text back into a Date and confirms it. The host must
 * implement DocumentActionListener, or onAttach throws.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DocumentExpirationFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener,
        ProgressButtonProvider {

    /**
     * Bundle key for the document type's ordinal, written by newInstance and read in onCreate.
     */
    private static final String ARG_DOCUMENT_TYPE = "ARG_DOCUMENT_TYPE";
    @BindView(R.id.document_expiry_edit)
    TextInputEditText documentExpiryDateTxt;
    @BindView(R.id.next_btn)
    CircularProgressButton nextButton;
    @BindView(R.id.document_detail_title)
    TextView title;
    /**
     * Host activity, assigned in onAttach and set to null in onDetach; every callback below goes
     * through it.
     */
    private DocumentActionListener listener;
    /**
     * Built once in initViews and reused each time the expiry field is tapped, so it keeps its
     * minimum date.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Stays null when there are no arguments or the type is none of the three handled cases.
     */
    private String documentTitle;

    /**
     * The document type travels as its ordinal and is decoded in onCreate with values()[index].
     * Reordering the DocumentIdTypeEnum constants therefore changes which type a stored argument maps
     * to.
     */
    public static DocumentExpirationFragment newInstance(DocumentIdTypeEnum documentType) {
        DocumentExpirationFragment fragment = new DocumentExpirationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DOCUMENT_TYPE, documentType.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so a Bundle without this entry maps to
            // the first enum constant; an index past the constants throws
            // ArrayIndexOutOfBoundsException.
            int typeIndex = this.getArguments().getInt(ARG_DOCUMENT_TYPE);
            DocumentIdTypeEnum documentType = DocumentIdTypeEnum.values()[typeIndex];
            // Only ID_CARD, PASSPORT and LICENSE get a title; any other constant falls into the
            // default branch and leaves documentTitle null.
            switch (documentType) {
                case ID_CARD:
                    documentTitle = getResources().getString(R.string.document_exp_title_id);
                    break;
                case PASSPORT:
                    documentTitle = getResources().getString(R.string.document_exp_title_passport);
                    break;
                case LICENSE:
                    documentTitle = getResources().getString(R.string.document_exp_title_license);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_document_expiration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement DocumentActionListener; any other context makes attachment fail
        // with a RuntimeException.
        if (context instanceof DocumentActionListener) {
            listener = (DocumentActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment holds no activity after detaching.
        listener = null;
    }

    @Override
    protected void initViews() {
        //Setup minimum date to show
        Calendar minDate = Calendar.getInstance();
        // Calendar is lenient by default, so day + 1 past the month's end rolls over: on 31
        // January, day 32 is read back as 1 February.
        minDate.set(Calendar.DAY_OF_MONTH, minDate.get(Calendar.DAY_OF_MONTH) + 1);
        int year = minDate.get(Calendar.YEAR);
        // Calendar months are zero-based, as DatePickerDialog expects, so no conversion is needed.
        int month = minDate.get(Calendar.MONTH);
        int day = minDate.get(Calendar.DAY_OF_MONTH);

        // The dialog opens on tomorrow and reports the chosen date to this fragment's onDateSet.
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.MyDialogDatePicker, this, year, month, day);
        // Days before tomorrow cannot be picked, so today and past dates can never be chosen.
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());

        title.setText(documentTitle);

        // throttleFirst passes the first click of each 1000 ms window: taps at 0, 400 and 1200 ms
        // call onNextClicked at 0 and 1200 only.
        com.jakewharton.rxbinding2.view.RxView.clicks(nextButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        onNextClicked();
                    }
                });
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextButton;
    }

    /**
     * Reads the date back from the field text, so it relies on parseShortDate understanding what
     * onDateSet wrote with formatShortDate.
     */
    public void onNextClicked() {
        Date expirationDate = TextFormatUtils.parseShortDate(documentExpiryDateTxt.getText().toString());
        listener.onExpirationDateConfirmed(expirationDate);
    }

    @OnClick(R.id.document_expiry_edit)
    public void onDateExpiryClick() {
        // The host is notified before the dialog appears.
        listener.onDatePickerRequested();
        datePickerDialog.show();
    }

    //Callback for date set
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starts from the current moment, so the result keeps today's time of day. set only
        // records fields and recomputes at getTime, so picking 15 April on the 31st never passes
        // through an invalid 31 April.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        documentExpiryDateTxt.setText(TextFormatUtils.formatShortDate(calendar.getTime()));
        listener.onExpirationDateChanged(calendar.getTime());
    }

    @Override
    protected String getTrackingPageName() {
        return "Attivazione:ScadenzaDocumento";
    }

    /**
     * Callbacks to the host: a date confirmed from the next button, each date chosen in the
     * picker, and each request to open the picker.
     */
    public interface DocumentActionListener {
        void onExpirationDateConfirmed(Date date);

        void onExpirationDateChanged(Date date);

        void onDatePickerRequested();
    }
}
