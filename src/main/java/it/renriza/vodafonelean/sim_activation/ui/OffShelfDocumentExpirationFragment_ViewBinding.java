/*
 * Connects the fields and the click method of OffShelfDocumentExpirationFragment to the views of
 * an inflated layout. The constructor looks up each required view, fails when a view is missing or
 * has the wrong type, and routes clicks on the expiry field to onDateExpiryClick through a
 * debouncing listener. unbind clears those fields and the listener, and it works only once.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class OffShelfDocumentExpirationFragment_ViewBinding implements Unbinder {
  private OffShelfDocumentExpirationFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's own field has been set
   * to null.
   */
  private View viewDocumentExpiry;

  public OffShelfDocumentExpirationFragment_ViewBinding(
      final OffShelfDocumentExpirationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.document_expiry_edit, "field 'documentExpiryDateTxt' and method 'onDateExpiryClick'");
    target.documentExpiryDateTxt = Utils.castView(view, R.id.document_expiry_edit, "field 'documentExpiryDateTxt'", TextInputEditText.class);
    viewDocumentExpiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateExpiryClick();
      }
    });
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.document_detail_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    OffShelfDocumentExpirationFragment target = this.target;
    // The target is set to null before the views are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentExpiryDateTxt = null;
      target.nextButton = null;
      target.title = null;

    viewDocumentExpiry.setOnClickListener(null);
    viewDocumentExpiry = null;
  }
}
