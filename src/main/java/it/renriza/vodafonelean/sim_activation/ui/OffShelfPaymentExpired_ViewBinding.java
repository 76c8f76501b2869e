/*
 * Binds the next button from the payment expired layout to the fragment's field and clears it on
 * unbind.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfPaymentExpired_ViewBinding implements Unbinder {
    private OffShelfPaymentExpired target;
    
    public OffShelfPaymentExpired_ViewBinding(OffShelfPaymentExpired target, View source) {
        this.target = target;
        
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }
    
    /**
     * A second call throws because target is already null; otherwise the button field is cleared.
     */
    @Override
    public void unbind() {
        OffShelfPaymentExpired target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.btnNext = null;
    }
}
