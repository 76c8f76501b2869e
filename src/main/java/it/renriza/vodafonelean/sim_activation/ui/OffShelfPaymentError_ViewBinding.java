/*
 * Binds the payment error button from the layout to the fragment's field and clears it on unbind.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfPaymentError_ViewBinding implements Unbinder {
    private OffShelfPaymentError target;
    
    public OffShelfPaymentError_ViewBinding(OffShelfPaymentError target, View source) {
        this.target = target;
        
        target.button = Utils.findRequiredViewAsType(source, R.id.btn_next_payment_error, "field 'button'", Button.class);
    }
    
    /**
     * Calling unbind twice throws, because target is nulled on the first call.
     */
    @Override
    public void unbind() {
        OffShelfPaymentError target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.button = null;
    }
}
