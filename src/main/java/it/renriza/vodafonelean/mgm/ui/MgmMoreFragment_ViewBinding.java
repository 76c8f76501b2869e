/*
 * Looks up the views of MgmMoreFragment's layout by id, stores them on its annotated fields, and
 * sets them back to null on unbind. The ids mirror the @BindView annotations in MgmMoreFragment,
 * so an id changed in one place must change in the other. Each typed lookup throws when the id is
 * missing or the view has another class, so layout mismatches fail when binding.
 */
package it.renriza.vodafonelean.mgm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class MgmMoreFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state makes a second unbind throw.
   */
  private MgmMoreFragment fragment;

  public MgmMoreFragment_ViewBinding(MgmMoreFragment target, View source) {
    this.fragment = target;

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
    // Looked up without a type, because the fragment only changes this container's visibility.
    target.cardViewContainer = Utils.findRequiredView(source, R.id.cardview_container, "field 'cardViewContainer'");
    target.cardViewTitle = Utils.findRequiredViewAsType(source, R.id.cardview_title, "field 'cardViewTitle'", TextView.class);
    target.cardViewDescription = Utils.findRequiredViewAsType(source, R.id.cardview_description, "field 'cardViewDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears the reference first, so a repeated unbind fails with IllegalStateException.
    MgmMoreFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Releases each view reference so the fragment no longer holds the old view tree; keep this
    // list in step with the constructor.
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
