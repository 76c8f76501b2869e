/*
 * Binds MnpSignRequestFragment's button and contract link from its layout and sets both to null in
 * unbind. No click listeners are set here, because the fragment subscribes to those clicks itself.
 */
package it.renriza.vodafonelean.mnp_after_sign.ui;

import android.view.View;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class MnpSignRequestFragment_ViewBinding implements Unbinder {
    private MnpSignRequestFragment target;

    public MnpSignRequestFragment_ViewBinding(MnpSignRequestFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or its view has the wrong type.
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
        target.textViewFeaContract = Utils.findRequiredViewAsType(source, R.id.link_fea_contract, "field 'textViewFeaContract'", TextView.class);
    }

    @Override
    public void unbind() {
        MnpSignRequestFragment target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nextBtn = null;
        target.textViewFeaContract = null;
    }
}
