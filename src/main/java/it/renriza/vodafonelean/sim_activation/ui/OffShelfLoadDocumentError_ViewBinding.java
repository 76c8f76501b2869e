/*
 * Binds the error fragment's button field to the required Button with id
 * load_document_error_button and clears it on unbind, where a second unbind throws
 * IllegalStateException because target is already null.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfLoadDocumentError_ViewBinding implements Unbinder {

    private OffShelfLoadDocumentError target;

    public OffShelfLoadDocumentError_ViewBinding(OffShelfLoadDocumentError target, View source) {
        this.target = target;
        target.button = Utils.findRequiredViewAsType(source, R.id.load_document_error_button, "field 'button'", Button.class);
    }

    @Override
    public void unbind() {
        OffShelfLoadDocumentError target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.button = null;
        }
    }
}
