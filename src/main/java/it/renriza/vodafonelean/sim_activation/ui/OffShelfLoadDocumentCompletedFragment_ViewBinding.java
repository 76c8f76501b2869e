/*
 * Binds the completed fragment's nextButton to the view with id next_btn_load_document_completed,
 * which must exist and be a CircularProgressButton, and releases it on unbind.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfLoadDocumentCompletedFragment_ViewBinding implements Unbinder {

    private OffShelfLoadDocumentCompletedFragment target;

    public OffShelfLoadDocumentCompletedFragment_ViewBinding(OffShelfLoadDocumentCompletedFragment target, View source) {
        this.target = target;
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn_load_document_completed, "field 'nextButton'", CircularProgressButton.class);
    }

    /**
     * The first call nulls target, so a second call throws IllegalStateException; after this,
     * nextButton is null.
     */
    @Override
    public void unbind() {
        OffShelfLoadDocumentCompletedFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.nextButton = null;
        }
    }
}
