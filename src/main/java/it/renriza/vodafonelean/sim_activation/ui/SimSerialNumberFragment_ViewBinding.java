/*
 * Connects SimSerialNumberFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields, and attaches an editor-action listener and a text
 * watcher to the serial field that forward to the fragment's handlers. unbind undoes this by
 * nulling the fields and detaching both listeners, and it may be called only once.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class SimSerialNumberFragment_ViewBinding implements Unbinder {
  private SimSerialNumberFragment target;

  /**
   * Kept here so unbind can still detach the listeners after the fragment's own field has been
   * nulled.
   */
  private View simSerialEditView;

  private TextWatcher simSerialEditTextWatcher;

  public SimSerialNumberFragment_ViewBinding(final SimSerialNumberFragment target, View source) {
    this.target = target;

    View view;
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
    // The same view backs the field and both listeners, so one lookup serves all three. A missing
    // required view throws, and the quoted description names what needed it.
    view = Utils.findRequiredView(source, R.id.sim_serial_edit, "field 'simSerialEdit', method 'onNextKeyboardClick', and method 'onPhoneNumberTextChanged'");
    target.simSerialEdit = Utils.castView(view, R.id.sim_serial_edit, "field 'simSerialEdit'", TextInputEditText.class);
    simSerialEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onNextKeyboardClick();
      }
    });
    // Only onTextChanged forwards, passing the full current text. The before and after hooks are
    // left empty.
    simSerialEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(simSerialEditTextWatcher);
    target.simSerialTitle = Utils.findRequiredViewAsType(source, R.id.sim_serial_title, "field 'simSerialTitle'", TextView.class);
    target.simIcon = Utils.findRequiredViewAsType(source, R.id.sim_illustration, "field 'simIcon'", ImageView.class);
    // Looked up as optional, so stepBar stays null when the layout lacks that id, unlike the
    // required views around it.
    target.stepBar = Utils.findOptionalViewAsType(source, R.id.step_bar_simserial, "field 'stepBar'", ViewGroup.class);
    target.contentBody = Utils.findRequiredViewAsType(source, R.id.fullscreen_content, "field 'contentBody'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SimSerialNumberFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.simSerialEdit = null;
    target.simSerialTitle = null;
    target.simIcon = null;
    target.stepBar = null;
    target.contentBody = null;

    ((TextView) simSerialEditView).setOnEditorActionListener(null);
    ((TextView) simSerialEditView).removeTextChangedListener(simSerialEditTextWatcher);
    simSerialEditTextWatcher = null;
    simSerialEditView = null;
  }
}
