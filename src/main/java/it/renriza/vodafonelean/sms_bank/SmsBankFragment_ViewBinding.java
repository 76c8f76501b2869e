/*
 * Looks up the description text, the item list container and the call-to-action button in the
 * fragment's view and assigns them to its fields; unbind clears them again.
 */
package it.renriza.vodafonelean.sms_bank;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public final class SmsBankFragment_ViewBinding implements Unbinder {
    private SmsBankFragment target;

    public SmsBankFragment_ViewBinding(SmsBankFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view id is missing or the view has another type, naming the
        // field in the message.
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.smsBankItemList = Utils.findRequiredViewAsType(source, R.id.sms_bank_item_list, "field 'smsBankItemList'", LinearLayout.class);
        target.cta = Utils.findRequiredViewAsType(source, R.id.cta, "field 'cta'", Button.class);
    }

    @Override
    public void unbind() {
        SmsBankFragment target = this.target;
        // Unbinding twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.description = null;
        target.smsBankItemList = null;
        target.cta = null;
    }
}
