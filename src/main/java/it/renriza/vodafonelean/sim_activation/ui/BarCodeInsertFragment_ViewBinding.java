/*
 * Connects BarCodeInsertFragment's annotated fields and handlers to views in its inflated layout.
 * The constructor finds each required view by id and assigns it into the fragment. For the two
 * edit fields, it also installs an editor-action listener that calls onNextKeyboardClick and a
 * TextWatcher that calls that field's text-changed handler. The edit views and watchers are kept,
 * so unbind can detach exactly those listeners. unbind may run only once and clears both the
 * fragment's fields and this object's references.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;

public class BarCodeInsertFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind also uses it as the flag that shows the bindings are already
     * cleared.
     */
    private BarCodeInsertFragment target;

    /**
     * removeTextChangedListener needs the same watcher instance that was added, so each view and
     * its watcher are held until unbind.
     */
    private View scannerEditView;
    private TextWatcher scannerTextWatcher;
    private View manualEditView;
    private TextWatcher manualTextWatcher;

    public BarCodeInsertFragment_ViewBinding(final BarCodeInsertFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string names the members
        // for that error message.
        view = Utils.findRequiredView(source, R.id.barcode_insert_edit, "field 'barcodeFromScannerEditTxt', method 'onNextKeyboardClick', and method 'onBarcodeFromScannerInsertTextChanged'");
        target.barcodeFromScannerEditTxt = Utils.castView(view, R.id.barcode_insert_edit, "field 'barcodeFromScannerEditTxt'", TextInputEditText.class);
        scannerEditView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Every editor action is forwarded, whatever its action id or key event, and the
            // handler's return value decides whether it is consumed.
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onNextKeyboardClick();
            }
        });
        scannerTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onBarcodeFromScannerInsertTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(scannerTextWatcher);

        // Finds and casts in one step, throwing if the view is missing or of the wrong type.
        target.barcodeFromScannerEditLayout = Utils.findRequiredViewAsType(source, R.id.barcode_from_scanner_editlayout, "field 'barcodeFromScannerEditLayout'", TextInputLayout.class);
        target.codeLabel = Utils.findRequiredViewAsType(source, R.id.code_label, "field 'codeLabel'", TextView.class);
        target.precompiledBarcodeTxt = Utils.findRequiredViewAsType(source, R.id.precompiled_barcode, "field 'precompiledBarcodeTxt'", TextView.class);
        // Sets up the manual field the same way as the scanner field, with its own watcher bound
        // to onManuallyInsertTextChanged.
        view = Utils.findRequiredView(source, R.id.manually_insert_barcode, "field 'barcodeManuallyEditTxt', method 'onNextKeyboardClick', and method 'onManuallyInsertTextChanged'");
        target.barcodeManuallyEditTxt = Utils.castView(view, R.id.manually_insert_barcode, "field 'barcodeManuallyEditTxt'", EditText.class);
        manualEditView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onNextKeyboardClick();
            }
        });
        manualTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onManuallyInsertTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(manualTextWatcher);

        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", br.com.simplepass.loading_button_lib.customViews.CircularProgressButton.class);
    }

    @Override
    public void unbind() {
        BarCodeInsertFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment must not touch these view fields until it is bound again.
        target.barcodeFromScannerEditTxt = null;
        target.barcodeFromScannerEditLayout = null;
        target.codeLabel = null;
        target.precompiledBarcodeTxt = null;
        target.barcodeManuallyEditTxt = null;
        target.nextButton = null;

        ((TextView) scannerEditView).setOnEditorActionListener(null);
        ((TextView) scannerEditView).removeTextChangedListener(scannerTextWatcher);
        // Dropped only after their listeners have been removed from the views.
        scannerTextWatcher = null;
        scannerEditView = null;
        ((TextView) manualEditView).setOnEditorActionListener(null);
        ((TextView) manualEditView).removeTextChangedListener(manualTextWatcher);
        manualTextWatcher = null;
        manualEditView = null;
    }
}
