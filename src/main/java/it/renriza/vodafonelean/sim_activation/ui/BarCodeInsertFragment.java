/*
 * Lets the user enter or confirm a SIM barcode in one of two modes, chosen by whether newInstance
 * received a scanned code. With a scanned code, the scanner field is shown prefilled. Without one,
 * the fixed "893910" prefix is shown as a label beside a manual field for the remaining digits.
 * Each edit and each resume reports the current full code to the host through onBarcodeChanged,
 * and the Next button or the keyboard action submits it through onBarcodeSubmitted.
 * barcodeArgument is read in onCreate and then selects the mode in initViews, the click handler,
 * the editor action and onResume.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BarCodeInsertFragment extends BaseFragment implements ProgressButtonProvider {

    /**
     * The host activity, set in onAttach and set back to null in onDetach.
     */
    private BarCodeInsertListener listener;

    @BindView(R.id.next_btn)
    CircularProgressButton nextButton;

    @BindView(R.id.precompiled_barcode)
    TextView precompiledBarcodeTxt;

    @BindView(R.id.manually_insert_barcode)
    EditText barcodeManuallyEditTxt;

    @BindView(R.id.barcode_insert_edit)
    TextInputEditText barcodeFromScannerEditTxt;

    @BindView(R.id.barcode_from_scanner_editlayout)
    TextInputLayout barcodeFromScannerEditLayout;

    @BindView(R.id.code_label)
    TextView codeLabel;

    /**
     * The scanned code from the "ARG_BARCODE" argument; null means manual-entry mode.
     */
    private String barcodeArgument;

    /**
     * Passing true shows the label, the prefix and the manual field and hides the scanner layout;
     * passing false does the reverse, so only one input mode is visible.
     */
    private void setManualEntryVisible(boolean enable) {
        barcodeFromScannerEditLayout.setVisibility(enable ? View.GONE : View.VISIBLE);
        codeLabel.setVisibility(enable ? View.VISIBLE : View.GONE);
        precompiledBarcodeTxt.setVisibility(enable ? View.VISIBLE : View.GONE);
        barcodeManuallyEditTxt.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextButton;
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> variables = new HashMap<>();
        variables.put("page_section", "Attivazione");
        variables.put("page_subsection", "Seriale SIM");

        return new Pair<>("Lean:Attivazione:Codice a barre:Inserimento manuale seriale SIM", variables);
    }

    @Override
    protected void initViews() {
        if (barcodeArgument != null) {
            setManualEntryVisible(false);
            barcodeFromScannerEditTxt.setText(barcodeArgument);
            // Next is enabled only for a scanned code with the expected prefix: "8939101234"
            // enables it and "1234" leaves it disabled.
            nextButton.setEnabled(barcodeArgument.startsWith("893910"));
        } else {
            // The prefix is fixed text, so the user types only the digits after it, and Next
            // starts disabled.
            precompiledBarcodeTxt.setText("893910");
            setManualEntryVisible(true);

            barcodeManuallyEditTxt.requestFocus();

            nextButton.setEnabled(false);
        }

        // throttleFirst drops repeat taps within 1000 ms, so a double tap starts the animation and
        // submits only once.
        RxView.clicks(nextButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) {
                nextButton.startAnimation();
                if (barcodeArgument != null) {
                    listener.onBarcodeSubmitted(barcodeFromScannerEditTxt.getText().toString());
                } else {
                    // The submitted code is the prefix plus the trimmed manual text: " 12345 " is
                    // sent as "89391012345".
                    listener.onBarcodeSubmitted(precompiledBarcodeTxt.getText().toString() + barcodeManuallyEditTxt.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement the listener, or attaching fails at once with a
        // RuntimeException.
        if (context instanceof BarCodeInsertListener) {
            listener = (BarCodeInsertListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BarCodeInsertListener");
        }
    }

    @OnTextChanged(R.id.barcode_insert_edit)
    public void onBarcodeFromScannerInsertTextChanged() {
        // Reports the untrimmed scanner text on every change.
        listener.onBarcodeChanged(barcodeFromScannerEditTxt.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackAdformPage("AttivaSIM");

        // Arguments exist only when newInstance got a non-null code, so they may be absent.
        if (getArguments() != null) {
            barcodeArgument = getArguments().getString("ARG_BARCODE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_barcode_insert);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnTextChanged(R.id.manually_insert_barcode)
    public void onManuallyInsertTextChanged() {
        // This value is not trimmed, unlike the one sent on submit: typing "12 " reports "89391012
        // ", while submitting sends "89391012".
        listener.onBarcodeChanged(precompiledBarcodeTxt.getText().toString() + barcodeManuallyEditTxt.getText().toString());
    }

    /**
     * Runs for any editor action on either field. In scanner mode it submits only codes with the
     * prefix, the same rule that enables Next. In manual mode it submits whatever has been typed.
     * Returning true consumes the action.
     */
    @OnEditorAction({R.id.barcode_insert_edit, R.id.manually_insert_barcode})
    public boolean onNextKeyboardClick() {
        if (barcodeArgument != null) {
            String scannedCode = barcodeFromScannerEditTxt.getText().toString();
            if (scannedCode.startsWith("893910")) {
                listener.onBarcodeSubmitted(scannedCode);
            }
        } else {
            listener.onBarcodeSubmitted(precompiledBarcodeTxt.getText().toString() + barcodeManuallyEditTxt.getText().toString().trim());
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reports the current code on resume, so the host's copy matches the fields after
        // returning to this screen.
        if (barcodeArgument != null) {
            listener.onBarcodeChanged(barcodeFromScannerEditTxt.getText().toString());
        } else {
            listener.onBarcodeChanged(precompiledBarcodeTxt.getText().toString() + barcodeManuallyEditTxt.getText().toString());
        }
    }

    /**
     * onBarcodeChanged fires on each edit and on resume; onBarcodeSubmitted fires from the Next
     * button or the keyboard action.
     */
    public interface BarCodeInsertListener {
        void onBarcodeSubmitted(String barCode);

        void onBarcodeChanged(String barCode);
    }

    public static BarCodeInsertFragment newInstance(String barcodeFromScanner) {
        BarCodeInsertFragment fragment = new BarCodeInsertFragment();
        // A null code leaves the arguments unset, which makes the fragment open in manual mode.
        if (barcodeFromScanner != null) {
            Bundle args = new Bundle();
            args.putString("ARG_BARCODE", barcodeFromScanner);
            fragment.setArguments(args);
        }
        return fragment;
    }
}
