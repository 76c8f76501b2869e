/*
 * Binds the landing fragment's six view fields to views found by id in its inflated layout, and
 * clears them again on unbind. Each lookup is required, so a layout lacking one of these ids, or
 * holding a view of another type there, makes construction fail with the field name in the
 * message.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfLandingFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as already cleared.
     */
    private OffShelfLandingFragment target;

    public OffShelfLandingFragment_ViewBinding(OffShelfLandingFragment target, View source) {
        this.target = target;

        target.underageTv = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_landing_underage, "field 'underageTv'", TextView.class);
        target.simInfoTv = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_landing_sim_info, "field 'simInfoTv'", TextView.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn_landing_fragment, "field 'nextButton'", Button.class);
        target.ciContainer = Utils.findRequiredViewAsType(source, R.id.ci_container, "field 'ciContainer'", ConstraintLayout.class);
        target.documentTv = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_landing_document, "field 'documentTv'", TextView.class);
        target.documentIv = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_landing_imageView2, "field 'documentIv'", ImageView.class);
    }

    /**
     * Clearing target first makes a second unbind throw IllegalStateException; afterwards the
     * fragment's six view fields are null, so any code touching them fails.
     */
    @Override
    public void unbind() {
        OffShelfLandingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.underageTv = null;
            target.simInfoTv = null;
            target.nextButton = null;
            target.ciContainer = null;
            target.documentTv = null;
            target.documentIv = null;
        }
    }
}
