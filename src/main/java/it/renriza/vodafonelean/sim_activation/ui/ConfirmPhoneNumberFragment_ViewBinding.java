/*
 * Connects ConfirmPhoneNumberFragment to its inflated layout. The constructor finds each required
 * view by id, stores it in the fragment's fields and attaches listeners that forward editor
 * actions, text changes and clicks to the fragment's handlers. It also keeps its own references to
 * the views that received listeners, so unbind can detach exactly those listeners and clear every
 * field it set. unbind works once; a second call throws.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class ConfirmPhoneNumberFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ConfirmPhoneNumberFragment target;

  private View phoneEditView;

  /**
   * Kept so that unbind can remove the same watcher instance that was added;
   * removeTextChangedListener needs that exact instance.
   */
  private TextWatcher phoneTextWatcher;

  private View requestCreditView;

  private View rechargeableLayoutView;

  private View notRechargeableLayoutView;

  @UiThread
  public ConfirmPhoneNumberFragment_ViewBinding(final ConfirmPhoneNumberFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException, with this description in the message, if
    // the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.login_phone_edit, "field 'phoneEdit', method 'onNextKeyboardClick', and method 'onPhoneNumberTextChanged'");
    target.phoneEdit = Utils.castView(view, R.id.login_phone_edit, "field 'phoneEdit'", TextInputEditText.class);
    phoneEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Ignores the action id and key event; the fragment's return value tells the field whether
        // the action was consumed, and onNextKeyboardClick always returns true.
        return target.onNextKeyboardClick();
      }
    });
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the new text is passed on; the before and after callbacks do nothing.
        target.onPhoneNumberTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.phone_number_title, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.request_credit_left, "field 'requestCreditContainer' and method 'onRequestCreditTransferClick'");
    target.requestCreditContainer = Utils.castView(view, R.id.request_credit_left, "field 'requestCreditContainer'", LinearLayout.class);
    requestCreditView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread frame, so a double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestCreditTransferClick();
      }
    });
    target.rechargeble_image = Utils.findRequiredViewAsType(source, R.id.rechargebale_image, "field 'rechargeble_image'", ImageView.class);
    target.request_credit_left_image = Utils.findRequiredViewAsType(source, R.id.request_credit_left_image, "field 'request_credit_left_image'", ImageView.class);
    target.not_rechargeble_image = Utils.findRequiredViewAsType(source, R.id.not_rechargebale_image, "field 'not_rechargeble_image'", ImageView.class);
    target.stepBar = Utils.findRequiredViewAsType(source, R.id.step_bar_phonenumber, "field 'stepBar'", ViewGroup.class);
    // This layout is looked up only to attach its click listener; no fragment field stores it.
    view = Utils.findRequiredView(source, R.id.rechargebale_layout, "method 'onRechargebleaClick'");
    rechargeableLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargebleaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_rechargebale_layout, "method 'onNotRechargeableClick'");
    notRechargeableLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotRechargeableClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmPhoneNumberFragment target = this.target;
    // Clearing the target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.nextBtn = null;
    target.titleTxt = null;
    target.requestCreditContainer = null;
    target.rechargeble_image = null;
    target.request_credit_left_image = null;
    target.not_rechargeble_image = null;
    target.stepBar = null;

    ((TextView) phoneEditView).setOnEditorActionListener(null);
    ((TextView) phoneEditView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneEditView = null;
    // Each click listener is removed from its view before the reference is dropped, so the views
    // no longer call into the fragment.
    requestCreditView.setOnClickListener(null);
    requestCreditView = null;
    rechargeableLayoutView.setOnClickListener(null);
    rechargeableLayoutView = null;
    notRechargeableLayoutView.setOnClickListener(null);
    notRechargeableLayoutView = null;
  }
}
