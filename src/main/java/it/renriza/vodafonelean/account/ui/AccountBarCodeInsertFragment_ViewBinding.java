/*
 * Connects AccountBarCodeInsertFragment to its layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields. It also routes the scanned field's editor action,
 * and text changes in both input fields, to the fragment's handler methods. It keeps the two
 * listened views and their TextWatchers so that unbind() can detach exactly those listeners and
 * null every bound field. unbind() may run only once.
 */
package it.renriza.vodafonelean.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;

public class AccountBarCodeInsertFragment_ViewBinding implements Unbinder {
  private AccountBarCodeInsertFragment target;

  private View barcodeInsertEditView;

  private View manuallyInsertBarcodeView;

  private TextWatcher barcodeInsertEditTextWatcher;

  private TextWatcher manuallyInsertBarcodeTextWatcher;

  public AccountBarCodeInsertFragment_ViewBinding(final AccountBarCodeInsertFragment target,
                                                  View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names the
    // field and methods that depend on the view, so the error shows what needed it.
    view = Utils.findRequiredView(source, R.id.barcode_insert_edit, "field 'barcodeFromScannerEditTxt', method 'onNextKeyboardClick', and method 'onBarcodeFromScannerInsertTextChanged'");
    // castView checks that the view is a TextInputEditText and fails with the field name
    // otherwise.
    target.barcodeFromScannerEditTxt = Utils.castView(view, R.id.barcode_insert_edit, "field 'barcodeFromScannerEditTxt'", TextInputEditText.class);
    // Kept so unbind() can remove the listeners from this exact view after the fragment's own
    // field has been cleared.
    barcodeInsertEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onNextKeyboardClick();
      }
    });
    // Only onTextChanged forwards; the before and after hooks are empty, so the fragment is called
    // once per change.
    barcodeInsertEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBarcodeFromScannerInsertTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(barcodeInsertEditTextWatcher);
    // These three views get no listeners, so only the fragment's fields are set and nothing is
    // kept for unbind().
    target.barcodeFromScannerEditLayout = Utils.findRequiredViewAsType(source, R.id.barcode_from_scanner_editlayout, "field 'barcodeFromScannerEditLayout'", TextInputLayout.class);
    target.codeLabel = Utils.findRequiredViewAsType(source, R.id.code_label, "field 'codeLabel'", TextView.class);
    target.precompiledBarcodeTxt = Utils.findRequiredViewAsType(source, R.id.precompiled_barcode, "field 'precompiledBarcodeTxt'", TextView.class);
    // Same pattern as the scanned field, minus the editor action: the view is kept and a
    // TextWatcher forwards each change to onManuallyInsertTextChanged.
    view = Utils.findRequiredView(source, R.id.manually_insert_barcode, "field 'barcodeManuallyEditTxt' and method 'onManuallyInsertTextChanged'");
    target.barcodeManuallyEditTxt = Utils.castView(view, R.id.manually_insert_barcode, "field 'barcodeManuallyEditTxt'", EditText.class);
    manuallyInsertBarcodeView = view;
    manuallyInsertBarcodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onManuallyInsertTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(manuallyInsertBarcodeTextWatcher);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    AccountBarCodeInsertFragment target = this.target;
    // target doubles as the bound flag. It is nulled before anything else, so a repeated unbind()
    // fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeFromScannerEditTxt = null;
    target.barcodeFromScannerEditLayout = null;
    target.codeLabel = null;
    target.precompiledBarcodeTxt = null;
    target.barcodeManuallyEditTxt = null;
    target.nextButton = null;

    ((TextView) barcodeInsertEditView).setOnEditorActionListener(null);
    ((TextView) barcodeInsertEditView).removeTextChangedListener(barcodeInsertEditTextWatcher);
    barcodeInsertEditTextWatcher = null;
    barcodeInsertEditView = null;
    ((TextView) manuallyInsertBarcodeView).removeTextChangedListener(manuallyInsertBarcodeTextWatcher);
    manuallyInsertBarcodeTextWatcher = null;
    manuallyInsertBarcodeView = null;
  }
}
