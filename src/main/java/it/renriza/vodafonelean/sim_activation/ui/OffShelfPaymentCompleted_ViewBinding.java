/*
 * Assigns the next button and subtitle from the inflated payment-completed layout to the
 * fragment's fields and clears them on unbind.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfPaymentCompleted_ViewBinding implements Unbinder {
    private OffShelfPaymentCompleted target;
    
    /**
     * Both lookups require a view of the given type under that id, and the quoted field name is
     * reported if one is missing.
     */
    public OffShelfPaymentCompleted_ViewBinding(OffShelfPaymentCompleted target, View source) {
        this.target = target;
        
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next_data_entry_completed, "field 'btnNext'", Button.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.data_entry_completed_title, "field 'subtitle'", TextView.class);
    }
    
    /**
     * Throws if already unbound; otherwise it forgets the target and nulls both view fields.
     */
    @Override
    public void unbind() {
        OffShelfPaymentCompleted target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.btnNext = null;
        target.subtitle = null;
    }
}
