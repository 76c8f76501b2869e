/*
 * Binds the fourteen @BindView fields of MgmMoreFragment to views under a root view and clears
 * them again. The constructor looks up each ID as required, so the layout must contain all of
 * them, and unbind() nulls the same fields and the stored fragment; a second unbind() throws.
 */
package it.renriza.vodafonelean.igm.mgm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class MgmMoreFragment_ViewBinding implements Unbinder {
    private MgmMoreFragment target;

    /**
     * Each typed lookup throws, naming the quoted field, if the ID is missing or of another view
     * class; termsConditionsLink is bound from ID link and inviteButton from button_invita.
     */
    public MgmMoreFragment_ViewBinding(MgmMoreFragment target, View source) {
        this.target = target;
        target.inviteButton = Utils.findRequiredViewAsType(source, R.id.button_invita, "field 'inviteButton'", Button.class);
        target.termsConditionsLink = Utils.findRequiredViewAsType(source, R.id.link, "field 'termsConditionsLink'", TextView.class);
        target.rechargeValueSign = Utils.findRequiredViewAsType(source, R.id.recharge_value_sign, "field 'rechargeValueSign'", TextView.class);
        target.rechargeValue = Utils.findRequiredViewAsType(source, R.id.recharge_value, "field 'rechargeValue'", TextView.class);
        target.rechargeLabel = Utils.findRequiredViewAsType(source, R.id.recharge_label, "field 'rechargeLabel'", TextView.class);
        target.bonusValueSign = Utils.findRequiredViewAsType(source, R.id.bonus_value_sign, "field 'bonusValueSign'", TextView.class);
        target.bonusValue = Utils.findRequiredViewAsType(source, R.id.bonus_value, "field 'bonusValue'", TextView.class);
        target.bonusLabel = Utils.findRequiredViewAsType(source, R.id.bonus_label, "field 'bonusLabel'", TextView.class);
        target.charityValue = Utils.findRequiredViewAsType(source, R.id.charity_value, "field 'charityValue'", TextView.class);
        target.charityValueSign = Utils.findRequiredViewAsType(source, R.id.charity_value_sign, "field 'charityValueSign'", TextView.class);
        target.charityLabel = Utils.findRequiredViewAsType(source, R.id.charity_label, "field 'charityLabel'", TextView.class);
        // cardViewContainer is checked for presence only, not type, since updateCardView just
        // changes its visibility.
        target.cardViewContainer = Utils.findRequiredView(source, R.id.cardview_container, "field 'cardViewContainer'");
        target.cardViewTitle = Utils.findRequiredViewAsType(source, R.id.cardview_title, "field 'cardViewTitle'", TextView.class);
        target.cardViewDescription = Utils.findRequiredViewAsType(source, R.id.cardview_description, "field 'cardViewDescription'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Kept in a local so the fields can be cleared after the instance field is nulled.
        MgmMoreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // From here the binding is spent; a later unbind() fails the null check above.
        this.target = null;
        // After this the fragment's bound fields are null, so code that touches them, such as
        // initViews, must not run on this fragment again without a new binding.
        target.inviteButton = null;
        target.termsConditionsLink = null;
        target.rechargeValueSign = null;
        target.rechargeValue = null;
        target.rechargeLabel = null;
        target.bonusValueSign = null;
        target.bonusValue = null;
        target.bonusLabel = null;
        target.charityValue = null;
        target.charityValueSign = null;
        target.charityLabel = null;
        target.cardViewContainer = null;
        target.cardViewTitle = null;
        target.cardViewDescription = null;
    }
}
