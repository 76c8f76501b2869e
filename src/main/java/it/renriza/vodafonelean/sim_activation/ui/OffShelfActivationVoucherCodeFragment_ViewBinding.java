/*
 * Connects an OffShelfActivationVoucherCodeFragment to its inflated layout. The constructor looks
 * up each required view by id in source, casts it and stores it in the fragment's fields. It also
 * installs a focus listener on the code field that calls onTextPromoCodeFocusChange. unbind
 * reverses this by nulling the fields and removing the listener; a second call finds target null
 * and throws IllegalStateException.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;

public class OffShelfActivationVoucherCodeFragment_ViewBinding implements Unbinder {
  private OffShelfActivationVoucherCodeFragment target;

  private View codeEditView;

  /**
   * The findRequiredView helpers throw when an id is missing from the layout, so a layout lacking
   * any of these views fails here instead of at first use.
   */
  public OffShelfActivationVoucherCodeFragment_ViewBinding(
      final OffShelfActivationVoucherCodeFragment target, View source) {
    this.target = target;

    View view;
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnVerify'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.voucherCodeVerifyTitle = Utils.findRequiredViewAsType(source, R.id.voucherCodeVerifyTitle, "field 'voucherCodeVerifyTitle'", TextView.class);
    target.voucherCodeVerifyDescription = Utils.findRequiredViewAsType(source, R.id.voucherCodeVerifyDescription, "field 'voucherCodeVerifyDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.codeEdit, "field 'codeEdit' and method 'onTextPromoCodeFocusChange'");
    target.codeEdit = Utils.castView(view, R.id.codeEdit, "field 'codeEdit'", TextInputEditText.class);
    // Kept so unbind can still detach the listener after the fragment's codeEdit field has been
    // cleared.
    codeEditView = view;
    // Fires on both gaining and losing focus; the fragment method checks hasFocus itself.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onTextPromoCodeFocusChange();
      }
    });
    target.voucherCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.voucherCodeInputLayout, "field 'voucherCodeInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    OffShelfActivationVoucherCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.btnVerify = null;
    target.btnNext = null;
    target.voucherCodeVerifyTitle = null;
    target.voucherCodeVerifyDescription = null;
    target.codeEdit = null;
    target.voucherCodeInputLayout = null;

    codeEditView.setOnFocusChangeListener(null);
    codeEditView = null;
  }
}
