/*
 * Butter Knife view binding for DocumentAttachFragment. It looks up the spinner, arrow image and
 * next button by id and assigns them to the fragment. unbind clears those fields and throws if it
 * is called a second time. It adds no listeners, since the fragment wires its own in initViews.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;

public class DocumentAttachFragment_ViewBinding implements Unbinder {
  private DocumentAttachFragment target;

  public DocumentAttachFragment_ViewBinding(DocumentAttachFragment target, View source) {
    this.target = target;

    // Fails with an exception if the view is missing or is not a MaterialSpinner.
    target.documentTypeSpinner = Utils.findRequiredViewAsType(source, R.id.document_type_spinner, "field 'documentTypeSpinner'", MaterialSpinner.class);
    target.spinner_arrow = Utils.findRequiredViewAsType(source, R.id.spinner_arrow, "field 'spinner_arrow'", ImageView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    DocumentAttachFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentTypeSpinner = null;
    target.spinner_arrow = null;
    target.nextButton = null;
  }
}
