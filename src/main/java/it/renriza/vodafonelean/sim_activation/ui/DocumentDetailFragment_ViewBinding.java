/*
 * Butter Knife view binding for DocumentDetailFragment. It assigns the title, document number
 * field and next button. It also adds a TextWatcher that forwards each text change to
 * onDocumentIdTextChanged. unbind clears the fields, removes that watcher and throws if it is
 * called twice.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class DocumentDetailFragment_ViewBinding implements Unbinder {
  private DocumentDetailFragment target;

  /**
   * Both are kept so unbind can remove the same watcher instance from the same view.
   */
  private View documentNumberView;
  private TextWatcher documentIdTextWatcher;

  public DocumentDetailFragment_ViewBinding(DocumentDetailFragment target, View source) {
    this.target = target;

    View view;
    target.documentDetailTitleTxt = Utils.findRequiredViewAsType(source, R.id.document_detail_title, "field 'documentDetailTitleTxt'", TextView.class);
    // Found once as a plain View, then cast, because it serves both the field and the text-change
    // handler.
    view = Utils.findRequiredView(source, R.id.document_number_edit, "field 'documentNumberIdTxt' and method 'onDocumentIdTextChanged'");
    target.documentNumberIdTxt = Utils.castView(view, R.id.document_number_edit, "field 'documentNumberIdTxt'", TextInputEditText.class);
    documentNumberView = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks do nothing.
    documentIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onDocumentIdTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(documentIdTextWatcher);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    DocumentDetailFragment target = this.target;
    // A second unbind throws rather than clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentDetailTitleTxt = null;
    target.documentNumberIdTxt = null;
    target.nextButton = null;

    ((TextView) documentNumberView).removeTextChangedListener(documentIdTextWatcher);
    // Dropped after removal, so the binding holds no reference to the view or the watcher.
    documentIdTextWatcher = null;
    documentNumberView = null;
  }
}
