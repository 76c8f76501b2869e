/*
 * Butter Knife view binding for OffShelfDocumentAttachFragment. The constructor looks up five
 * required views by id in the inflated layout and stores them in the fragment's fields. unbind
 * nulls those fields and keeps no reference to the fragment.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;

public class OffShelfDocumentAttachFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value here means the binding has already been
     * released.
     */
    private OffShelfDocumentAttachFragment target;

    public OffShelfDocumentAttachFragment_ViewBinding(OffShelfDocumentAttachFragment target, View source) {
        this.target = target;

        target.documentTypeSpinner = Utils.findRequiredViewAsType(source, R.id.document_type_spinner, "field 'documentTypeSpinner'", MaterialSpinner.class);
        target.spinner_arrow = Utils.findRequiredViewAsType(source, R.id.spinner_arrow, "field 'spinner_arrow'", ImageView.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
        target.ots_documents_detail_box = Utils.findRequiredView(source, R.id.ots_documents_detail_box, "field 'ots_documents_detail_box'");
        target.document_info = Utils.findRequiredViewAsType(source, R.id.document_info, "field 'document_info'", TextView.class);
    }

    @Override
    public void unbind() {
        OffShelfDocumentAttachFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so an unbind that fails partway still counts
        // as done.
        this.target = null;

        target.documentTypeSpinner = null;
        target.spinner_arrow = null;
        target.nextButton = null;
        target.ots_documents_detail_box = null;
        target.document_info = null;
    }
}
