/*
 * Shows a barcode in one of two modes and reports edits and confirmation to the hosting activity.
 * In the first mode it shows a scanned value the user can edit. In the second it shows a fixed
 * prefix label followed by a field for the rest of the code. The mode depends only on whether
 * newInstance received a barcode: onCreate reads it back from the arguments, and initViews,
 * onResume, the text handlers, the keyboard action and the Next button all branch on that field.
 * The host must implement BarCodeInsertListener, since onAttach throws otherwise and each callback
 * here calls the listener directly.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.util.Pair;

import com.jakewharton.rxbinding2.view.RxView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AccountBarCodeInsertFragment extends BaseFragment {


  @BindView(R.id.barcode_from_scanner_editlayout)
  TextInputLayout barcodeFromScannerEditLayout;

  @BindView(R.id.barcode_insert_edit)
  TextInputEditText barcodeFromScannerEditTxt;

  @BindView(R.id.code_label)
  TextView codeLabel;

  @BindView(R.id.precompiled_barcode)
  TextView precompiledBarcodeTxt;

  @BindView(R.id.manually_insert_barcode)
  EditText barcodeManuallyEditTxt;

  @BindView(R.id.next_btn)
  Button nextButton;

  private BarCodeInsertListener listener;
  private static final String ARG_BARCODE = "ARG_BARCODE";

  private String barcode;

  public AccountBarCodeInsertFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of this fragment.
   *
   * @param barcode the barcode to show, or null to let the user type it
   * @return A new instance of fragment AccountBarCodeInsertFragment.
   */
  public static AccountBarCodeInsertFragment newInstance(String barcode) {
    AccountBarCodeInsertFragment fragment = new AccountBarCodeInsertFragment();

    // Without a barcode no arguments Bundle is set at all, so getArguments() returns null in
    // onCreate and the fragment stays in manual mode.
    if (barcode != null) {
      Bundle args = new Bundle();
      args.putString(ARG_BARCODE, barcode);
      fragment.setArguments(args);
    }


    return fragment;
  }


  /**
   * visible=true hides the scanned-value layout and shows the label, prefix and manual field;
   * false does the reverse. The scanned layout is therefore always in the opposite state of the
   * other three views.
   */
  private void setManualInputVisible(boolean visible) {
    barcodeFromScannerEditLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    codeLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    precompiledBarcodeTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
    barcodeManuallyEditTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
  }


  @Override
  protected Pair<String, Map<String, Object>> getTrackingMap() {
    Map<String, Object> properties = new HashMap<>();
    properties.put("page_section", "Attivazione");
    properties.put("page_subsection", "Codice a barre");
    return new Pair<>("Lean:Attivazione:Codice a barre", properties);
  }



  @Override
  protected void initViews() {
    // Scanned mode: Next starts enabled only if the scanned text begins with the prefix. For
    // example, "8939101234" enables it and "1234" does not. The host can change this later through
    // setNextEnabled.
    if (barcode != null) {
      setManualInputVisible(false);
      barcodeFromScannerEditTxt.setText(barcode);
      nextButton.setEnabled(barcode.startsWith("893910"));
    }
    else {
      // Manual mode: the prefix is shown as fixed text and the user types only the remainder, so
      // Next starts disabled until the host enables it.
      precompiledBarcodeTxt.setText("893910");
      setManualInputVisible(true);
      barcodeManuallyEditTxt.requestFocus();
      nextButton.setEnabled(false);
    }

    // throttleFirst drops further clicks within one second of a handled click, so a double tap
    // confirms once. The value is built as in onNextKeyboardClick. In manual mode it is the prefix
    // plus the trimmed manual text: prefix "893910" and " 12345 " give "89391012345".
    RxView.clicks(nextButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
    .subscribe(new io.reactivex.functions.Consumer<Object>() {
      @Override
      public void accept(Object o) {
        if (barcode != null) {
          listener.onBarcodeConfirmed(barcodeFromScannerEditTxt.getText().toString());
        }
        else {
          listener.onBarcodeConfirmed(precompiledBarcodeTxt.getText().toString()
                                      + barcodeManuallyEditTxt.getText().toString().trim());
        }
      }
    });
  }

  /**
   * Lets the host enable Next after checking a value it received through onBarcodeChanged.
   */
  public void setNextEnabled(boolean enabled) {
    nextButton.setEnabled(enabled);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof BarCodeInsertListener) {
      listener = (BarCodeInsertListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement BarCodeInsertListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);



    if (getArguments() != null) {
      // barcode stays null when no arguments were set, which selects manual mode everywhere else
      // in the fragment.
      barcode = getArguments().getString(ARG_BARCODE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    return super.inflateAndBind(inflater, container, savedInstanceState,
                                R.layout.fragment_account_barcode_insert);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so the fragment no longer holds the activity once detached.
    listener = null;
  }

  @OnTextChanged(R.id.manually_insert_barcode)
  public void onManuallyInsertTextChanged() {
    // Reports the prefix plus the untrimmed manual text on each keystroke. Only confirmation
    // trims, so the host may see trailing spaces here that the confirmed value lacks.
    listener.onBarcodeChanged(precompiledBarcodeTxt.getText().toString()
                              + barcodeManuallyEditTxt.getText().toString());
  }

  @OnEditorAction(R.id.barcode_insert_edit)
  public boolean onNextKeyboardClick() {
    // Branches exactly like the Next button, so both confirmation paths send the same value.
    // Returning true marks the editor action as consumed.
    if (barcode != null) {
      listener.onBarcodeConfirmed(barcodeFromScannerEditTxt.getText().toString());
    }
    else {
      listener.onBarcodeConfirmed(precompiledBarcodeTxt.getText().toString()
                                  + barcodeManuallyEditTxt.getText().toString().trim());
    }
    return true;
  }

  @OnTextChanged(R.id.barcode_insert_edit)
  public void onBarcodeFromScannerInsertTextChanged() {
    // Passes the edited scanned value on each change so the host can re-check it and update Next.
    listener.onBarcodeChanged(barcodeFromScannerEditTxt.getText().toString());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-sends the current value on every resume, so the host can restore the Next state for text
    // already in the fields.
    if (barcode != null) {
      listener.onBarcodeChanged(barcodeFromScannerEditTxt.getText().toString());
    }
    else {
      listener.onBarcodeChanged(precompiledBarcodeTxt.getText().toString()
                                + barcodeManuallyEditTxt.getText().toString());
    }
  }

  public interface BarCodeInsertListener {


    void onBarcodeConfirmed(String barcode);

    void onBarcodeChanged(String barcode);
  }
}
