/*
 * Connects OffShelfAutorechargeConsentFragment to its layout through Butter Knife. The constructor
 * looks up each required view by id in the inflated source and assigns it to the matching fragment
 * field. unbind sets those fields back to null and may run only once per binding.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfAutorechargeConsentFragment_ViewBinding implements Unbinder {
    private OffShelfAutorechargeConsentFragment target;

    /**
     * Each lookup throws if its id is missing from source or the view has the wrong type; the
     * quoted field name appears in that error.
     */
    public OffShelfAutorechargeConsentFragment_ViewBinding(OffShelfAutorechargeConsentFragment target, View source) {
        this.target = target;
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
        target.terms_condition_link = Utils.findRequiredViewAsType(source, R.id.terms_condition_link, "field 'terms_condition_link'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.metroIndicator = Utils.findRequiredViewAsType(source, R.id.metro_indicator, "field 'metroIndicator'", FrameLayout.class);
        target.radioButton_activate = Utils.findRequiredViewAsType(source, R.id.radioButton_activate, "field 'radioButton_activate'", RadioButton.class);
        target.radioButton_no_thanks = Utils.findRequiredViewAsType(source, R.id.radioButton_no_thanks, "field 'radioButton_no_thanks'", RadioButton.class);
        target.radio_activate_layout = Utils.findRequiredViewAsType(source, R.id.radio_activate_layout, "field 'radio_activate_layout'", ViewGroup.class);
        target.radio_no_thanks_layout = Utils.findRequiredViewAsType(source, R.id.radio_no_thanks_layout, "field 'radio_no_thanks_layout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        OffShelfAutorechargeConsentFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the guard above catch any repeated call.
        this.target = null;
        target.nextButton = null;
        target.terms_condition_link = null;
        target.description = null;
        target.metroIndicator = null;
        target.radioButton_activate = null;
        target.radioButton_no_thanks = null;
        target.radio_activate_layout = null;
        target.radio_no_thanks_layout = null;
    }
}
