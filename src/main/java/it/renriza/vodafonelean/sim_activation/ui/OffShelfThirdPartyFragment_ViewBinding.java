/*
 * Binds the more-info text, accept-all button and customise button of OffShelfThirdPartyFragment
 * by id from the inflated root, failing at bind time if one is missing; unbind clears them once
 * and throws if called again.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfThirdPartyFragment_ViewBinding implements Unbinder {
  private OffShelfThirdPartyFragment target;

  public OffShelfThirdPartyFragment_ViewBinding(OffShelfThirdPartyFragment target, View source) {
    this.target = target;

    target.moreInfoText = Utils.findRequiredViewAsType(source, R.id.third_party_more_info_text, "field 'moreInfoText'", TextView.class);
    // Both consent screens use the button_accept_all_thrid_party id; here it is the accept-all
    // button.
    target.acceptAllButton = Utils.findRequiredViewAsType(source, R.id.button_accept_all_thrid_party, "field 'acceptAllButton'", Button.class);
    target.customizeButton = Utils.findRequiredViewAsType(source, R.id.buttom_customize_third_party, "field 'customizeButton'", Button.class);
  }

  @Override
  public void unbind() {
    OffShelfThirdPartyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreInfoText = null;
    target.acceptAllButton = null;
    target.customizeButton = null;
  }
}
